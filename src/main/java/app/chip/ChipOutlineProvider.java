/*
 * Supplies a Chip's view outline by copying it from the chip's ChipDrawable when one is present.
 */
package app.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final void getOutline(View ignored, Outline outline) {
        // The drawable is read on every call, so one set after construction is still used; a
        // non-ChipDrawable value would fail this cast.
        final ChipDrawable drawable = (ChipDrawable) chip.getChipDrawable();
        if (drawable != null) {
            drawable.getOutline(outline);
        } else {
            // Without a drawable the outline is made fully transparent.
            outline.setAlpha(0.0F);
        }
    }
}
