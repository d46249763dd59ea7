// Stand-in for com.google.android.play.core.review.ReviewException (error PLAY_STORE_NOT_FOUND).
package app.review;

/** The Play Store app is not installed, so no review can be asked for. */
public final class ReviewUnavailableException extends Exception {
}
