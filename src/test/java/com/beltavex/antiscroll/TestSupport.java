package com.beltavex.antiscroll;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.reels.AppPrefs;

import com.android.billingclient.api.BillingClient;
import com.beltavex.antiscroll.data.AppDatabase;

import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Shared setup of the screen tests: a fresh database, unpaid billing, audio clips that last 30 s. */
public final class TestSupport {
    private TestSupport() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Call before and after each test: no open database or purchase is left to the next test or class. */
    public static void reset() {
        AppDatabase db = AppDatabase.Companion.getInstance();
        if (db != null) db.close();
        AppDatabase.Companion.setInstance(null);
        BillingClient.resetForTesting();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    /** The state a user is in once onboarding has ended. */
    public static AppPrefs afterOnboarding() {
        AppPrefs prefs = new AppPrefs(context());
        prefs.putBoolean("first_visit", false);
        return prefs;
    }

    /** Stores usage as the service does, through the app's own DAO. */
    public static void addUsage(String date, long ms, String app) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                AppDatabase.Companion.getInstance(context()).getUsageDao().addUsage(date, ms, app, cont));
    }

    /** Runs the main looper until the condition holds; the database answers on its own threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
