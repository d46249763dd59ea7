/*
 * Inflates a bottom sheet, checks that each of ten required child views exists, and wires two of
 * them: the enable button opens the system accessibility settings screen and the cancel text
 * dismisses the sheet. The lookups run in a fixed order through nested null checks. The variable
 * id always holds the id of the view most recently looked up, so when a check fails the thrown
 * exception names the first view that is missing.
 */
package app.ui.actions;

import android.content.Intent;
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

import app.layout.AccessibilityPermissionBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Bottom sheet that sends the user to the system accessibility settings. The binding is set in
 * onCreateView and cleared again in onDestroyView().
 */
public class AccessibilityPermissionDialog extends BottomSheetDialogFragment {
    public static final int DEFAULT_CODE = 0;
    /**
     * Holds only the root layout, the cancel view and the enable button. The other looked-up views
     * are checked for presence but are not stored.
     */
    public AccessibilityPermissionBinding binding;
    /**
     * The fragment manager needs a public no-argument constructor so it can re-create the sheet on
     * its own, for example after a configuration change.
     */
    public AccessibilityPermissionDialog() {}
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself. The
        // container is used only for layout parameters.
        View view = inflater.inflate(R.layout.accessibility_permission, container, false);
        // id is reassigned before each lookup, so if a check fails, id still names the view that
        // was not found.
        int id = R.id.cancel;
        TextView cancelTextView = (TextView) ViewBindings.findChildViewById(view, id);

        if (cancelTextView != null) {
            id = R.id.cardview1;
            CardView card1 = (CardView) ViewBindings.findChildViewById(view, id);

            if (card1 != null) {
                id = R.id.cardview2;
                CardView card2 = (CardView) ViewBindings.findChildViewById(view, id);

                if (card2 != null) {
                    id = R.id.cardview3;
                    CardView card3 = (CardView) ViewBindings.findChildViewById(view, id);

                    if (card3 != null) {
                        id = R.id.description_text_view;
                        TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(view, id);

                        if (descriptionTextView != null) {
                            id = R.id.enable_permissions_button;
                            ImageButton enablePermissionButton = (ImageButton) ViewBindings.findChildViewById(view, id);

                            if (enablePermissionButton != null) {
                                id = R.id.imageView3;
                                ImageView pointer1 = (ImageView) ViewBindings.findChildViewById(view, id);

                                if (pointer1 != null) {
                                    id = R.id.imageView7;
                                    ImageView pointer2 = (ImageView) ViewBindings.findChildViewById(view, id);

                                    if (pointer2 != null) {
                                        id = R.id.textView4;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);

                                        if (textView4 != null) {
                                            id = R.id.title_text_view;
                                            TextView dialogTitle = (TextView) ViewBindings.findChildViewById(view, id);

                                            if (dialogTitle != null) {
                                                // The cast requires the layout's top element to be a
                                                // ConstraintLayout.
                                                binding = new AccessibilityPermissionBinding((ConstraintLayout) view, cancelTextView, enablePermissionButton);
                                                enablePermissionButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public final void onClick(View view) {
                                                        // Opens the system screen that lists accessibility
                                                        // services. The sheet is not dismissed, so it is
                                                        // still showing when the user returns.
                                                        Intent intent = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);

                                                        startActivity(intent);
                                                    }
                                                });
                                                binding.cancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public final void onClick(View view) {
                                                        dismiss();
                                                    }
                                                });
                                                // This is the same view that was inflated above, now
                                                // reached through the binding.
                                                return binding.rootLayout;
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
        // Reached only when a lookup returned null. getResourceName turns the id into its full
        // resource name, so a missing title view produces a message ending in title_text_view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
