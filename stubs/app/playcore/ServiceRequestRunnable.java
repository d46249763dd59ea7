// Stand-in for the Play Core library's internal runnable that sends a request to the service.
package app.playcore;

import app.review.ReviewFlowRequest;
import app.tasks.TaskSource;

/** Runs one request over the connection, then drops it from the connection's count. */
public final class ServiceRequestRunnable implements Runnable {
    private final ServiceConnectionManager manager;
    private final ReviewFlowRequest request;

    public ServiceRequestRunnable(ServiceConnectionManager manager, TaskSource source, ReviewFlowRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void run() {
        request.run();
        manager.connectionCount.decrementAndGet();
    }
}
