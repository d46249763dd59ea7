/*
 * Robolectric tests for SettingsActivity that reach it the way a user does, through the main
 * screen's settings entry and the intent it starts. assertBack checks that the two method switches
 * show opposite states and that the stored blocking_method agrees with them. The overlay switch's
 * outcome depends on ShadowSettings.setCanDrawOverlays, and the rate entry's target depends on
 * which intents are given a resolving activity with handle.
 */
package com.beltavex.antiscroll.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import app.layout.SettingsBinding;
import app.reels.AppPrefs;

import com.beltavex.antiscroll.R;
import com.beltavex.antiscroll.TestSupport;
import com.beltavex.antiscroll.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** The settings screen, opened from the main screen's settings entry. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * This package's id, used for the package: URI and the store links.
     */
    private static final String PKG = "com.beltavex.antiscroll";
    private AppPrefs prefs;

    @Before
    public void setUp() {
        TestSupport.reset();
        prefs = TestSupport.afterOnboarding();
    }

    /** Leaves no open database to a later test class. */
    @After
    public void tearDown() {
        TestSupport.reset();
    }

    private SettingsActivity open() {
        // The main activity is built only to obtain the settings intent, which then builds the
        // screen under test.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.settings.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private void assertBack(SettingsBinding b, boolean back) {
        // The two switches must be opposites, and the stored value must match the accessibility
        // switch; the true default reads an absent key as that method.
        assertEquals(back, b.accessibilitySwitch.isChecked());
        assertEquals(!back, b.overlaySwitch.isChecked());
        assertEquals(back, prefs.prefs.getBoolean("blocking_method", true));
    }

    @Test
    public void switchesShowStoredMethod() {
        assertBack(open().binding, true);
        prefs.putBoolean("blocking_method", false);
        assertBack(open().binding, false);
    }

    @Test
    public void overlaySwitchWithoutPermissionShowsSheetThatOpensPermissionScreen() {
        // Without overlay permission the switch click is refused.
        ShadowSettings.setCanDrawOverlays(false);
        SettingsActivity activity = open();
        activity.binding.overlaySwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing changes: the stored method and both switches still show the accessibility
        // method.
        assertBack(activity.binding, true);
        assertTrue(activity.overlaySheet.getDialog().isShowing());

        activity.overlaySheet.getDialog().findViewById(R.id.enable_permissions_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.getAction());
        // The data URI names this package so the permission screen opens on its entry.
        assertEquals(Uri.parse("package:" + PKG), started.getData());
    }

    @Test
    public void overlaySwitchWithPermissionStoresOverlayMode() {
        ShadowSettings.setCanDrawOverlays(true);
        SettingsActivity activity = open();
        activity.binding.overlaySwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertBack(activity.binding, false);
        // With the permission there is nothing to ask, so the sheet is never added.
        assertFalse(activity.overlaySheet.isAdded());
    }

    @Test
    public void accessibilitySwitchStoresBackMode() {
        prefs.putBoolean("blocking_method", false);
        SettingsActivity activity = open();
        // No idle is needed: the switch and the stored value change during the click itself.
        activity.binding.accessibilitySwitch.performClick();
        assertBack(activity.binding, true);
    }

    /** The store app's page when one handles market://, else the store's web page in a browser. */
    @Test
    public void rateUsOpensStorePage() {
        String web = "https://play.google.com/store/apps/details?id=" + PKG;
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PKG));
        SettingsActivity activity = open();
        // With checkActivities on, starting an intent that no activity resolves throws, so each
        // rateUs click can only use the handlers registered so far.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Only the web page resolves at first, so the click has to fall back to it.
        handle(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(web)), "browser");
        activity.binding.rateUs.performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());

        // Once market: also resolves it is used, although the web handler is still registered.
        handle(activity, market, "store");
        activity.binding.rateUs.performClick();
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    private static void handle(SettingsActivity activity, Intent intent, String app) {
        // Registers package app with activity app.Main, e.g. browser.Main, as a handler for this
        // intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = app;
        info.activityInfo.name = app + ".Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }
}
