// Stand-in for the Play Core library's internal listener that forgets a finished request (not AppCompat).
package androidx.appcompat.widget;

import app.playcore.ServiceConnectionManager;
import app.tasks.OnCompleteListener;
import app.tasks.PendingTask;
import app.tasks.TaskSource;

/** Removes a finished request's source from the connection's pending sources. */
public final class l implements OnCompleteListener<Object> {
    private final ServiceConnectionManager manager;
    private final TaskSource source;

    public l(ServiceConnectionManager manager, TaskSource source) {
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
