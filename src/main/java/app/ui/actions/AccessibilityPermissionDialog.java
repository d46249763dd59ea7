package app.ui.actions;

import android.content.Context;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.beltavex.antiscroll.R;

import app.compat.ContextHelper;
import app.layout.ToolbarBinding;
import app.views.ViewFinder;

/**
 * Bottom sheet that sends the user to the system accessibility settings. The binding is set in
 * onCreateView and cleared again in w().
 */
public class AccessibilityPermissionDialog extends BottomSheetDialogFragment {
    public static final int DEFAULT_CODE = 0;
    public ToolbarBinding binding;
    public AccessibilityPermissionDialog() {}
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.accessibility_permission, container, false);
        int id = R.id.cancel;
        TextView cancelTextView = (TextView) ViewFinder.findChildViewById(view, id);

        // Each lookup runs only if the previous view was found. The first missing view skips the
        // rest and falls through to the throw.
        if (cancelTextView != null) {
            id = R.id.cardview1;
            CardView card1 = (CardView) ViewFinder.findChildViewById(view, id);

            if (card1 != null) {
                id = R.id.cardview2;
                CardView card2 = (CardView) ViewFinder.findChildViewById(view, id);

                if (card2 != null) {
                    id = R.id.cardview3;
                    CardView card3 = (CardView) ViewFinder.findChildViewById(view, id);

                    if (card3 != null) {
                        id = R.id.description_text_view;
                        TextView descriptionTextView = (TextView) ViewFinder.findChildViewById(view, id);

                        if (descriptionTextView != null) {
                            id = R.id.enable_permissions_button;
                            ImageButton enablePermissionButton = (ImageButton) ViewFinder.findChildViewById(view, id);

                            if (enablePermissionButton != null) {
                                id = R.id.imageView3;
                                ImageView pointer1 = (ImageView) ViewFinder.findChildViewById(view, id);

                                if (pointer1 != null) {
                                    id = R.id.imageView7;
                                    ImageView pointer2 = (ImageView) ViewFinder.findChildViewById(view, id);

                                    if (pointer2 != null) {
                                        id = R.id.textView4;
                                        TextView textView4 = (TextView) ViewFinder.findChildViewById(view, id);

                                        if (textView4 != null) {
                                            id = R.id.title_text_view;
                                            TextView dialogTitle = (TextView) ViewFinder.findChildViewById(view, id);

                                            if (dialogTitle != null) {
                                                // Only the root, the cancel text and the enable
                                                // button are kept in the binding. The other views
                                                // are checked for presence but not stored.
                                                binding = new ToolbarBinding((ConstraintLayout) view, cancelTextView, enablePermissionButton);
                                                enablePermissionButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public final void onClick(View view) {
                                                        Intent intent = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
                                                        Fragment fragment = AccessibilityPermissionDialog.this;

                                                        // The click can arrive after the fragment has lost
                                                        // its host. Then there is nothing to start the
                                                        // settings screen from, so this throws instead of
                                                        // passing on a null context.
                                                        FragmentHostCallback host = fragment.t;

                                                        if (host == null) {
                                                            throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                                                        }

                                                        Context fragmentContext = host.c;
                                                        ContextHelper.ActivityStarter.startActivity(fragmentContext, intent, null);
                                                    }
                                                });
                                                // binding.textView is the cancel text handed to the
                                                // binding above.
                                                binding.textView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public final void onClick(View view) {
                                                        W();
                                                    }
                                                });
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
        // Reached only when a lookup returned null, and `id` is that view's ID.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @Override
    public final void C() {}
    @Override
    public final void w() {
        super.w();
        binding = null;
    }
}
