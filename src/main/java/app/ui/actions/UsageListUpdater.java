/*
 * Rebuilds the main screen's usage list each time it is called with a DailyUsage value, acting as
 * a one-argument Kotlin function. It clears the activity's shared platforms list and adds five
 * entries in fixed order, each with its time and its share of the view model's current total. It
 * then gives the RecyclerView a new UsageAdapter over that same list, plus a vertical
 * LinearLayoutManager. The activity's binding must already be set, or the call throws.
 */
package app.ui.actions;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.beltavex.antiscroll.R;
import com.beltavex.antiscroll.ui.main.MainActivity;

import app.layout.ActivityMainBinding;
import model.DailyUsage;
import model.PlatformUsage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UsageListUpdater extends Lambda implements Function1 {
    public final MainActivity activity;

    public UsageListUpdater(MainActivity activity) {
        // Arity 1 is passed to Lambda to match Function1.
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast is unchecked; an argument that is not a DailyUsage throws ClassCastException.
        DailyUsage usage = (DailyUsage) obj;
        // Cleared first so repeated calls replace the five entries instead of appending
        // duplicates.
        activity.platforms.clear();

        // Each platform's share of the total usage, in percent; 0 when there is no total yet.
        float percent;

        // For example, a usage of 30 with a total of 120 gives 30 / 120 * 100 = 25.0. The total is
        // read from the view model, not summed from these five values, so the percentages need not
        // add up to 100.
        percent = activity.viewModel.totalUsageLive.getValue() != null && activity.viewModel.totalUsageLive.getValue().longValue() != 0L ? ((float) usage.tiktok / activity.viewModel.totalUsageLive.getValue().floatValue() * 100) : 0.0F;
        activity.platforms.add(new PlatformUsage("TikTok", usage.tiktok, R.drawable.tt_icon, percent));

        percent = activity.viewModel.totalUsageLive.getValue() != null && activity.viewModel.totalUsageLive.getValue().longValue() != 0L ? ((float) usage.youtube / activity.viewModel.totalUsageLive.getValue().floatValue() * 100) : 0.0F;
        activity.platforms.add(new PlatformUsage("Youtube shorts", usage.youtube, R.drawable.yt_icon, percent));

        percent = activity.viewModel.totalUsageLive.getValue() != null && activity.viewModel.totalUsageLive.getValue().longValue() != 0L ? ((float) usage.instagram / activity.viewModel.totalUsageLive.getValue().floatValue() * 100) : 0.0F;
        activity.platforms.add(new PlatformUsage("Instagram reels", usage.instagram, R.drawable.insta_icon, percent));

        percent = activity.viewModel.totalUsageLive.getValue() != null && activity.viewModel.totalUsageLive.getValue().longValue() != 0L ? ((float) usage.facebook / activity.viewModel.totalUsageLive.getValue().floatValue() * 100) : 0.0F;
        activity.platforms.add(new PlatformUsage("Facebook reels", usage.facebook, R.drawable.fb_icon, percent));

        percent = activity.viewModel.totalUsageLive.getValue() != null && activity.viewModel.totalUsageLive.getValue().longValue() != 0L ? ((float) usage.snapchat / activity.viewModel.totalUsageLive.getValue().floatValue() * 100) : 0.0F;
        activity.platforms.add(new PlatformUsage("Snapchat spotlight", usage.snapchat, R.drawable.snap_icon, percent));

        ActivityMainBinding binding = activity.binding;
        // throwUninitializedPropertyAccessException always throws; the throw null after it exists
        // only to satisfy the compiler.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A fresh adapter on each call rebinds every row, so the cleared and refilled list needs
        // no change notification.
        final UsageAdapter adapter = new UsageAdapter(activity.platforms);
        binding.usageList.setAdapter(adapter);
        ActivityMainBinding binding2 = activity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // LinearLayoutManager is vertical by default, and it is replaced on each call along with
        // the adapter.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding2.usageList.setLayoutManager(layoutManager);
        // Unit is the Kotlin no-value result that Function1 expects.
        return Unit.INSTANCE;
    }
}
