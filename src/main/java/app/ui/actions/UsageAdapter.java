/*
 * Shows per-platform usage rows in a RecyclerView, one platform_item row for each entry of the
 * list passed to the constructor. onCreateViewHolder inflates a row and caches its four child
 * views in a UsageViewHolder. onBindViewHolder copies one entry's icon, name, formatted time and
 * progress into those views. The adapter reads the very list it was given, not a copy, so changes
 * to that list appear only after the RecyclerView is told to rebind.
 */
package app.ui.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltavex.antiscroll.R;

import model.PlatformUsage;
import util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UsageAdapter extends RecyclerView.Adapter {

    public final List<PlatformUsage> items;

    public UsageAdapter(final ArrayList dataList) {
        super();
        // Fails fast on a null list, with a message naming dataList.
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        this.items = dataList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.platform_item,
                parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new UsageViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final PlatformUsage item = this.items.get(position);
        // The cast holds because onCreateViewHolder only ever creates a UsageViewHolder.
        final UsageViewHolder viewHolder = (UsageViewHolder) holder;
        viewHolder.iconView.setImageResource(item.iconRes);
        viewHolder.nameView.setText(item.name);
        viewHolder.usageView.setText(TimeFormatter.format(item.usage));
        // The progress value is truncated to an int, so 37.9 shows as 37 on a bar whose default
        // maximum is 100.
        viewHolder.progressBar.setProgress((int) item.progress);
    }

    @Override
    public final int getItemCount() {
        // An empty list yields zero rows and no bind calls.
        return this.items.size();
    }

    public final class UsageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView usageView;
        public final ProgressBar progressBar;

        /**
         * Each child is looked up once here so binding needs no findViewById calls. The not-null
         * checks throw if the row layout lacks one of the ids.
         */
        public UsageViewHolder(final View view) {
            super(view);
            View child;
            child = view.findViewById(R.id.imageView2);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.imageView2)");
            this.iconView = (ImageView) child;
            child = view.findViewById(R.id.platformName);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.platformName)");
            this.nameView = (TextView) child;
            child = view.findViewById(R.id.platformUsage);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.platformUsage)");
            this.usageView = (TextView) child;
            child = view.findViewById(R.id.progressBar);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.progressBar)");
            this.progressBar = (ProgressBar) child;
        }
    }
}
