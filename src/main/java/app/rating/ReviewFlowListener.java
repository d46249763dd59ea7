package app.rating;

import com.beltavex.antiscroll.ui.main.MainActivity;

import app.review.ReviewClient;
import app.review.ReviewInfo;
import app.tasks.OnCompleteListener;
import app.tasks.PendingTask;

/**
 * Launches the review flow once the review info has arrived. When the request failed, nothing is
 * shown.
 */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewClient reviewManager;
    public final MainActivity activity;

    public ReviewFlowListener(ReviewClient reviewManager, MainActivity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(PendingTask<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(activity, task.getResult());
        }
    }
}
