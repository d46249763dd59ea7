/*
 * Detects TikTok content from accessibility nodes, either in the app or in a browser's address
 * bar. hasReelEntry looks for a visible node with the lite app's title ID, and hasReelView looks
 * for the same ID in the main app. Each does a depth-first walk that stops at the first hit.
 * matchesReelUrl collects the URL bar nodes of four browsers from a window root and tests their
 * text against the bare domain rather than a path.
 */
package app.reels;

import android.view.accessibility.AccessibilityNodeInfo;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import text.TextMatcher;

public final class TikTokReelsDetector extends BlockRule {

    @Override
    public final String getAppPackage() {
        return "com.zhiliaoapp.musically";
    }

    @Override
    public final String getLiteAppPackage() {
        return "com.zhiliaoapp.musically.go";
    }

    @Override
    public final String getDisplayName() {
        return "TikTok";
    }

    @Override
    public final List<String> getBrowserPackages() {
        // These are the same four browsers whose URL bar IDs matchesReelUrl queries.
        return CollectionsKt.listOf(new String[]{
                "com.android.chrome",
                "org.mozilla.firefox",
                "com.microsoft.emmx",
                "com.brave.browser"});
    }

    @Override
    public final boolean hasReelEntry(final AccessibilityNodeInfo nodeInfo) {
        // This check also covers a child that getChild returns as null, so one unavailable node
        // does not stop the search of its siblings.
        if (nodeInfo == null)
            return false;

        // Check current node's view ID
        if (nodeInfo.getViewIdResourceName() != null &&
                nodeInfo.getViewIdResourceName().equals("com.zhiliaoapp.musically.go:id/title")) {
            // A title ID alone is not enough: the node must also be visible, otherwise its
            // children are searched.
            if (nodeInfo.isVisibleToUser())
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

        // Same rule as hasReelEntry, but with the main app's package prefix in the ID.
        if (nodeInfo.getViewIdResourceName() != null &&
                nodeInfo.getViewIdResourceName().equals("com.zhiliaoapp.musically:id/title")) {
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

    @Override
    public final boolean matchesReelUrl(AccessibilityNodeInfo rootNode) {
        List<AccessibilityNodeInfo> urlBarNodes = new ArrayList<>();

        // A lookup that returns null is skipped; rootNode is dereferenced without a check.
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
            // Unlike the other detectors, the fragment is just "tiktok.com" with no path; null bar
            // text is passed as an empty string.
            if (TextMatcher.contains(url != null ? url : "", "tiktok.com")) {
                return true;
            }
        }
        return false;
    }
}
