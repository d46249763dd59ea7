package app.layout;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Exposes the root layout and text view passed in; both are fixed at construction.
 */
public final class ToolbarBinding {
    public final ConstraintLayout rootLayout;
    public final TextView textView;

    public ToolbarBinding(ConstraintLayout constraintLayout, TextView textView, ImageButton imageButton) {
        this.rootLayout = constraintLayout;
        this.textView = textView;
    }
}
