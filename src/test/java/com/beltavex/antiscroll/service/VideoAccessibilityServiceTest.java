/*
 * Drives the accessibility service under Robolectric by feeding it fake window trees and checking
 * what it queues, stores and shows. Services are started through start(), which records each
 * controller so that tearDown can destroy it and reset billing. Fake roots come from screen() for
 * app views and from browser() for URL bars. nextTick and waitFor keep the test in step with the
 * service's loop by idling the main looper and polling. The tests cover which screens each
 * detector matches, storing a session once the user leaves, the modes that decide blocking, and
 * the overlay's buttons.
 */
package com.beltavex.antiscroll.service;

import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import app.reels.AppPrefs;
import app.reels.BlockRule;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.beltavex.antiscroll.R;
import com.beltavex.antiscroll.data.AppDatabase;
import com.beltavex.antiscroll.ui.PremiumActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import model.DailyUsage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Runs the service as Android does: created, connected, and ticking over the active window. */
@RunWith(RobolectricTestRunner.class)
public class VideoAccessibilityServiceTest {
    private static final String YT = "com.google.android.youtube";
    private static final String SHORTS = YT + ":id/reel_recycler";

    /**
     * Every controller built by start(), kept so that tearDown can destroy each service even when
     * a test fails partway through.
     */
    private final List<ServiceController<VideoAccessibilityService>> started = new ArrayList<>();
    private Context context;
    private AppPrefs prefs;

    /**
     * Clearing the singleton here means that the service and the test share one database instance
     * opened in this test's sandbox.
     */
    @Before
    public void setUp() {
        AppDatabase.Companion.setInstance(null);
        context = RuntimeEnvironment.getApplication();
        prefs = new AppPrefs(context);
    }

    /**
     * Also called inside the loops of the detector test and sendsBack, to stop each service before
     * the next one starts; clearing the list stops a later call from destroying the same services
     * again.
     */
    @After
    public void tearDown() {
        for (ServiceController<VideoAccessibilityService> c : started) c.destroy();
        started.clear();
        BillingClient.resetForTesting();
    }

    @Test
    public void detectorsRecogniseShortVideoScreens() {
        // expected display name (null: no match), foreground package, id / description / URL, premium
        String[][] rows = {
                {"Facebook reels", "com.facebook.katana", "FbShortsComposerAttachmentComponentSpec_GIF", ""},
                {"Facebook reels", "com.facebook.lite", "com.facebook.lite:id/sound_image_view", ""},
                {"Instagram reels", "com.instagram.android", "com.instagram.android:id/clips_video_container", ""},
                {"Instagram reels", "com.instagram.lite", "com.instagram.lite:id/main_layout", ""},
                {"TikTok", "com.zhiliaoapp.musically", "com.zhiliaoapp.musically:id/title", ""},
                {"TikTok", "com.zhiliaoapp.musically.go", "com.zhiliaoapp.musically.go:id/title", ""},
                {"Snapchat spotlight", "com.snapchat.android", "com.snapchat.android:id/spotlight_view_count", ""},
                {"Snapchat spotlight", "com.snapchat.android.lite", "com.snapchat.android.lite:id/LiteSpotlightContainer", ""},
                {"Youtube shorts", YT, SHORTS, ""},
                {"Youtube shorts", "com.google.android.apps.youtube.mango", "com.google.android.apps.youtube.mango:id/reel_recycler", ""},
                {null, YT, YT + ":id/watch_player", ""},
                {null, "com.whatsapp", SHORTS, ""},
                {null, "com.android.chrome", "https://m.youtube.com/shorts/1", ""},
                {"Youtube shorts", "com.android.chrome", "https://m.youtube.com/shorts/1", "p"},
                {"Facebook reels", "com.android.chrome", "https://m.facebook.com/reel/1", "p"},
                {"Instagram reels", "org.mozilla.firefox", "https://www.instagram.com/reels/1", "p"},
                {"TikTok", "com.microsoft.emmx", "https://www.tiktok.com/@a/video/1", "p"},
                {"Snapchat spotlight", "com.brave.browser", "https://www.snapchat.com/spotlight/1", "p"},
                {null, "com.android.chrome", "https://m.youtube.com/watch?v=1", "p"},
        };
        for (String[] row : rows) {
            // Rows with a non-empty last column need premium. The PREMIUM flag in prefs survives
            // tearDown's billing reset, so the purchase is made only for the first such row.
            if (!row[3].isEmpty() && !prefs.prefs.getBoolean("PREMIUM", false)) buyPremium();
            VideoAccessibilityService s = start(row[2].startsWith("https://")
                    ? browser(row[1], row[2]) : screen(row[1], row[2]));
            // A match can take more than one tick to show as a pending event. For a non-match,
            // waiting one full tick gives a late match time to appear before the check.
            if (row[0] != null) waitFor(() -> !s.getPendingEvents().isEmpty());
            else nextTick(s);
            // The head pending event's first element is the display name of the matched app, and
            // null stands for no event.
            assertEquals(row[1] + " " + row[2], row[0],
                    s.getPendingEvents().isEmpty() ? null : s.getPendingEvents().peek().getFirst());
            // Each row gets a fresh service, so a session opened by one row cannot affect the
            // next.
            tearDown();
        }
    }

