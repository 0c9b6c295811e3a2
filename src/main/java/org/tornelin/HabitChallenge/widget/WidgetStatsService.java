/*
 * Runs the JavaScript headless task WidgetStatsService with a map holding one event name, started
 * either as a JobScheduler job (Job) or as a plain service (Task). schedule hands both classes to
 * the inherited scheduler together with callbacks that write the name into a PersistableBundle and
 * into an Intent. Whichever path is taken finds the name under EXTRA_NAME, and both paths then
 * build the same config.
 */
package org.tornelin.HabitChallenge.widget;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;

import com.facebook.react.HeadlessJsTaskService;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;

import javax.annotation.Nullable;

import org.tornelin.HabitChallenge.react.HeadlessJsJobService;
import org.tornelin.HabitChallenge.react.HeadlessJsTaskJobService;

public class WidgetStatsService extends HeadlessJsTaskJobService {
    /**
     * Key used in the job extras, the intent extras and the JS task data alike.
     */
    static final String EXTRA_NAME = "name";

    private static HeadlessJsTaskConfig config(String name) {
        WritableMap data = new WritableNativeMap();

        data.putString(EXTRA_NAME, name);

        return new HeadlessJsTaskConfig(
                /* JS task name */
                "WidgetStatsService",
                data,
                /* timeout for the task in milliseconds */
                5000,
                /* whether the task is allowed in foreground */
                true);
    }

    static void schedule(final Context context, final String eventName) {
        schedule(
                context,
                Job.class,
                Task.class,
                new HeadlessJsTaskJobService.FillInBundle() {
                    @Override
                    public void fillIn(PersistableBundle extras) {
                        extras.putString(EXTRA_NAME, eventName);
                    }
                },
                new HeadlessJsTaskJobService.FillInIntent() {
                    @Override
                    public void fillIn(Intent intent) {
                        intent.putExtra(EXTRA_NAME, eventName);
                    }
                }
        );
    }

    public static class Job extends HeadlessJsJobService {
        @Nullable
        @Override
        protected HeadlessJsTaskConfig getTaskConfig(JobParameters params) {
            // Without the name there is nothing to pass to the task, so no config is built.
            if (!params.getExtras().containsKey(EXTRA_NAME)) return null;

            return config(params.getExtras().getString(EXTRA_NAME));
        }
    }

    public static class Task extends HeadlessJsTaskService {
        @Nullable
        @Override
        protected HeadlessJsTaskConfig getTaskConfig(Intent intent) {
            // getExtras is null when the intent carries no extras at all, which is checked before
            // the key lookup; returning null makes HeadlessJsTaskService start no JS task.
            if (intent.getExtras() == null || !intent.getExtras().containsKey(EXTRA_NAME))
                return null;

            return config(intent.getStringExtra(EXTRA_NAME));
        }
    }
}
