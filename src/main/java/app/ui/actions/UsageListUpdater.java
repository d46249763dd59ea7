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

/**
 * Invoked with a DailyUsage; rebuilds the activity's platform rows and installs a fresh adapter
 * and layout manager on the usage list.
 */
public final class UsageListUpdater extends Lambda implements Function1 {
    public final MainActivity activity;

    public UsageListUpdater(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        DailyUsage entity = (DailyUsage) obj;
        entity.instagram = entity.instagram;
        entity.youtube = entity.youtube;
        entity.tiktok = entity.tiktok;
        entity.snapchat = entity.snapchat;
        MainActivity activity2 = this.activity;
        // The list is refilled on every call, so clearing it first keeps repeated updates from
        // stacking duplicate rows.
        activity2.platforms.clear();

        // Each platform's share of the total usage, in percent; 0 when there is no total yet.
        float percent;

        // Share of total in percent, e.g. tiktok 30 of a total of 120 gives 25.0; a null or zero
        // total yields 0 so nothing divides by zero.
        percent = activity2.viewModel.totalUsageLive.getValue() != null && ((Number) this.activity.viewModel.totalUsageLive.getValue()).longValue() != 0L ? ((float) entity.tiktok / ((Number) this.activity.viewModel.totalUsageLive.getValue()).floatValue() * 100) : 0.0F;
        // Rows appear in the order they are added here, not sorted by usage.
        activity2.platforms.add(new PlatformUsage("TikTok", entity.tiktok, R.drawable.tt_icon, percent));

        percent = this.activity.viewModel.totalUsageLive.getValue() != null && ((Number) this.activity.viewModel.totalUsageLive.getValue()).longValue() != 0L ? ((float) entity.youtube / ((Number) this.activity.viewModel.totalUsageLive.getValue()).floatValue() * 100) : 0.0F;
        activity2.platforms.add(new PlatformUsage("Youtube shorts", entity.youtube, R.drawable.yt_icon, percent));

        percent = this.activity.viewModel.totalUsageLive.getValue() != null && ((Number) this.activity.viewModel.totalUsageLive.getValue()).longValue() != 0L ? ((float) entity.instagram / ((Number) this.activity.viewModel.totalUsageLive.getValue()).floatValue() * 100) : 0.0F;
        activity2.platforms.add(new PlatformUsage("Instagram reels", entity.instagram, R.drawable.insta_icon, percent));

        percent = this.activity.viewModel.totalUsageLive.getValue() != null && ((Number) this.activity.viewModel.totalUsageLive.getValue()).longValue() != 0L ? ((float) entity.facebook / ((Number) this.activity.viewModel.totalUsageLive.getValue()).floatValue() * 100) : 0.0F;
        activity2.platforms.add(new PlatformUsage("Facebook reels", entity.facebook, R.drawable.fb_icon, percent));

        percent = this.activity.viewModel.totalUsageLive.getValue() != null && ((Number) this.activity.viewModel.totalUsageLive.getValue()).longValue() != 0L ? ((float) entity.snapchat / ((Number) this.activity.viewModel.totalUsageLive.getValue()).floatValue() * 100) : 0.0F;
        activity2.platforms.add(new PlatformUsage("Snapchat spotlight", entity.snapchat, R.drawable.snap_icon, percent));

        ActivityMainBinding binding = activity2.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            // Ends this path even if the call returns, so binding is non-null below.
            throw null;
        }
        // The adapter is given the activity's own list, so it must be filled before this point.
        final UsageAdapter adapter = new UsageAdapter(activity2.platforms);
        binding.usageList.setAdapter(adapter);
        ActivityMainBinding binding2 = activity2.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity2);
        binding2.usageList.setLayoutManager(layoutManager);
        return Unit.INSTANCE;
    }
}
