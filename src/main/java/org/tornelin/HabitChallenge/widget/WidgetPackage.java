/*
 * Exposes a React Native native module named Widget through which JavaScript pushes today's habits
 * and the widget theme to the Android home-screen widgets. setTodaysHabits copies the JS array
 * into HabitWidgetData objects, stores them with WidgetDataCache and asks every TodaysHabits
 * widget to reload its habit list. setTheme saves the theme in WidgetPreferences and sends a full
 * widget update so the layouts are rebuilt.
 */
package org.tornelin.HabitChallenge.widget;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WidgetPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        return Arrays.<NativeModule>asList(new Widget(reactApplicationContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }

    public static class Widget extends ReactContextBaseJavaModule {
        private final WidgetPreferences preferences;

        private Widget(ReactApplicationContext reactContext) {
            super(reactContext);

            preferences = new WidgetPreferences(reactContext);
        }

        @Override
        public String getName() {
            // JavaScript reaches this module under this name.
            return "Widget";
        }

        @ReactMethod
        public void setTodaysHabits(ReadableArray habits) {
            // A null array clears the cache so later reads see no list; either way the widgets are
            // told to reload.
            if (habits != null) {
                List<HabitWidgetData> widgetData = new ArrayList<>(habits.size());

                for (int i = 0; i < habits.size(); i++) {
                    ReadableMap habit = habits.getMap(i);

                    int id = habit.getInt("id");
                    String name = habit.getString("name");
                    int value = habit.getInt("value");
                    // Each map must carry id, value and progress as integers and name as a string;
                    // the four-argument constructor is used here, unlike the five-argument one in
                    // setHabitLoading.
                    int progress = habit.getInt("progress");

                    widgetData.add(new HabitWidgetData(id, name, value, progress));
                }

                WidgetDataCache.put(getReactApplicationContext(), widgetData);
            } else {
                WidgetDataCache.clear(getReactApplicationContext());
            }

            WidgetUtils.refreshAllWidgetHabitLists(getReactApplicationContext());
        }

        @ReactMethod
        public void setTheme(String themeStr) {
            // Unknown names fall back to light, so "default" and "Dark" both store light.
            preferences.setTheme(WidgetPreferences.Theme.encode(themeStr));

            WidgetUtils.refreshAllWidgets(getReactApplicationContext());
        }
    }
}
