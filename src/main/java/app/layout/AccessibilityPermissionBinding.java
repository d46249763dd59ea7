/*
 * Holds the root ConstraintLayout and the cancel TextView of one layout in final fields, set once
 * by the constructor so callers reach those views directly.
 */
package app.layout;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class AccessibilityPermissionBinding {
    public final ConstraintLayout rootLayout;
    public final TextView cancel;

    public AccessibilityPermissionBinding(ConstraintLayout constraintLayout, TextView cancel, ImageButton imageButton) {
        this.rootLayout = constraintLayout;
        this.cancel = cancel;
    }
}
