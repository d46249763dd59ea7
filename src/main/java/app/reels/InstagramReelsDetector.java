/*
 * Detects Instagram reels from accessibility nodes, either inside the app or in a browser's
 * address bar. Both tree checks recurse depth first through the children and stop at the first
 * hit. matchesReelUrl takes a window root, collects the URL bar nodes of the four browsers listed
 * by getBrowserPackages, and tests each bar's text for the reels path.
 */
package app.reels;

import android.view.accessibility.AccessibilityNodeInfo;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import text.TextMatcher;

public final class InstagramReelsDetector extends BlockRule {

    @Override
    public final String getAppPackage() {
        return "com.instagram.android";
    }

    @Override
    public final String getLiteAppPackage() { return "com.instagram.lite"; }

    @Override
    public final String getDisplayName() {
        return "Instagram reels";
    }

    @Override
    public final List<String> getBrowserPackages() {
        return CollectionsKt.listOf(new String[]{
                "com.android.chrome",
                "org.mozilla.firefox",
                "com.microsoft.emmx",
                "com.brave.browser"
        });
    }

    /**
     * Matches the lite app's main_layout view ID anywhere in the subtree, with no visibility
     * requirement.
     */
    @Override
    public final boolean hasReelEntry(AccessibilityNodeInfo nodeInfo) {
        // A null node ends that branch with false, including a child that getChild could not
        // fetch.
        if (nodeInfo == null) return false;

        // Check current node's view ID
        if (nodeInfo.getViewIdResourceName() != null &&
                nodeInfo.getViewIdResourceName().equals("com.instagram.lite:id/main_layout")) {
            return true;
        }

        // Recursively check children
        int count = nodeInfo.getChildCount();
        for (int i = 0; i < count; i++) {
            if (hasReelEntry(nodeInfo.getChild(i))) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean hasReelView(AccessibilityNodeInfo nodeInfo) {
        if (nodeInfo == null) {
            return false;
        }

        if (nodeInfo.getViewIdResourceName() != null &&
                nodeInfo.getViewIdResourceName().equals("com.instagram.android:id/clips_video_container")) {
            // The video container must also be visible to the user; otherwise the search continues
            // into its children.
            if (nodeInfo.isVisibleToUser()) {
                return true;
            }
        }

        // Recursive search through children
        int count = nodeInfo.getChildCount();
        // Children are tried in index order, and the loop returns on the first match, so later
        // siblings are not visited.
        for (int i = 0; i < count; i++) {
            if (hasReelView(nodeInfo.getChild(i))) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean matchesReelUrl(AccessibilityNodeInfo rootNode) {
        // Combine results from all browser URL bar node lookups
        List<AccessibilityNodeInfo> urlBarNodes = new ArrayList<>();

        // Results from the four lookups are merged into one list; a null result is skipped, but
        // rootNode itself is used without a null check.
        final List<AccessibilityNodeInfo> chromeNodes = rootNode.findAccessibilityNodeInfosByViewId("com.android.chrome:id/url_bar");
        if (chromeNodes != null) urlBarNodes.addAll(chromeNodes);

        final List<AccessibilityNodeInfo> firefoxNodes = rootNode.findAccessibilityNodeInfosByViewId("org.mozilla.firefox:id/mozac_browser_toolbar_url_view");
        if (firefoxNodes != null) urlBarNodes.addAll(firefoxNodes);

        final List<AccessibilityNodeInfo> edgeNodes = rootNode.findAccessibilityNodeInfosByViewId("com.microsoft.emmx:id/url_bar");
        if (edgeNodes != null) urlBarNodes.addAll(edgeNodes);

        final List<AccessibilityNodeInfo> braveNodes = rootNode.findAccessibilityNodeInfosByViewId("com.brave.browser:id/url_bar");
        if (braveNodes != null) urlBarNodes.addAll(braveNodes);

        for (AccessibilityNodeInfo urlBar : urlBarNodes) {
            final CharSequence text = urlBar.getText();
            final String url = text != null ? text.toString() : null;
            // The fragment uses the plural "reels/" segment, and a bar with null text is tested as
            // an empty string.
            if (TextMatcher.contains(url != null ? url : "", "instagram.com/reels/")) {
                return true;
            }
        }
        return false;
    }
}