    @Test
    public void leavingShortsAddsTheSessionToTodaysRow() throws Exception {
        // The one-second floor shows that the session kept its time from start to finish instead
        // of being stored empty.
        assertTrue(storedYoutubeSession(screen(YT, SHORTS)) >= 1000);
    }

    @Test
    public void premiumBrowserSessionIsStoredWhole() throws Exception {
        // Browser detection is only tested with premium, since without it the detector table
        // expects no match.
        buyPremium();
        // YouTube is not the last detector, so later ones that do not match must leave the session open.
        assertTrue(storedYoutubeSession(browser("org.mozilla.firefox", "https://m.youtube.com/shorts/1")) >= 1000);
    }

    /** Watches the YouTube short on root for over a second, goes home; today's stored YouTube time. */
    private long storedYoutubeSession(AccessibilityNodeInfo root) throws Exception {
        VideoAccessibilityService s = start(root);
        // A pending event appears once the detector matches, which opens the session.
        assertTrue(waitFor(() -> !s.getPendingEvents().isEmpty()));
        // One more full tick lets time pass while the session is open, before the user leaves.
        nextTick(s);
        // Switching the active window to the launcher's home screen ends the session, and the
        // pending event clears once the service sees the change.
        shadowOf(s).setRootInActiveWindow(screen("com.android.launcher3", "com.android.launcher3:id/workspace"));
        assertTrue(waitFor(() -> s.getPendingEvents().isEmpty()));
        String today = LocalDate.now().toString();
        DailyUsage row = null;
        // The session is written on a background thread, so the row is polled up to 100 times, 50
        // ms apart. runBlocking on the IO dispatcher runs each query there while this thread
        // waits.
        for (int i = 0; i < 100 && row == null; i++, Thread.sleep(50)) {
            row = (DailyUsage) BuildersKt.runBlocking(Dispatchers.getIO(),
                    (scope, cont) -> AppDatabase.Companion.getInstance(context).getUsageDao().findRecord(today, cont));
        }
        // All other columns must be 0, which shows that the time was credited only to the matched
        // app.
        assertEquals(0, row.tiktok + row.instagram + row.facebook + row.snapchat);
        return row.youtube;
    }

    @Test
    public void modesDecideWhetherToBlock() throws Exception {
        long now = System.currentTimeMillis();
        // With no mode set, a Shorts screen is not blocked.
        assertFalse(sendsBack());
        prefs.setMode("Block");
        assertTrue(sendsBack());
        prefs.setMode("Pause");
        // A 900000 ms pause that starts now is still running, so no Back is sent. Moving the start
        // 1000000 ms back puts its end 100000 ms in the past, and blocking resumes.
        prefs.putLong("pause_start", now);
        prefs.putLong("pause_time", 900000);
        assertFalse(sendsBack());
        prefs.putLong("pause_start", now - 1000000);
        assertTrue(sendsBack());
        prefs.setMode("Limit");
        // With a 60000 ms limit and nothing stored today, nothing is blocked. Adding exactly 60000
        // ms today reaches the limit, and Back is sent.
        prefs.putLong("daily_limit", 60000);
        assertFalse(sendsBack());
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> AppDatabase.Companion.getInstance(context)
                .getUsageDao().addUsage(LocalDate.now().toString(), 60000, "TikTok", cont));
        assertTrue(sendsBack());

