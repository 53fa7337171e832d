package brabenor.myly.admin.Utility.task;

import android.os.AsyncTask;

/**
 * Runs AsyncTasks on the shared thread pool, so that a slow task does not hold up the others.
 */
public class TaskHelper {

    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
