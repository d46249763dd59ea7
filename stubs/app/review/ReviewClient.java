// Stand-in for com.google.android.play.core.review.ReviewManager.
package app.review;

import android.app.Activity;

import app.tasks.PendingTask;
import app.tasks.TaskSource;

/** Client of the Play Store's review service. The review UI itself is the Play Store's. */
public final class ReviewClient {
    public final ReviewService service;

    public ReviewClient(ReviewService service) {
        this.service = service;
    }

    /** Shows the review flow for info; the task completes when the flow has ended. */
    public PendingTask<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        TaskSource<Void> source = new TaskSource<>();
        source.setResult(null);
        return source.task;
    }
}
