// Stand-in for com.google.android.gms.tasks.Task and its implementation.
package app.tasks;

import java.util.ArrayList;

/** A result or an exception that arrives later. Listeners added after completion run at once. */
public class PendingTask<T> {
    public final Object lock = new Object();
    public final Listeners listeners = new Listeners();
    public boolean complete;
    public T result;
    public Exception exception;

    public void checkNotComplete() {
        if (complete) throw new IllegalStateException("Task is already complete");
    }

    /**
     * Listeners run on the calling thread here; Play services runs them on the main thread.
     */
    public PendingTask<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        synchronized (lock) {
            listeners.add(listener);
            if (!complete) return this;
        }
        listeners.flush(this);
        return this;
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public T getResult() {
        synchronized (lock) {
            // Failure throws IllegalStateException here, not RuntimeExecutionException as in Play
            // services.
            if (!isSuccessful()) throw new IllegalStateException("No result", exception);
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** Listeners waiting for completion; flush runs each one once. */
    public final class Listeners extends ArrayList<OnCompleteListener<T>> {
        public void flush(PendingTask<T> task) {
            ArrayList<OnCompleteListener<T>> due;
            synchronized (lock) {
                due = new ArrayList<>(this);
                clear();
            }
            for (OnCompleteListener<T> listener : due) listener.onComplete(task);
        }
    }
}
