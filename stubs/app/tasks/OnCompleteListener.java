// Stand-in for com.google.android.gms.tasks.OnCompleteListener.
package app.tasks;

/** Called once a task is complete, whether it succeeded or failed. */
public interface OnCompleteListener<T> {
    void onComplete(PendingTask<T> task);
}
