/*
 * Triggers redraws of every placed TodaysHabits widget, either in full or only their habit lists.
 */
package org.tornelin.HabitChallenge.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.tornelin.HabitChallenge.R;

@SuppressWarnings("WeakerAccess")
final class WidgetUtils {
    static void refreshAllWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, TodaysHabits.class));

        Intent intent = new Intent(context, TodaysHabits.class);
        // Sending ACTION_APPWIDGET_UPDATE to TodaysHabits makes the provider rebuild each widget's
        // layout, which a theme change needs.
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // Broadcast an update for every widget instance at once
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.sendBroadcast(intent);
    }

    static void refreshAllWidgetHabitLists(Context context) {
        AppWidgetManager appWidgets = AppWidgetManager.getInstance(context);

        int[] ids = appWidgets.getAppWidgetIds(new ComponentName(context, TodaysHabits.class));
        // Only collection views with id habit_list are told to re-fetch their items and the
        // layouts stay as they are, which suits a data change but not a theme change.
        appWidgets.notifyAppWidgetViewDataChanged(ids, R.id.habit_list);
    }
}
