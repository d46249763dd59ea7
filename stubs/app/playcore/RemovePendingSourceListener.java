// Stand-in for the Play Core library's internal listener that forgets a finished request.
package app.playcore;

import app.tasks.OnCompleteListener;
import app.tasks.PendingTask;
import app.tasks.TaskSource;

/** Removes a finished request's source from the connection's pending sources. */
public final class RemovePendingSourceListener implements OnCompleteListener<Object> {
    private final ServiceConnectionManager manager;
    private final TaskSource source;

    public RemovePendingSourceListener(ServiceConnectionManager manager, TaskSource source) {
        this.manager = manager;
        this.source = source;
    }

    @Override
    public void onComplete(PendingTask<Object> task) {
        synchronized (manager.lock) {
            manager.pendingSources.remove(source);
        }
    }
}
