/*
 * Tests the analytics screen over usage stored today and three, twenty and sixty days ago. open()
 * resets state and stores the rows through the DAO. It then opens the screen from the main menu
 * and polls until the line chart and all five pie slices have data. The tests add up chart entries
 * to check the range tabs and the platform cycle, and also check today's total, the slice sweeps
 * and the Back button.
 */
package com.beltavex.antiscroll.ui.analytics;

import static com.beltavex.antiscroll.TestSupport.addUsage;
import static com.beltavex.antiscroll.TestSupport.afterOnboarding;
import static com.beltavex.antiscroll.TestSupport.reset;
import static com.beltavex.antiscroll.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.layout.AnalyticsBinding;

import com.beltavex.antiscroll.R;
import com.beltavex.antiscroll.ui.main.MainActivity;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The analytics screen, opened from the main screen's menu over usage stored on several days. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsActivityTest {
    private static final long MIN = 60_000;

    /** Closes the database, so that a later test class does not get this test's instance. */
    @After
    public void tearDown() {
        reset();
    }

    /** Stores the usage, opens the main screen, clicks Analytics and waits for the chart and pie. */
    private static AnalyticsActivity open() throws InterruptedException {
        // Starting from reset keeps rows from a previous test out of this one's totals.
        reset();
        afterOnboarding();
        LocalDate today = LocalDate.now();
        addUsage(today.toString(), 30 * MIN, "TikTok");
        addUsage(today.toString(), 10 * MIN, "Youtube shorts");
        addUsage(today.minusDays(3).toString(), 5 * MIN, "Facebook reels");
        addUsage(today.minusDays(3).toString(), 2 * MIN, "Snapchat spotlight");
        addUsage(today.minusDays(20).toString(), 60 * MIN, "Instagram reels");
        addUsage(today.minusDays(60).toString(), 120 * MIN, "Youtube shorts");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.analytics.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        AnalyticsActivity activity = Robolectric.buildActivity(AnalyticsActivity.class, intent).setup().get();
        // The rows are read on the database's threads, so this polls; five progresses means every
        // slice has been set.
        waitFor(() -> activity.binding.chart.getData() != null && activity.binding.pieChart.getProgresses().size() == 5);
        return activity;
    }

    private static List<Entry> line(AnalyticsActivity activity) {
        return activity.binding.chart.getData().getDataSets().get(0).getValues();
    }

    private static long sum(List<Entry> entries) {
        long total = 0;
        for (Entry e : entries) total += (long) e.getY();
        return total;
    }

    @Test
    public void rangeTabsShowSevenThirtyAndNinetyDays() throws InterruptedException {
        AnalyticsActivity activity = open();
        List<Entry> week = line(activity);
        assertEquals(7, week.size());
        // The 7-day window holds today (30 + 10 = 40 min) and three days ago (5 + 2 = 7 min),
        // which gives 47 min; the 20- and 60-day rows fall outside it.
        assertEquals(47 * MIN, sum(week));
        // Oldest first: today is the last point, three days ago the fourth from the end
        assertEquals(40 * MIN, (long) week.get(6).getY());
        assertEquals(7 * MIN, (long) week.get(3).getY());
        // X values start at 1, not 0.
        assertEquals(1f, week.get(0).getX(), 0f);

        // The left axis reads as durations
        YAxis axis = activity.binding.chart.getAxisLeft();
        // 90 minutes formats as 1h30m, and 150000 ms (2.5 min) shows as 2m, so the half minute is
        // dropped.
        assertEquals("1h30m", axis.getValueFormatter().getFormattedValue(90 * MIN));
        assertEquals("2m", axis.getValueFormatter().getFormattedValue(150_000f));

        // Clicking tab (i + 1) % 3 visits 30, 90 and then 7 days. Thirty days adds the 60-minute
        // row (47 + 60 = 107), and ninety days adds 120 more (227).
        long[][] expected = {{30, 107 * MIN}, {90, 227 * MIN}, {7, 47 * MIN}};
        for (int i = 0; i < 3; i++) {
            activity.binding.tabLayout.getTabAt((i + 1) % 3).view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected[i][0], line(activity).size());
            assertEquals(expected[i][1], sum(line(activity)));
        }
    }

    @Test
    public void nextAndPrevCyclePlatforms() throws InterruptedException {
        AnalyticsActivity activity = open();
        AnalyticsBinding b = activity.binding;
        // label, icon, 7-day total after each click (null: the opening state)
        Object[][] steps = {
                {null, "All apps", R.drawable.all_icon, 47 * MIN},
                {b.next, "Facebook", R.drawable.fb_icon, 5 * MIN},
                {b.next, "Instagram", R.drawable.insta_icon, 0L},
                {b.next, "YouTube", R.drawable.yt_icon, 10 * MIN},
                {b.prev, "Instagram", R.drawable.insta_icon, 0L},
                {b.prev, "Facebook", R.drawable.fb_icon, 5 * MIN},
                {b.prev, "All apps", R.drawable.all_icon, 47 * MIN},
                {b.prev, "Snapchat", R.drawable.snap_icon, 2 * MIN},
                {b.next, "All apps", R.drawable.all_icon, 47 * MIN},
        };
        // Stepping back from All apps wraps to Snapchat, and stepping forward from Snapchat wraps
        // back. Instagram totals 0 because its only row is 20 days old, outside the 7-day window.
        for (Object[] step : steps) {
            if (step[0] != null) ((View) step[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(step[1], b.currentPlatform.getText().toString());
            // The icon is compared by the drawable resource it was created from.
            assertEquals(step[2], shadowOf(b.currentPlatformIcon.getDrawable()).getCreatedFromResId());
            assertEquals(step[3], sum(line(activity)));
        }
    }

    @Test
    public void todayTotalAndSharesMatchStoredDay() throws InterruptedException {
        AnalyticsActivity activity = open();
        // Today's text is filled separately from the charts, so it is waited for on its own.
        waitFor(() -> activity.binding.todayUsage.length() > 0);
        // 30 + 10 minutes today gives 40m 0s.
        assertEquals("40m 0s", activity.binding.todayUsage.getText().toString());
        // YouTube, TikTok, Instagram, Facebook, Snapchat over 360 degrees less 8 per non-zero slice
        float[] sweeps = new float[5];
        // Two slices are non-zero, leaving 360 − 16 = 344 degrees: YouTube gets 10/40 × 344 = 86
        // and TikTok 30/40 × 344 = 258.
        for (int i = 0; i < 5; i++) sweeps[i] = activity.binding.pieChart.getProgresses().get(i);
        assertArrayEquals(new float[]{86f, 258f, 0f, 0f, 0f}, sweeps, 0.01f);
    }

    @Test
    public void backReturnsToMainScreen() throws InterruptedException {
        AnalyticsActivity activity = open();
        // Back must both finish the analytics screen and start the main screen explicitly.
        activity.findViewById(R.id.btnBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
