/*
 * Holds the next button and a text view of one layout in final fields, assigned once by the
 * constructor so callers can reach both views without looking them up.
 */
package app.layout;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivitySliderBinding {
    public final AppCompatButton btnNext;
    public final TextView textView;

    public ActivitySliderBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, TextView textView) {
        this.btnNext = appCompatButton;
        this.textView = textView;
    }
}
