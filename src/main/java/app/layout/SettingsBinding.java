/*
 * Binds the settings screen's switches and rate text by id once, from a view inflated out of
 * R.layout.settings or one passed to the public constructor.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.beltavex.antiscroll.R;

/**
 * Exposes the views of the settings layout, looked up once at inflation.
 */
public final class SettingsBinding {
    public final LinearLayout rootLayout;
    public final SwitchCompat overlaySwitch;
    public final SwitchCompat accessibilitySwitch;
    public final TextView rateUs;

    public SettingsBinding(View root) {
        // Any root passed in, not only one from inflate, must be a LinearLayout or this cast
        // throws.
        this.rootLayout = (LinearLayout) root;
        this.overlaySwitch = root.findViewById(R.id.overlaySwitch);
        this.accessibilitySwitch = root.findViewById(R.id.accessibilitySwitch);
        this.rateUs = root.findViewById(R.id.rateUs);
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return new SettingsBinding(inflater.inflate(R.layout.settings, null, false));
    }
}
