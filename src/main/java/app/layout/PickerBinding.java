/*
 * Groups a root layout, a confirm button and two number pickers of one layout in final fields, all
 * set once by the constructor.
 */
package app.layout;

import android.widget.ImageButton;
import android.widget.NumberPicker;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PickerBinding {
    public final ImageButton confirm;
    public final NumberPicker leftPicker;
    public final ConstraintLayout rootLayout;
    public final NumberPicker rightPicker;

    /**
     * Arguments map onto the fields in the order given, so passing the pickers swapped also swaps
     * which one is left and which is right.
     */
    public PickerBinding(ConstraintLayout constraintLayout, ImageButton confirm, NumberPicker leftPicker, NumberPicker rightPicker) {
        this.rootLayout = constraintLayout;
        this.confirm = confirm;
        this.leftPicker = leftPicker;
        this.rightPicker = rightPicker;
    }
}