        prefs.setMode("Block");
        // With blocking_method false, the service blocks with an overlay instead of Back. Its
        // message states today's total, and no global action is performed.
        prefs.putBoolean("blocking_method", false);
        VideoAccessibilityService s = start(screen(YT, SHORTS));
        View overlay = waitForOverlay(s);
        assertTrue(((TextView) overlay.findViewById(R.id.message)).getText().toString()
                .matches("You Wasted \\d+m \\d+s on Short Videos Today\\."));
        assertTrue(shadowOf(s).getGlobalActionsPerformed().isEmpty());
    }

    @Test
    public void overlayButtonsDoWhatTheySay() {
        prefs.setMode("Block");
        prefs.putBoolean("blocking_method", false);
        VideoAccessibilityService s = start(screen(YT, SHORTS));

        // take_me_out removes the overlay, clears the shown flag and performs exactly one Back.
        waitForOverlay(s).findViewById(R.id.take_me_out).performClick();
        assertTrue(views(s).isEmpty());
        assertFalse(s.getOverlayShown());
        assertEquals(List.of(GLOBAL_ACTION_BACK), shadowOf(s).getGlobalActionsPerformed());

        // Block mode and the Shorts screen are unchanged, so the overlay returns. add_minute
        // removes it and sets the counter to 60000.
        waitForOverlay(s).findViewById(R.id.add_minute).performClick();
        assertTrue(views(s).isEmpty());
        assertFalse(s.getOverlayShown());
        assertEquals(60000, s.getCounter());
        // Two ticks later the overlay has still not returned and the counter is below 60000, so
        // the added minute is used up while the screen stays open.
        nextTick(s);
        nextTick(s);
        assertTrue(views(s).isEmpty());
        assertTrue(s.getCounter() < 60000);
    }

    /** Makes the user premium as the app does: a purchase on the premium screen, which the billing stand-in completes. */
    private static void buyPremium() {
        BillingClient.completeNextFlowForTesting(Purchase.PurchaseState.PURCHASED);
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        // Idling runs the work the screen posted during setup before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        premium.findViewById(R.id.subscribeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the service as Android does, with root in its active window. */
    private VideoAccessibilityService start(AccessibilityNodeInfo root) {
        // create() runs only onCreate. onServiceConnected is called by hand after the root is set,
        // so the service's first look at the window finds the intended screen.
        ServiceController<VideoAccessibilityService> c = Robolectric.buildService(VideoAccessibilityService.class).create();
        started.add(c);
        shadowOf(c.get()).setRootInActiveWindow(root);
        c.get().onServiceConnected();
        return c.get();
    }

    /** True if the service, on a Shorts screen, goes Back within its first two ticks. */
    private boolean sendsBack() {
        // Two ticks give the mode check a full pass. tearDown then stops this service so that the
        // next sendsBack call in the same test starts with only its own service.
        VideoAccessibilityService s = start(screen(YT, SHORTS));
        nextTick(s);
        nextTick(s);
        tearDown();
        return shadowOf(s).getGlobalActionsPerformed().contains(GLOBAL_ACTION_BACK);
    }

    /** A window of pkg holding one visible node with the view id (or, without ":id/", the description). */
    private static AccessibilityNodeInfo screen(String pkg, String idOrDescription) {
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo child = AccessibilityNodeInfo.obtain();
        root.setPackageName(pkg);
        child.setPackageName(pkg);
        child.setVisibleToUser(true);
        // A value with ":id/" becomes a resource id; anything else, such as the plain spec name in
        // the first detector row, becomes a content description.
        if (idOrDescription.contains(":id/")) child.setViewIdResourceName(idOrDescription);
        else child.setContentDescription(idOrDescription);
        // The real addChild takes a View, so the shadow's addChild is what links two bare nodes.
        shadowOf(root).addChild(child);
        return root;
    }

    /** A browser window whose URL bar shows url; the root finds the bar by its view id. */
    private static AccessibilityNodeInfo browser(String pkg, String url) {
        // Firefox's URL bar has a different view id from the other browsers here, and it must be
        // the id the service looks up.
        String barId = pkg.equals("org.mozilla.firefox")
                ? pkg + ":id/mozac_browser_toolbar_url_view" : pkg + ":id/url_bar";
        // The bar is built by screen() and taken back out as its only child, so it carries the
        // package, the id and the visible flag.
        AccessibilityNodeInfo bar = screen(pkg, barId).getChild(0);
        bar.setText(url);
        // Overriding the lookup by view id makes the root return the bar for its own id and
        // nothing for any other id.
        AccessibilityNodeInfo root = new AccessibilityNodeInfo() {
            @Override
            public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String viewId) {
                return viewId.equals(barId) ? List.of(bar) : List.of();
            }
        };
        root.setPackageName(pkg);
        return root;
    }

    private static List<View> views(VideoAccessibilityService s) {
        // The shadow window manager keeps each view the service added, so an empty list means no
        // overlay is on screen.
        return ((ShadowWindowManagerImpl) Shadow.extract(s.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private static View waitForOverlay(VideoAccessibilityService s) {
        assertTrue("no overlay", waitFor(() -> !views(s).isEmpty()));
        return views(s).get(0);
    }

    /** Waits until the loop has finished the tick under way and begun the next. */
    private static void nextTick(VideoAccessibilityService s) {
        // The first handler's currentPackage serves as a marker that the loop sets on each tick.
        // Waiting for it, clearing it and waiting again covers the end of one tick and the start
        // of the next.
        BlockRule marker = s.getHandlers().get(0);
        assertTrue("no tick", waitFor(() -> marker.currentPackage != null));
        marker.currentPackage = null;
        assertTrue("no tick", waitFor(() -> marker.currentPackage != null));
    }

    /** Runs the main looper (the loop's Dispatchers.Main) until condition holds; false after 5 s. */
    private static boolean waitFor(BooleanSupplier condition) {
        // 250 rounds of 20 ms give the 5 s limit. Each round idles the main looper so that
        // coroutines on Dispatchers.Main can run.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 250) return false;
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }
}
