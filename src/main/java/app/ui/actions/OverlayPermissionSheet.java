/*
 * Builds a bottom sheet from the overlay_permission layout, verifies five child views before use,
 * and makes its image button open the system overlay-permission settings for this app. The binding
 * is created in onCreateView and cleared in onDestroyView, so it exists only while the view does.
 * If a child is missing, onCreateView throws a NullPointerException naming it rather than showing
 * a partial sheet.
 */
package app.ui.actions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.beltavex.antiscroll.R;

import app.layout.OverlayPermissionBinding;
import androidx.viewbinding.ViewBindings;

public class OverlayPermissionSheet extends BottomSheetDialogFragment {
    public static final int defaultCode = 0;
    public OverlayPermissionBinding binding;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.overlay_permission, container, false);
        // Every required child is looked up in turn; the id of the first missing one is reported below.
        int missingId = R.id.description_text_view;
        // missingId is updated before each test. If only title_text_view is absent, the first four
        // checks pass and the exception names title_text_view.
        if ((TextView) ViewBindings.findChildViewById(view, R.id.description_text_view) != null) {
            missingId = R.id.enable_permissions_button;
            final ImageButton button = (ImageButton) ViewBindings.findChildViewById(view, R.id.enable_permissions_button);
            if (button != null) {
                missingId = R.id.imageView7;
                if ((ImageView) ViewBindings.findChildViewById(view, R.id.imageView7) != null) {
                    missingId = R.id.textView4;
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.textView4) != null) {
                        missingId = R.id.title_text_view;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.title_text_view) != null) {
                            // The root is cast to ConstraintLayout; the binding keeps it together
                            // with the button.
                            this.binding = new OverlayPermissionBinding((ConstraintLayout) view, button);
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(final View v) {
                                    final int code = OverlayPermissionSheet.defaultCode;
                                    final Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                                    // The package: URI with this app's package name opens the
                                    // settings page for this app alone.
                                    intent.setData(Uri.parse("package:" + requireContext().getPackageName()));
                                    // The result returns to this fragment's onActivityResult under
                                    // request code 1234.
                                    startActivityForResult(intent, 1234);
                                }
                            });
                            return this.binding.rootLayout;
                        }
                    }
                }
            }
        }
        // Only reached after a failed check; the id becomes a readable resource name for the
        // exception text.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding once the view is destroyed keeps the fragment from holding the old
        // views.
        this.binding = null;
    }
}
