/*
 * Starts the in-app review flow when clicked, after clearing first_second_rating. A review client
 * is built on the application context. When its service has no connection, the code makes a task
 * that has already failed with a review-unavailable exception. Otherwise it registers a task
 * source with the connection and posts a request to the connection's handler to run the review
 * flow. In both cases the resulting task gets one listener holding the client and the activity,
 * and the dialog is dismissed without waiting for the task.
 */
package app.ui.actions;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.beltavex.antiscroll.ui.main.MainActivity;

import app.playcore.PlayCoreLogger;
import app.playcore.RemovePendingSourceListener;
import app.playcore.ServiceConnectionManager;
import app.playcore.ServiceRequestRunnable;
import app.rating.ReviewFlowListener;
import app.reels.AppPrefs;
import app.review.ReviewClient;
import app.review.ReviewFlowRequest;
import app.review.ReviewService;
import app.review.ReviewUnavailableException;
import app.tasks.PendingTask;
import app.tasks.TaskSource;

public final class ReviewPromptClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public ReviewPromptClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int id = MainActivity.REQUEST_CODE;
        AppPrefs prefs = this.activity.prefs;
        prefs.putBoolean("first_second_rating", false);
        Context context = this.activity.getApplicationContext();
        // Uses the activity itself when the application context is null.
        if (context == null) context = this.activity;
        ReviewClient reviewManager = new ReviewClient(new ReviewService(context));
        ReviewService reviewService = reviewManager.service;
        PlayCoreLogger logger = ReviewService.logger;

        logger.log("requestInAppReview (%s)", reviewService.packageName);
        PendingTask task = null;
        // A null connection is treated as the store app being absent or not the official build.
        if (reviewService.connection == null) {
            Object[] objArr = new Object[0];
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", PlayCoreLogger.format(logger.tag, "Play Store app is either not installed or not the official version", objArr));
            }
            ReviewUnavailableException apiException = new ReviewUnavailableException();
            task = new PendingTask<>();
            // Completion fields are set under the task's lock, and checkNotComplete guards against
            // completing the same task twice. Listeners are flushed only after the lock is
            // released.
            synchronized (task.lock) {
                task.checkNotComplete();
                task.complete = true;
                task.exception = apiException;
            }
            task.listeners.flush(task);
        } else {
            TaskSource taskCompletionSource = new TaskSource<>();
            ServiceConnectionManager connection = reviewService.connection;
            ReviewFlowRequest reviewCallback = new ReviewFlowRequest(reviewService, taskCompletionSource, taskCompletionSource);
            synchronized (connection.lock) {
                // The source stays in pendingSources until its task completes. The listener added
                // next removes it then.
                connection.pendingSources.add(taskCompletionSource);
                taskCompletionSource.task.addOnCompleteListener(new RemovePendingSourceListener(connection, taskCompletionSource));
            }
            synchronized (connection.lock) {
                // getAndIncrement counts this request. A previous count above zero only produces a
                // debug log; the request is posted either way.
                if (connection.connectionCount.getAndIncrement() > 0) {
                    PlayCoreLogger log = connection.logger;
                    Object[] objArr = new Object[0];
                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        Log.d("PlayCore", PlayCoreLogger.format(log.tag, "Already connected to the service.", objArr));
                    }
                }
            }
            ServiceRequestRunnable request = new ServiceRequestRunnable(connection, taskCompletionSource, reviewCallback);
            // The request runs later on the handler's looper, so onClick returns before the review
            // flow starts.
            connection.handler().post(request);
            task = taskCompletionSource.task;
        }
        task.addOnCompleteListener(new ReviewFlowListener(reviewManager, activity));
        // The dialog closes right away. The outcome of the review arrives through the listener
        // after the dialog is gone.
        dialog.dismiss();
    }
}
