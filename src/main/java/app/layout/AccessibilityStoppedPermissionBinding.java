/*
 * Keeps the root ConstraintLayout of one layout in a final field, set once by the constructor for
 * callers to reach directly.
 */
package app.layout;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class AccessibilityStoppedPermissionBinding {
    public final ConstraintLayout rootLayout;

    public AccessibilityStoppedPermissionBinding(ConstraintLayout constraintLayout, ImageButton imageButton) {
        this.rootLayout = constraintLayout;
    }
}
