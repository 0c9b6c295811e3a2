/*
 * Drives a home-screen widget whose list rows are built by ListService from WidgetDataCache.
 * onUpdate lays out each widget in the theme's layout, wires up the list adapter and a click
 * template aimed back at this receiver, then schedules an "update" stats job. A tap arrives as a
 * broadcast carrying a habit id. That habit is marked loading in the cache, every widget list is
 * refreshed, and a "click:<id>" job is scheduled. The theme and cache are read fresh each time.
 */
package org.tornelin.HabitChallenge.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;
import java.util.List;

import org.tornelin.HabitChallenge.R;

/**
 * The today's-habits widget: each update asks JS for today's habits, a tap on a habit tells JS.
 */
public class TodaysHabits extends AppWidgetProvider {
    /**
     * Set on each item row's fill-in intent and read in onReceive. Its presence alone is what
     * marks a broadcast as a tap.
     */
    static final String EXTRA_HABIT_ID = "habitId";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        WidgetTheme theme = WidgetTheme.getTheme(new WidgetPreferences(context).getTheme());
        Intent click = new Intent(context, TodaysHabits.class);

        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), theme.todaysHabits());
            views.setRemoteAdapter(R.id.habit_list, new Intent(context, ListService.class));
            // FLAG_MUTABLE lets each row's fill-in intent merge its habit id into this shared
            // template.
            views.setPendingIntentTemplate(R.id.habit_list,
                    PendingIntent.getBroadcast(context, 0, click, PendingIntent.FLAG_MUTABLE));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }

        // Scheduled once per onUpdate call, after all widgets are updated, not once per widget.
        WidgetStatsService.schedule(context, "update");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super handles the standard widget actions. A tap broadcast carries none of them, so only
        // the branch below acts on it.
        super.onReceive(context, intent);

        if (intent.hasExtra(EXTRA_HABIT_ID)) {
            int habitId = intent.getIntExtra(EXTRA_HABIT_ID, 0);

            WidgetDataCache.setHabitLoading(context, habitId);
            WidgetUtils.refreshAllWidgetHabitLists(context);
            WidgetStatsService.schedule(context, "click:" + habitId);
        }
    }

    /**
     * Fills habit_list: with no cache a loading row; else the habits or a no-habits row, then an
     * add row.
     */
    public static class ListService extends RemoteViewsService implements RemoteViewsService.RemoteViewsFactory {
        /**
         * Rebuilt by onDataSetChanged and read by getCount and getViewAt. The service acts as its
         * own factory.
         */
        private final List<RemoteViews> rows = new ArrayList<>();

        @Override
        public RemoteViewsFactory onGetViewFactory(Intent intent) {
            return this;
        }

        @Override
        public void onDataSetChanged() {
            WidgetTheme theme = WidgetTheme.getTheme(new WidgetPreferences(this).getTheme());
            List<HabitWidgetData> habits = WidgetDataCache.get(this);

            rows.clear();

            // Null means nothing is cached yet, so the list is a single loading row with no add
            // row.
            if (habits == null) {
                rows.add(row(theme.todaysHabitsLoading()));
                return;
            }

            // For an empty list the no-habits row is added, the loop adds nothing, and the add row
            // follows.
            if (habits.isEmpty()) {
                rows.add(row(theme.todaysHabitsNoHabits()));
            }

            for (HabitWidgetData habit : habits) {
                RemoteViews row = row(habit.loading ? theme.todaysHabitsLoading() : theme.todaysHabitsItem());

                if (!habit.loading) {
                    row.setTextViewText(R.id.name, habit.name + " " + habit.value);
                    // Progress is measured against a maximum of 100, so a progress of 30 fills 30%
                    // of the bar.
                    row.setProgressBar(R.id.progress, 100, habit.progress, false);
                    row.setOnClickFillInIntent(R.id.habit, new Intent().putExtra(EXTRA_HABIT_ID, habit.id));
                }
                rows.add(row);
            }

            rows.add(row(theme.todaysHabitsAdd()));
        }

        private RemoteViews row(int layout) {
            return new RemoteViews(getPackageName(), layout);
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            return rows.get(position);
        }

        @Override
        public RemoteViews getLoadingView() {
            return null;
        }

        @Override
        public int getViewTypeCount() {
            // Four matches the row layouts built here: loading, item, no-habits and add.
            return 4;
        }

        @Override
        public long getItemId(int position) {
            // Position serves as the id, so ids are not stable when a row changes, for example
            // when a habit turns into a loading row.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }
}
