/*
 * Stores the widget theme by enum name in the private shared-preferences file "widget" and maps
 * theme strings to Theme values.
 */
package org.tornelin.HabitChallenge.widget;

import android.content.Context;
import android.content.SharedPreferences;

class WidgetPreferences {
    enum Theme {
        light, lunarSunset;

        /**
         * Case-insensitive "default" gives light; otherwise the string must match a constant name
         * exactly, e.g. "lunarSunset" but not "LunarSunset", or light is returned.
         */
        static Theme encode(String themeStr) {
            if ("default".equalsIgnoreCase(themeStr)) {
                return light;
            } else {
                try {
                    return valueOf(themeStr);
                } catch (IllegalArgumentException e) {
                    return light;
                }
            }
        }
    }

    private static final String PREF_FILE = "widget";
    private static final String THEME_KEY = "theme";

    private final Context context;

    WidgetPreferences(Context context) {
        this.context = context;
    }

    Theme getTheme() {
        return Theme.encode(getSharedPreferences().getString(THEME_KEY, "light"));
    }

    void setTheme(Theme theme) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();

        editor.putString(THEME_KEY, theme.name());

        // commit writes to disk before returning, and its boolean result is ignored.
        editor.commit();
    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }
}
