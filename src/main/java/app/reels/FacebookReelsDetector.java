/*
 * Detects Facebook reels either in the app's accessibility tree or in a browser's address bar.
 * hasReelEntry and hasReelView each run a depth-first search from the given node. They return true
 * at the first node that matches and false only after every descendant has been checked.
 * matchesReelUrl works on a window root instead: it gathers the URL bar nodes of four browsers by
 * view ID and tests their text. No state is kept, so the methods can be called in any order.
 */
package app.reels;

import android.view.accessibility.AccessibilityNodeInfo;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import text.TextMatcher;

public final class FacebookReelsDetector extends BlockRule {

    @Override
    public final String getAppPackage() {
        return "com.facebook.katana";
    }

    @Override
    public final String getLiteAppPackage() {
        return "com.facebook.lite";
    }

    @Override
    public final String getDisplayName() {
        return "Facebook reels";
    }

    @Override
    public final List<String> getBrowserPackages() {
        // These are the same four browsers whose URL bar IDs matchesReelUrl looks up.
        return CollectionsKt.listOf(new String[]{
                "com.android.chrome",
                "org.mozilla.firefox",
                "com.microsoft.emmx",
                "com.brave.browser"
        });
    }

    /**
     * Unlike hasReelView, a view ID match here needs no visibility check, so a node with that ID
     * counts even when it is not visible to the user.
     */
    @Override
    public final boolean hasReelEntry(AccessibilityNodeInfo nodeInfo) {
        // This check also ends a branch when getChild returns null for a child that cannot be
        // fetched.
        if (nodeInfo == null) return false;

        // Check current node's view ID
        if (nodeInfo.getViewIdResourceName() != null &&
                nodeInfo.getViewIdResourceName().equals("com.facebook.lite:id/sound_image_view")) {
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

        // A node with this content description counts only while it is visible to the user; a
        // hidden one falls through to the child search.
        if (nodeInfo.getContentDescription() != null &&
                nodeInfo.getContentDescription().equals("FbShortsComposerAttachmentComponentSpec_GIF")) {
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
        // Combine results from all browser URL bar node lookups
        List<AccessibilityNodeInfo> urlBarNodes = new ArrayList<>();

        // rootNode is dereferenced without a check, so it must not be null; a lookup that returns
        // null is skipped.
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
            // Null text is replaced by an empty string so TextMatcher.contains never receives
            // null; a single matching bar is enough.
            if (TextMatcher.contains(url != null ? url : "", "facebook.com/reel/")) {
                return true;
            }
        }
        return false;
    }
}
