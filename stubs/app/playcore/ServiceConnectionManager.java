// Stand-in for the Play Core library's internal connection to the Play Store's review service.
package app.playcore;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import app.tasks.TaskSource;

/** Keeps the requests in flight; they run on the main looper. */
public final class ServiceConnectionManager {
    public final Object lock = new Object();
    public final Set<TaskSource<?>> pendingSources = new HashSet<>();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final PlayCoreLogger logger;

    public ServiceConnectionManager(PlayCoreLogger logger) {
        this.logger = logger;
    }

    public Handler handler() {
        return new Handler(Looper.getMainLooper());
    }
}
