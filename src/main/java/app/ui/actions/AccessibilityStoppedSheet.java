/*
 * Shows a bottom sheet built from the accessibility_stopped_permission layout, checks that each
 * expected child view is present, and makes its one image button open the system screen where this
 * app is granted permission to draw over other apps. onCreateView creates the binding and returns
 * its root, and onDestroyView drops the binding, so the binding exists only while the view does.
 * If the layout lacks any checked child, onCreateView throws instead of returning a view.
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

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.beltavex.antiscroll.R;

import app.layout.AccessibilityStoppedPermissionBinding;
import androidx.viewbinding.ViewBindings;

public class AccessibilityStoppedSheet extends BottomSheetDialogFragment {
    public static final int defaultCode = 0;
    /**
     * Set only after onCreateView has found every checked child. It is null before that and again
     * after onDestroyView, so it must not be read outside the view's lifetime.
     */
    public AccessibilityStoppedPermissionBinding binding;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself;
        // container only supplies layout params for inflation.
        final View view = inflater.inflate(R.layout.accessibility_stopped_permission, container, false);
        // Every required child is looked up in turn; the id of the first missing one is reported below.
        int missingId = R.id.cancel;
        // missingId is set before each test, so a failure at any depth leaves it naming the view
        // that was not found. For example, if cardview3 is absent, cancel, cardview1 and cardview2
        // pass and missingId stays cardview3. The other children are only checked for presence and
        // then dropped.
        if ((TextView) ViewBindings.findChildViewById(view, R.id.cancel) != null) {
            missingId = R.id.cardview1;
            if ((CardView) ViewBindings.findChildViewById(view, R.id.cardview1) != null) {
                missingId = R.id.cardview2;
                if ((CardView) ViewBindings.findChildViewById(view, R.id.cardview2) != null) {
                    missingId = R.id.cardview3;
                    if ((CardView) ViewBindings.findChildViewById(view, R.id.cardview3) != null) {
                        missingId = R.id.cardview4;
                        if ((CardView) ViewBindings.findChildViewById(view, R.id.cardview4) != null) {
                            missingId = R.id.description_text_view;
                            if ((TextView) ViewBindings.findChildViewById(view, R.id.description_text_view) != null) {
                                missingId = R.id.enable_permissions_button;
                                // Only the button is kept in a variable, since it is handed to the
                                // binding and receives the click listener.
                                final ImageButton button = (ImageButton) ViewBindings.findChildViewById(view,
                                        R.id.enable_permissions_button);
                                if (button != null) {
                                    missingId = R.id.imageView3;
                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.imageView3) != null) {
                                        missingId = R.id.imageView7;
                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.imageView7) != null) {
                                            missingId = R.id.textView4;
                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.textView4) != null) {
                                                missingId = R.id.title_text_view;
                                                if ((TextView) ViewBindings.findChildViewById(view,
                                                        R.id.title_text_view) != null) {
                                                    // The cast assumes the inflated root is a
                                                    // ConstraintLayout; the binding keeps that root and
                                                    // the button.
                                                    this.binding = new AccessibilityStoppedPermissionBinding((ConstraintLayout) view, button);
                                                    button.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public final void onClick(final View v) {
                                                            final int code = AccessibilityStoppedSheet.defaultCode;
                                                            // Opens the system settings page for drawing over
                                                            // other apps. The package: URI built from this app's
                                                            // package name scopes the page to this app's own
                                                            // entry rather than the full list.
                                                            final Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                                                            intent.setData(Uri.parse("package:" + requireContext().getPackageName()));
                                                            // Any result comes back to this fragment's
                                                            // onActivityResult tagged with request code 1234.
                                                            startActivityForResult(intent, 1234);
                                                        }
                                                    });
                                                    // Reached only when every check passed, so binding
                                                    // is non-null here.
                                                    return this.binding.rootLayout;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some check failed; getResourceName turns the numeric id into its
        // readable package:type/name form for the message.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so the fragment keeps no reference to the destroyed view hierarchy;
        // the next onCreateView builds a new binding.
        this.binding = null;
    }
}
