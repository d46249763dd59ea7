package app.reels;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

/**
 * One app's short-video screen: the packages that may show it and the checks that tell it from
 * the app's other screens. The monitor loop runs the check that fits the foreground package.
 */
public abstract class BlockRule {

    /** The foreground package the monitor loop saw on its latest tick. */
    public String currentPackage;

    public abstract String getAppPackage();

    public abstract String getLiteAppPackage();

    /** The app's name in the usage table and on the main screen. */
    public abstract String getDisplayName();

    public abstract List<String> getBrowserPackages();

    /** True if the lite app's window shows the short-video screen. */
    public abstract boolean hasReelEntry(AccessibilityNodeInfo nodeInfo);

    /** True if the main app's window shows the short-video screen. */
    public abstract boolean hasReelView(AccessibilityNodeInfo nodeInfo);

    /** True if a browser's URL bar holds a short-video page of the app. */
    public abstract boolean matchesReelUrl(AccessibilityNodeInfo rootNode);
}
