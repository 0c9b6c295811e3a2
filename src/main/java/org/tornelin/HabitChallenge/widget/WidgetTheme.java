/*
 * Maps a stored Theme value to the set of layout resource ids the widgets inflate, one subclass
 * per theme. getTheme builds a new instance on every call. Both variants share the same loading
 * layout, while the main, empty, item and add layouts differ.
 */
package org.tornelin.HabitChallenge.widget;

import org.tornelin.HabitChallenge.R;

abstract class WidgetTheme {
    private static class Light extends WidgetTheme {
        @Override
        int todaysHabits() {
            return R.layout.light_todays_habits;
        }

        @Override
        int todaysHabitsLoading() {
            return R.layout.todays_habits_loading;
        }

        @Override
        int todaysHabitsNoHabits() {
            return R.layout.light_todays_habits_no_habits;
        }

        @Override
        int todaysHabitsItem() {
            return R.layout.light_todays_habits_item;
        }

        @Override
        int todaysHabitsAdd() {
            return R.layout.light_todays_habits_add;
        }
    }

    private static class LunarSunset extends WidgetTheme {
        @Override
        int todaysHabits() {
            return R.layout.lunar_sunset_todays_habits;
        }

        @Override
        int todaysHabitsLoading() {
            return R.layout.todays_habits_loading;
        }

        @Override
        int todaysHabitsNoHabits() {
            return R.layout.lunar_sunset_todays_habits_no_habits;
        }

        @Override
        int todaysHabitsItem() {
            return R.layout.lunar_sunset_todays_habits_item;
        }

        @Override
        int todaysHabitsAdd() {
            return R.layout.lunar_sunset_todays_habits_add;
        }
    }

    /**
     * Null, or any Theme without its own branch, gets Light, matching the light fallback in
     * Theme.encode.
     */
    static WidgetTheme getTheme(WidgetPreferences.Theme theme) {
        if (theme == WidgetPreferences.Theme.light) {
            return new Light();
        } else if (theme == WidgetPreferences.Theme.lunarSunset) {
            return new LunarSunset();
        }

        return new Light();
    }

    /**
     * Each accessor returns an R.layout id: the whole widget, the loading state, the empty state,
     * one list row and the add entry, in that order.
     */
    abstract int todaysHabits();

    abstract int todaysHabitsLoading();

    abstract int todaysHabitsNoHabits();

    abstract int todaysHabitsItem();

    abstract int todaysHabitsAdd();
}
