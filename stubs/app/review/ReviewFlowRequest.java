// Stand-in for the Play in-app review library's internal requestInAppReview call.
package app.review;

import app.tasks.TaskSource;

/** Asks the Play Store for a review flow; the result source gets its ReviewInfo. */
public final class ReviewFlowRequest implements Runnable {
    private final ReviewService service;
    private final TaskSource<ReviewInfo> result;

    public ReviewFlowRequest(ReviewService service, TaskSource source, TaskSource<ReviewInfo> result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public void run() {
        ReviewService.logger.log("onGetLaunchReviewFlowInfo(%s)", service.packageName);
        result.setResult(new ReviewInfo());
    }
}
