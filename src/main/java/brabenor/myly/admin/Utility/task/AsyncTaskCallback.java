/*
 * Declares generic callbacks for a task's finished result and progress values.
 */
package brabenor.myly.admin.Utility.task;

public interface AsyncTaskCallback {

    public <T> void onTaskComplete(T data);

    public <T> void onTaskProgressUpdate(T... values);

}
