/*
 * Each job start asks the subclass for a task config, then starts that JS task in the current
 * React context, building the context first if there is none. The job's parameters are kept under
 * the task id, and when the task reports its end the matching job is finished. A null config ends
 * the job at once. If the context is still being built, the task starts from a listener that fires
 * when it is ready.
 */
package org.tornelin.HabitChallenge.react;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.SparseArray;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;
import com.facebook.react.jstasks.HeadlessJsTaskContext;
import com.facebook.react.jstasks.HeadlessJsTaskEventListener;

import javax.annotation.Nullable;

/**
 * Runs the subclass's headless JS task and finishes the job with it.
 */
public abstract class HeadlessJsJobService extends JobService implements HeadlessJsTaskEventListener {
    /**
     * Maps task id to the job running it. An entry is removed once its task finishes, and finish
     * events for ids that are not in the map are ignored.
     */
    private final SparseArray<JobParameters> jobs = new SparseArray<>();

    @Override
    public boolean onStartJob(JobParameters params) {
        HeadlessJsTaskConfig config = getTaskConfig(params);
        ReactInstanceManager manager =
                ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();

        if (config == null) {
            return false;
        } else if (manager.getCurrentReactContext() != null) {
            startTask(HeadlessJsTaskContext.getInstance(manager.getCurrentReactContext()), config, params);
        } else {
            // The listener is added before the build starts, so it cannot miss the initialization
            // event.
            manager.addReactInstanceEventListener(
                    context -> startTask(HeadlessJsTaskContext.getInstance(context), config, params));
            manager.createReactContextInBackground();
        }
        // Returning true keeps the job alive until jobFinished is called from
        // onHeadlessJsTaskFinish.
        return true;
    }

    private void startTask(HeadlessJsTaskContext tasks, HeadlessJsTaskConfig config, JobParameters params) {
        tasks.addTaskEventListener(this);
        jobs.put(tasks.startTask(config), params);
    }

    @Override
    public void onHeadlessJsTaskFinish(int taskId) {
        if (jobs.get(taskId) != null) {
            jobFinished(jobs.get(taskId), false);
            jobs.remove(taskId);
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a job stopped by the system is not rescheduled.
        return false;
    }

    @Nullable
    protected abstract HeadlessJsTaskConfig getTaskConfig(JobParameters params);
}
