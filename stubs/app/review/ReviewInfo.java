// Stand-in for com.google.android.play.core.review.ReviewInfo.
package app.review;

/** The Play Store's permission to show one review flow. */
public final class ReviewInfo {
}
