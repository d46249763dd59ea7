package com.beltavex.antiscroll.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.layout.PremiumBinding;
import app.reels.AppPrefs;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.beltavex.antiscroll.TestSupport;
import com.beltavex.antiscroll.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The premium screen, opened from the main screen's menu, over the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {
    /**
     * Read by isPremium to see whether a purchase stored the PREMIUM flag.
     */
    private AppPrefs prefs;

    @Before
    public void setUp() {
        TestSupport.reset();
        prefs = TestSupport.afterOnboarding();
    }

    /** Leaves no open database or purchase to test classes that run later in the same sandbox. */
    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void plansShowFromCatalogueAndEachClickSelectsItsPlan() {
        PremiumActivity premium = openPremium();
        PremiumBinding b = premium.binding;
        assertEquals("$2.99 / month", b.firstPlanPrice.getText().toString());
        assertEquals("$19.99 / year", b.secondPlanPrice.getText().toString());
        // The first plan starts checked. The offer is null so that the opening state is checked
        // without starting a flow.
        assertPlan(premium, true, "Subscribe Now", null);

        // Clicking a plan row or its radio button switches both radios and the button text. The
        // subscribe click inside assertPlan then shows which offer the flow started with.
        assertPlan(click(premium, b.secondPlan), false, "Start 3 Day Free-Trial", "yearly-free-trial");
        assertPlan(click(premium, b.firstPlan), true, "Subscribe Now", "monthly");
        assertPlan(click(premium, b.secondPlanRadio), false, "Start 3 Day Free-Trial", "yearly-free-trial");
        assertPlan(click(premium, b.firstPlanRadio), true, "Subscribe Now", "monthly");
    }

    @Test
    public void subscribeWithoutPaymentEndsUnpaid() {
        PremiumActivity premium = openPremium();
        // Untouched by the user, the flow ends cancelled; the first plan, checked from the start, is the one offered.
        click(premium, premium.binding.subscribeButton);
        assertEquals("monthly", BillingClient.lastFlowOfferForTesting());
        assertTrue(purchases(premium).isEmpty());
        assertFalse(isPremium());

        // A pending payment is not acknowledged and does not count.
        BillingClient.completeNextFlowForTesting(Purchase.PurchaseState.PENDING);
        click(premium, premium.binding.subscribeButton);
        List<Purchase> purchases = purchases(premium);
        assertEquals(1, purchases.size());
        assertFalse(purchases.get(0).isAcknowledged());
        assertFalse(isPremium());
    }

    @Test
    public void completedPurchaseIsAcknowledgedAndStoresPremium() {
        PremiumActivity premium = openPremium();
        // The yearly plan is chosen first, so the completed purchase must carry the free-trial
        // offer.
        click(premium, premium.binding.secondPlan);
        BillingClient.completeNextFlowForTesting(Purchase.PurchaseState.PURCHASED);
        click(premium, premium.binding.subscribeButton);

        assertEquals("yearly-free-trial", BillingClient.lastFlowOfferForTesting());
        List<Purchase> purchases = purchases(premium);
        assertEquals(1, purchases.size());
        assertEquals(Purchase.PurchaseState.PURCHASED, purchases.get(0).getPurchaseState());
        // Only a PURCHASED state is acknowledged and counted as premium, unlike the pending case.
        assertTrue(purchases.get(0).isAcknowledged());
        assertTrue(isPremium());
    }

    @Test
    public void linksOpenTheirPages() {
        PremiumActivity premium = openPremium();
        click(premium, premium.binding.manageSubscription);
        // Each link click records one VIEW intent, and assertView takes it off the queue before
        // the next click.
        assertView(premium, "https://play.google.com/store/account/subscriptions");
        click(premium, premium.binding.privacyPolicy);
        assertView(premium, "https://docs.example/privacy-policy");
    }

    /** Opens the premium screen as a user does: the main screen's "Premium" menu entry. */
    private static PremiumActivity openPremium() {
        // setup runs the activity through resume, so the menu binding exists before the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, main.binding.premium);
        // The click only records the start. The premium screen is then built from that intent, so
        // it gets whatever the main screen put in it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), intent.getComponent().getClassName());
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return premium;
    }

    /**
     * Returns its argument so that a call can be passed straight into assertPlan; idling after
     * performClick lets posted work and billing callbacks finish.
     */
    private static <T> T click(T activity, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Checks the radios and the button's text, then that subscribe offers the plan's offer (null: no check). */
    private static void assertPlan(PremiumActivity premium, boolean first, String button, String offer) {
        PremiumBinding b = premium.binding;
        // Exactly one of the two radio buttons must be checked.
        assertEquals(first, b.firstPlanRadio.isChecked());
        assertEquals(!first, b.secondPlanRadio.isChecked());
        assertEquals(button, b.subscribeButton.getText().toString());
        if (offer == null) return;
        click(premium, b.subscribeButton);
        assertEquals(offer, BillingClient.lastFlowOfferForTesting());
    }

    private static void assertView(PremiumActivity premium, String url) {
        Intent intent = shadowOf(premium).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /** The subscriptions the store holds, asked through the screen's own billing client. */
    private static List<Purchase> purchases(PremiumActivity premium) {
        List<Purchase> found = new ArrayList<>();
        // The callback fills the list, and the idle that follows makes it run before the list is
        // returned.
        premium.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS).build(), (result, list) -> found.addAll(list));
        shadowOf(Looper.getMainLooper()).idle();
        return found;
    }

    private boolean isPremium() {
        return prefs.prefs.getBoolean("PREMIUM", false);
    }
}
