/*
 * Inflates R.layout.analytics and looks up the screen's child views by id once, exposing them as
 * final fields while the root stays private behind getRoot; the constructor is private, so inflate
 * is the only way to get one.
 */
package app.layout;

import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beltavex.antiscroll.R;
import com.beltavex.antiscroll.ui.customviews.RoundedCornerProgressBar;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

/**
 * Inflates the analytics layout and exposes its root and the views the screen fills.
 */
public final class AnalyticsBinding {
    private final ScrollView rootView;
    public final LineChart chart;
    public final TextView currentPlatform;
    public final ImageView currentPlatformIcon;
    public final ImageButton next;
    public final RoundedCornerProgressBar pieChart;
    public final ImageButton prev;
    public final TabLayout tabLayout;
    public final TextView todayUsage;

    /**
     * Only inflate calls this, so the root is always a ScrollView built from the analytics layout.
     */
    private AnalyticsBinding(ScrollView rootView) {
        this.rootView = rootView;
        this.chart = rootView.findViewById(R.id.chart);
        this.currentPlatform = rootView.findViewById(R.id.currentPlatform);
        this.currentPlatformIcon = rootView.findViewById(R.id.currentPlatformIcon);
        this.next = rootView.findViewById(R.id.next);
        this.pieChart = rootView.findViewById(R.id.pieChart);
        this.prev = rootView.findViewById(R.id.prev);
        this.tabLayout = rootView.findViewById(R.id.tabLayout);
        this.todayUsage = rootView.findViewById(R.id.todayUsage);
    }

    public static AnalyticsBinding inflate(LayoutInflater inflater) {
        // The inflated root is cast to ScrollView, so the layout's top element must be one or the
        // cast throws.
        return new AnalyticsBinding((ScrollView) inflater.inflate(R.layout.analytics, null, false));
    }

    public ScrollView getRoot() {
        return rootView;
    }
}
