// Stand-in for com.google.android.gms.tasks.TaskCompletionSource.
package app.tasks;

/** Completes its task once, with a result or an exception, then runs the task's listeners. */
public class TaskSource<T> {
    public final PendingTask<T> task = new PendingTask<>();

    public void setResult(T result) {
        finish(result, null);
    }

    public void setException(Exception exception) {
        finish(null, exception);
    }

    private void finish(T result, Exception exception) {
        synchronized (task.lock) {
            task.checkNotComplete();
            task.complete = true;
            task.result = result;
            task.exception = exception;
        }
        task.listeners.flush(task);
    }
}
