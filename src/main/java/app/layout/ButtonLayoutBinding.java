package app.layout;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Exposes the root layout passed in, fixed at construction.
 */
public final class ButtonLayoutBinding {
    public final ConstraintLayout rootLayout;

    public ButtonLayoutBinding(ConstraintLayout constraintLayout, ImageButton imageButton) {
        this.rootLayout = constraintLayout;
    }
}
