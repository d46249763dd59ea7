/*
 * Robolectric tests for MainActivity that click its binding views and check the outcome in stored
 * preferences, started intents, dialogs and shown text. Each test starts from TestSupport.reset
 * and afterOnboarding, then builds the screen with launch, which also drains the main looper so
 * posted work is finished before any assertion. Clicks that open other screens are checked through
 * nextStarted, which pops queued intents one at a time, so tests read them in the order the clicks
 * made them. subscribe builds PremiumActivity from such an intent and completes a purchase, and
 * buyPremium then relaunches MainActivity so the new instance reads premium state. Usage figures
 * are polled with waitFor rather than read once, because they can appear after the launch or click
 * returns.
 */
package com.beltavex.antiscroll.ui.main;

import static com.beltavex.antiscroll.TestSupport.addUsage;
import static com.beltavex.antiscroll.TestSupport.afterOnboarding;
import static com.beltavex.antiscroll.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.reels.AppPrefs;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.beltavex.antiscroll.R;
import com.beltavex.antiscroll.TestSupport;
import com.beltavex.antiscroll.service.VideoAccessibilityService;
import com.beltavex.antiscroll.ui.PremiumActivity;
import com.beltavex.antiscroll.ui.analytics.AnalyticsActivity;
import com.beltavex.antiscroll.ui.settings.SettingsActivity;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The launcher's home screen, started after onboarding. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class MainActivityTest {
    /**
     * Computed once when the class loads, as ISO yyyy-MM-dd text, the same form the yesterday date
     * in dayButtonsShowThatDaysFigures gets from LocalDate.toString.
     */
    private static final String TODAY = LocalDate.now().toString();
    /**
     * Returned by afterOnboarding; tests write keys with putBoolean and read them back through its
     * prefs field.
     */
    private AppPrefs prefs;

    @Before
    public void setUp() {
        // reset comes first so that afterOnboarding builds on a cleared state rather than one left
        // by an earlier test.
        TestSupport.reset();
        prefs = afterOnboarding();
    }

    /** Leaves no open database to the next test class. */
    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void showsTodaysTotalAndEachAppsShare() throws Exception {
        // The four amounts sum to 1,000,000 ms, which is 1000 s and shows as 16m 40s; each share
        // is a part of that total, so TikTok's 600,000 ms gives 60 and Youtube shorts' 40,000 ms
        // gives 4.
        addUsage(TODAY, 600_000, "TikTok");
        addUsage(TODAY, 300_000, "Instagram reels");
        addUsage(TODAY, 60_000, "Snapchat spotlight");
        addUsage(TODAY, 40_000, "Youtube shorts");
        MainActivity main = launch();
        RecyclerView list = main.binding.usageList;
        // Waits for all five rows, which can appear after launch returns; the fixed w400dp-h900dp
        // screen is tall enough for every row to be laid out as a child.
        waitFor(() -> list.getChildCount() == 5);
        assertEquals("16m 40s", main.binding.todayCountText.getText().toString());
        // Rows keep a fixed order instead of sorting by time, and Facebook reels still gets a row
        // with 0m 0s and 0 although no usage was added for it.
        String[] rows = {"TikTok 10m 0s 60", "Youtube shorts 0m 40s 4", "Instagram reels 5m 0s 30",
                "Facebook reels 0m 0s 0", "Snapchat spotlight 1m 0s 6"};
        for (int i = 0; i < 5; i++) {
            View row = list.getChildAt(i);
            // Each row is flattened into name, time and progress so that one string comparison
            // reports the whole row when it fails.
            assertEquals(rows[i], text(row, R.id.platformName) + " " + text(row, R.id.platformUsage) + " "
                    + ((ProgressBar) row.findViewById(R.id.progressBar)).getProgress());
        }
    }

    @Test
    public void dayButtonsShowThatDaysFigures() throws Exception {
        // Yesterday holds 2 minutes and today 1 minute; two days back has no record at all.
        addUsage(LocalDate.now().minusDays(1).toString(), 120_000, "TikTok");
        addUsage(TODAY, 60_000, "Youtube shorts");
        MainActivity main = launch();
        TextView total = main.binding.todayCountText;
        // The screen opens on today, so the first wait is for today's 1m 0s.
        waitFor(() -> "1m 0s".equals(total.getText().toString()));
        // A day with no record shows zero.
        View[] clicks = {main.binding.prevDay, main.binding.prevDay, main.binding.nextDay, main.binding.nextDay};
        String[] shown = {"2m 0s", "0m 0s", "2m 0s", "1m 0s"};
        // Back twice reaches two days ago, then forward twice passes yesterday again and ends on
        // today; every step waits because the total changes after the click.
        for (int i = 0; i < 4; i++) {
            clicks[i].performClick();
            String expected = shown[i];
            // Copied into a local because the loop counter is not effectively final and cannot be
            // captured by the lambda.
            waitFor(() -> expected.equals(total.getText().toString()));
        }
    }

    @Test
    public void modeButtonsStoreTheirMode() {
        MainActivity main = launch();
        // Block mode has no time to edit, so its edit button is hidden.
        main.binding.blockMode.performClick();
        assertEquals("Block", prefs.getMode());
        assertEquals(View.GONE, main.binding.editTime.getVisibility());
        main.binding.limitMode.performClick();
        assertEquals("Limit", prefs.getMode());
        assertTrue(main.binding.limitMode.isSelected());
        // Pause is premium: others get the premium screen and keep their mode.
        main.binding.pauseMode.performClick();
        assertEquals("Limit", prefs.getMode());
        assertEquals(PremiumActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // buyPremium returns a new MainActivity, so main is replaced to see the premium state.
        main = buyPremium(main);
        main.binding.pauseMode.performClick();
        assertEquals("Pause", prefs.getMode());
        // pause_start is written at the click: it must lie within 5 seconds of now, so the default
        // of 0 would fail this check.
        assertTrue(System.currentTimeMillis() - prefs.prefs.getLong("pause_start", 0) < 5000);
        assertEquals(View.VISIBLE, main.binding.timerText.getVisibility());
    }

    @Test
    public void dialogsStoreTheirTime() {
        MainActivity main = launch();
        main.binding.limitMode.performClick();
        Dialog dialog = openTimeDialog(main);
        // The limit dialog's minute picker opens at 15.
        assertEquals(15, ((NumberPicker) dialog.findViewById(R.id.rightPicker)).getValue());
        setTime(dialog, 1, 30);
        // One hour and 30 minutes is stored in milliseconds: 90 × 60,000 = 5,400,000.
        assertEquals(90 * 60_000L, prefs.prefs.getLong("daily_limit", 0));
        assertFalse(dialog.isShowing());

        main = buyPremium(main);
        main.binding.pauseMode.performClick();
        dialog = openTimeDialog(main);
        setTime(dialog, 0, 0);
        // The -1 default makes a missing key fail, so a stored 0 is really required.
        assertEquals(0L, prefs.prefs.getLong("pause_time", -1));
        // A pause that has ended holds at 00:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:00", main.binding.timerText.getText().toString());
    }

    @Test
    public void pauseTimerCountsDown() throws Exception {
        MainActivity main = buyPremium(launch());
        main.binding.pauseMode.performClick();
        // Runs the first timer draw before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        int first = seconds(main.binding.timerText);
        // A new pause starts at 900 s, shown as 15:00, and only a moment has passed since the
        // click.
        assertTrue(first > 890 && first <= 900);
        // The timer reads the wall clock and redraws once a second.
        Thread.sleep(2000);
        // The real sleep is what lowers the reading, since the looper's clock is separate from the
        // wall clock; idleFor only lets the next redraw run. The 1 to 3 second window allows for
        // second boundaries, e.g. 899 then 897.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int later = seconds(main.binding.timerText);
        assertTrue(first + " then " + later, later >= first - 3 && later <= first - 1);
    }

    @Test
    public void serviceOffPromptOpensAccessibilitySettings() {
        MainActivity main = launch();
        // With the service off, the banner's click adds a dialog fragment under this tag, and
        // clickInDialog presses its enable button.
        main.binding.enableService.performClick();
        clickInDialog(main, "accessibilityPermissionDialog");
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted(main).getAction());
    }

    @Test
    public void bannersFollowServiceAndOverlayState() {
        String service = VideoAccessibilityService.class.getName();
        // The setting is a colon-separated list of package/class names; the unrelated a/b entry
        // comes first, so the service has to be found when it is not the first entry.
        Settings.Secure.putString(TestSupport.context().getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "a/b:" + TestSupport.context().getPackageName() + "/" + service);
        // Stored before launch so the screen starts with the overlay method.
        prefs.putBoolean("blocking_method", false);
        MainActivity main = launch();
        assertEquals(View.GONE, main.binding.enableService.getVisibility());
        // The hidden banner is still clicked to show that it adds no permission dialog.
        main.binding.enableService.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("accessibilityPermissionDialog"));
        // The overlay method without the overlay permission: the banner sends the user to grant it.
        assertEquals(View.VISIBLE, main.binding.blockingStopped.getVisibility());
        main.binding.blockingStopped.performClick();
        clickInDialog(main, "bottomSheetStoppedDialogFragment");
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted(main).getAction());
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        MainActivity main = launch();
        main.binding.rateApp.performClick();
        // Rating opens the store through a market: URI for this package.
        assertEquals("market://details?id=com.beltavex.antiscroll", nextStarted(main).getDataString());
        View[] items = {main.binding.analytics, main.binding.premium, main.binding.settings, main.binding.goPremium};
        Class<?>[] screens = {AnalyticsActivity.class, PremiumActivity.class, SettingsActivity.class, PremiumActivity.class};
        for (int i = 0; i < items.length; i++) {
            items[i].performClick();
            Intent intent = nextStarted(main);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Each target screen is also built from the intent it was sent, and must not finish
            // right away during setup.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void firstRatingDialogButtons() {
        // With this flag set, launches here show a rating dialog; first_rating true gives the
        // first one.
        prefs.putBoolean("blocked_atleast_once", true);
        // Later and the close mark ask again later, in the second dialog.
        for (int button : new int[] {R.id.laterButton, R.id.closeButton}) {
            // Set again each round, because the previous press cleared it.
            prefs.putBoolean("first_rating", true);
            launch();
            Dialog dialog = clickRating(button);
            assertFalse(dialog.isShowing());
            assertFalse(prefs.prefs.getBoolean("first_rating", true));
            assertTrue(prefs.prefs.getBoolean("show_rating", true));
        }
        // first_rating is now false and show_rating still true, so this launch shows the second
        // dialog, told apart by its review button.
        launch();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.reviewButton) != null);

        prefs.putBoolean("first_rating", true);
        MainActivity main = launch();
        Dialog dialog = clickRating(R.id.rateButton);
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=com.beltavex.antiscroll", nextStarted(main).getDataString());
        assertFalse(prefs.prefs.getBoolean("show_rating", true));
        // Once rated, no dialog comes again.
        launch();
        // The latest dialog is still the one just closed, so this launch showed no new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void secondRatingDialogButtons() {
        prefs.putBoolean("blocked_atleast_once", true);
        // first_rating false leads straight to the second dialog.
        prefs.putBoolean("first_rating", false);
        launch();
        Dialog dialog = clickRating(R.id.noButton);
        assertFalse(dialog.isShowing());
        assertFalse(prefs.prefs.getBoolean("first_second_rating", true));
        launch();
        // Same check as after rating: no newer dialog appeared.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // Without a Play Store app the review request fails and the dialog still closes; with one it completes.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        for (boolean installed : new boolean[] {false, true}) {
            // The store package is installed only in the second round, and stays installed.
            if (installed) shadowOf(TestSupport.context().getPackageManager()).installPackage(store);
            prefs.putBoolean("first_second_rating", true);
            launch();
            // Cleared so that each round's PlayCore lines come only from its own review request.
            ShadowLog.clear();
            dialog = clickRating(R.id.reviewButton);
            assertFalse(dialog.isShowing());
            assertFalse(prefs.prefs.getBoolean("first_second_rating", true));
            String logs = ShadowLog.getLogsForTag("PlayCore").toString();
            assertEquals(installed, logs.contains("onGetLaunchReviewFlowInfo"));
            assertEquals(!installed, logs.contains("not installed"));
        }
    }

    @Test
    public void purchaseIsRestoredOnNextStart() {
        MainActivity main = launch();
        assertEquals(View.VISIBLE, main.binding.goPremium.getVisibility());
        main.binding.goPremium.performClick();
        // A pending purchase does not make premium; a completed one does, on this or a new install.
        for (int state : new int[] {Purchase.PurchaseState.PENDING, Purchase.PurchaseState.PURCHASED}) {
            // The first round uses the intent from the goPremium click; the second uses the one
            // queued by the premium menu click at the end of the first round.
            subscribe(nextStarted(main), state);
            // Clearing every preference and onboarding again starts from an empty store, so
            // PREMIUM has to be written again by the launch that follows.
            prefs.prefs.edit().clear().commit();
            afterOnboarding();
            main = launch();
            assertEquals(state == Purchase.PurchaseState.PURCHASED, prefs.prefs.getBoolean("PREMIUM", false));
            assertEquals(state == Purchase.PurchaseState.PURCHASED ? View.GONE : View.VISIBLE,
                    main.binding.goPremium.getVisibility());
            // Queues the premium screen intent for the next round; after the last round it is left
            // unread.
            main.binding.premium.performClick();
        }
    }

    private static MainActivity launch() {
        // setup runs create, start and resume in order.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work those steps posted to the main looper, so callers see the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Intent nextStarted(Activity activity) {
        // Pops the oldest started intent not yet read, or null when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Subscribes on the premium screen that intent opens; the billing stand-in ends the flow in state. */
    private static void subscribe(Intent intent, int state) {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
        // Lets the premium screen finish its setup work before the subscribe button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        // Called before the click, so the flow the click starts ends in the given state.
        BillingClient.completeNextFlowForTesting(state);
        premium.findViewById(R.id.subscribeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Buys premium from the main screen's menu and starts the app again. */
    private static MainActivity buyPremium(MainActivity main) {
        // The premium menu entry's intent is what subscribe builds its screen from.
        main.binding.premium.performClick();
        subscribe(nextStarted(main), Purchase.PurchaseState.PURCHASED);
        // Premium state is read when the screen starts, so a new launch is returned and callers
        // must replace their reference.
        return launch();
    }

    private static Dialog openTimeDialog(MainActivity main) {
        main.binding.editTime.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The time dialog is a plain Dialog, taken as the most recently shown one.
        return ShadowDialog.getLatestDialog();
    }

    private static void setTime(Dialog dialog, int hours, int minutes) {
        ((NumberPicker) dialog.findViewById(R.id.leftPicker)).setValue(hours);
        ((NumberPicker) dialog.findViewById(R.id.rightPicker)).setValue(minutes);
        // The left picker holds hours and the right minutes; confirm stores the total and closes
        // the dialog.
        dialog.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickInDialog(MainActivity main, String tag) {
        // Idle first so the fragment transaction that shows the sheet has been committed; before
        // that findFragmentByTag returns null.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        // Both permission sheets use the same enable_permissions_button id.
        sheet.requireDialog().findViewById(R.id.enable_permissions_button).performClick();
    }

    private static Dialog clickRating(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails early if no dialog is showing, instead of clicking into one already closed.
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returned so callers can check that this same dialog was closed.
        return dialog;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int seconds(TextView timer) {
        // Parses mm:ss, e.g. 14:58 gives 14 × 60 + 58 = 898 seconds.
        String[] parts = timer.getText().toString().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
