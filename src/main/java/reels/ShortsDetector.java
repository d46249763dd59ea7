package reels;

import android.view.accessibility.AccessibilityNodeInfo;

import app.reels.BlockRule;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import text.TextMatcher;

/**
 * Detects YouTube shorts in the main and lite apps, and shorts URLs in the four browsers listed
 * below.
 */
public final class ShortsDetector extends BlockRule {

    @Override
    public final String getAppPackage() {
        return "com.google.android.youtube";
    }

    @Override
    public final String getLiteAppPackage() {
        return "com.google.android.apps.youtube.mango";
    }

    @Override
    public final String getDisplayName() {
        return "Youtube shorts";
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
     * True if a visible node in this subtree has the lite app's reel_recycler id, the list that
     * pages through shorts.
     */
    @Override
    public final boolean hasReelEntry(AccessibilityNodeInfo nodeInfo) {
        if (nodeInfo == null) return false;

        // Check current node's view ID
        if (nodeInfo.getViewIdResourceName() != null &&
                nodeInfo.getViewIdResourceName().equals("com.google.android.apps.youtube.mango:id/reel_recycler")) {
            if (nodeInfo.isVisibleToUser()) {
                return true;
            }
        }

        // Recursively check children
        int count = nodeInfo.getChildCount();
        // Depth-first search that stops at the first match. A null child ends its branch at the
        // top check.
        for (int i = 0; i < count; i++) {
            if (hasReelEntry(nodeInfo.getChild(i))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Uses the same reel_recycler id as hasReelEntry but with the main app's package prefix.
     */
    @Override
    public final boolean hasReelView(AccessibilityNodeInfo nodeInfo) {
        if (nodeInfo == null) {
            return false;
        }

        if (nodeInfo.getViewIdResourceName() != null &&
                nodeInfo.getViewIdResourceName().equals("com.google.android.youtube:id/reel_recycler")) {
            // A hidden match does not count, but its children are still searched.
            if (nodeInfo.isVisibleToUser()) {
                return true;
            }
        }

        int count = nodeInfo.getChildCount();
        for (int i = 0; i < count; i++) {
            if (hasReelView(nodeInfo.getChild(i))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Collects URL bar nodes from all four browsers and skips any lookup that returns null. Only
     * shorts pages match, not other YouTube pages.
     */
    @Override
    public final boolean matchesReelUrl(AccessibilityNodeInfo rootNode) {
        // Combine results from all browser URL bar node lookups
        List<AccessibilityNodeInfo> urlBarNodes = new ArrayList<>();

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
            // A bar with no text is checked as an empty string rather than as null.
            if (TextMatcher.contains(url != null ? url : "", "youtube.com/shorts/")) {
                return true;
            }
        }
        return false;
    }
}
