/*
 * Wraps the fragment_test_drive_reward_dialog layout so callers get its RelativeLayout root plus a
 * TableLayout and two TextViews as typed fields. The two inflate overloads build the view tree and
 * end in bind; bind can also be called directly on a view already inflated from this layout. bind
 * resolves each child by id once, and the instance afterwards only holds those references.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class FragmentTestDriveRewardDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TableLayout testDriveRewardDialogGiftCardTablelayout;

    @NonNull
    public final TextView testDriveRewardDialogMessage;

    @NonNull
    public final TextView testDriveRewardDialogTitle;

    private FragmentTestDriveRewardDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull TableLayout testDriveRewardDialogGiftCardTablelayout,
            @NonNull TextView testDriveRewardDialogMessage,
            @NonNull TextView testDriveRewardDialogTitle) {
        this.rootView = rootView;
        this.testDriveRewardDialogGiftCardTablelayout = testDriveRewardDialogGiftCardTablelayout;
        this.testDriveRewardDialogMessage = testDriveRewardDialogMessage;
        this.testDriveRewardDialogTitle = testDriveRewardDialogTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTestDriveRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTestDriveRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view by hand below, because with attachToRoot true the
        // inflater would return the parent rather than the layout root that bind needs. A given
        // parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_test_drive_reward_dialog, parent, false);
        // attachToParent true requires a non-null parent, since it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTestDriveRewardDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it at the first missing child in this
        // order. For example, if the table is found but the message view is not, the exception
        // names test_drive_reward_dialog_message and the title is never searched.
        missingId: {
            id = R.id.test_drive_reward_dialog_gift_card_tablelayout;
            TableLayout testDriveRewardDialogGiftCardTablelayout = ViewBindings.findChildViewById(rootView, id);
            if (testDriveRewardDialogGiftCardTablelayout == null) {
                break missingId;
            }

            id = R.id.test_drive_reward_dialog_message;
            TextView testDriveRewardDialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (testDriveRewardDialogMessage == null) {
                break missingId;
            }

            id = R.id.test_drive_reward_dialog_title;
            TextView testDriveRewardDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (testDriveRewardDialogTitle == null) {
                break missingId;
            }

            // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
            return new FragmentTestDriveRewardDialogBinding((RelativeLayout) rootView,
                    testDriveRewardDialogGiftCardTablelayout, testDriveRewardDialogMessage,
                    testDriveRewardDialogTitle);
        }
        // Turns the numeric id into its package:type/entry resource name so the error message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
