/*
 * Starts a headless task one of two ways, picked by API level. From API 26 it schedules the given
 * JobService with extras filled in by the caller and an override deadline of zero, so the job may
 * run at once. Below that it fills an Intent and starts the given service directly. The caller
 * supplies both fillers, though each call uses only one of them.
 */
package org.tornelin.HabitChallenge.react;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;

/**
 * Starts a headless JS task as a job from API 26, and as a service below.
 */
public abstract class HeadlessJsTaskJobService {
    public interface FillInBundle {
        void fillIn(PersistableBundle extras);
    }

    public interface FillInIntent {
        void fillIn(Intent intent);
    }

    public static void schedule(Context context, Class<?> job, Class<?> task,
                                FillInBundle fillInBundle, FillInIntent fillInIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
            PersistableBundle extras = new PersistableBundle();
            int jobId = 0; // a free id, so that no job replaces or stops another

            // Takes the lowest id with no pending job. For example, with jobs 0 and 1 pending, the
            // new job gets 2.
            while (jobScheduler.getPendingJob(jobId) != null) {
                jobId++;
            }
            fillInBundle.fillIn(extras);
            jobScheduler.schedule(new JobInfo.Builder(jobId, new ComponentName(context, job))
                    .setExtras(extras).setOverrideDeadline(0).build());
        } else {
            Intent intent = new Intent(context, task);

            fillInIntent.fillIn(intent);
            context.startService(intent);
        }
    }
}
