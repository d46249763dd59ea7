/*
 * Wraps the main screen's inflated view tree: inflate builds the view from R.layout.activity_main,
 * and the constructor keeps the root and looks up each child by id once, so callers read final
 * fields instead of searching the tree on each use.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavex.antiscroll.R;

/**
 * Exposes the views of the main screen's layout, looked up once at inflation.
 */
public final class ActivityMainBinding {
    public final LinearLayout rootLayout;
    public final TextView todayCountText;
    public final TextView timerText;
    public final RecyclerView usageList;
    public final TextView prevDay;
    public final TextView nextDay;
    public final TextView blockMode;
    public final TextView limitMode;
    public final TextView pauseMode;
    public final TextView editTime;
    public final TextView rateApp;
    public final TextView analytics;
    public final TextView premium;
    public final TextView settings;
    public final TextView goPremium;
    public final TextView enableService;
    public final TextView blockingStopped;

    public ActivityMainBinding(View root) {
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        this.rootLayout = (LinearLayout) root;
        // findViewById searches the whole tree under root and yields null when no view has the id,
        // so a field is null if the layout lacks that view.
        this.todayCountText = root.findViewById(R.id.todayCountText);
        this.timerText = root.findViewById(R.id.timerText);
        this.usageList = root.findViewById(R.id.usageList);
        this.prevDay = root.findViewById(R.id.prevDay);
        this.nextDay = root.findViewById(R.id.nextDay);
        this.blockMode = root.findViewById(R.id.blockMode);
        this.limitMode = root.findViewById(R.id.limitMode);
        this.pauseMode = root.findViewById(R.id.pauseMode);
        this.editTime = root.findViewById(R.id.editTime);
        this.rateApp = root.findViewById(R.id.rateApp);
        this.analytics = root.findViewById(R.id.analytics);
        this.premium = root.findViewById(R.id.premium);
        this.settings = root.findViewById(R.id.settings);
        this.goPremium = root.findViewById(R.id.goPremium);
        this.enableService = root.findViewById(R.id.enableService);
        this.blockingStopped = root.findViewById(R.id.blockingStopped);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root is returned unattached for
        // the caller to hand to setContentView.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
