/*
 * Runs under Robolectric and checks that ChipOutlineProvider gives the chip's outline as a
 * rectangle equal to the chip drawable's bounds.
 */
package app.chip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.ContextThemeWrapper;

import com.beltavex.antiscroll.R;
import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChipOutlineProviderTest {
    @Test
    public void outlineFollowsChipDrawable() {
        // Chip needs a themed context, so the application is wrapped in AppTheme.
        Chip chip = new Chip(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        chip.getChipDrawable().setBounds(0, 0, 200, 48);
        Outline outline = new Outline();
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        Rect rect = new Rect();
        // getRect is false unless the outline was set as a rect, so this also checks its shape.
        assertTrue(outline.getRect(rect));
        assertEquals(new Rect(0, 0, 200, 48), rect);
    }
}
