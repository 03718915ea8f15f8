/*
 * Binds the section layout. It checks twelve child ids under its root and returns them as typed
 * fields, along with the root, which is stored twice. The checks run in field order and stop at
 * the first null. If several children are missing, the exception names only the earliest one. Both
 * inflate overloads funnel into bind, so no instance exists with a null field.
 */
package ca.zalbezo.try_before_you_buy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.try_before_you_buy.R;

public final class ViewVdpTbybWidgetBinding implements ViewBinding {

    /**
     * Private and exposed only through getRoot. tbybVdpSectionRootView below refers to this same
     * object.
     */
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final Button buyOnlineBtn;
    @NonNull
    public final TextView comfortOwnHomeTextview;
    @NonNull
    public final TextView freeAndFastDeliveryTextview;
    /**
     * A ConstraintLayout Group, which applies its visibility to the views it references. It must
     * still exist as a child, or bind fails like it does for any other id.
     */
    @NonNull
    public final Group groupTbyb;
    @NonNull
    public final TextView itsThatEasyTextview;
    @NonNull
    public final TextView loveItKeepItTextview;
    @NonNull
    public final TextView moneyBackGuaranteeTextview;
    @NonNull
    public final TextView reserveItDescription;
    @NonNull
    public final TextView rightToYourDoorTextview;
    /**
     * Typed only as View, as is tryBeforeYouBuyBtn, so callers get just the plain View API for
     * these two. Any widget class placed under these ids passes the lookup.
     */
    @NonNull
    public final View tbybInnerLayout;
    @NonNull
    public final ConstraintLayout tbybVdpSectionRootView;
    @NonNull
    public final TextView testDriveTextview;
    @NonNull
    public final View tryBeforeYouBuyBtn;
    @NonNull
    public final TextView tryBeforeYouBuyText;

    /**
     * Private. The argument order in bind must match this parameter list, because many parameters
     * share the TextView type and a swap would still compile.
     */
    private ViewVdpTbybWidgetBinding(@NonNull ConstraintLayout root, @NonNull Button buyOnlineBtn, @NonNull TextView comfortOwnHomeTextview, @NonNull TextView freeAndFastDeliveryTextview, @NonNull Group groupTbyb, @NonNull TextView itsThatEasyTextview, @NonNull TextView loveItKeepItTextview, @NonNull TextView moneyBackGuaranteeTextview, @NonNull TextView reserveItDescription, @NonNull TextView rightToYourDoorTextview, @NonNull View tbybInnerLayout, @NonNull ConstraintLayout tbybVdpSectionRootView, @NonNull TextView testDriveTextview, @NonNull View tryBeforeYouBuyBtn, @NonNull TextView tryBeforeYouBuyText) {
        this.root = root;
        this.buyOnlineBtn = buyOnlineBtn;
        this.comfortOwnHomeTextview = comfortOwnHomeTextview;
        this.freeAndFastDeliveryTextview = freeAndFastDeliveryTextview;
        this.groupTbyb = groupTbyb;
        this.itsThatEasyTextview = itsThatEasyTextview;
        this.loveItKeepItTextview = loveItKeepItTextview;
        this.moneyBackGuaranteeTextview = moneyBackGuaranteeTextview;
        this.reserveItDescription = reserveItDescription;
        this.rightToYourDoorTextview = rightToYourDoorTextview;
        this.tbybInnerLayout = tbybInnerLayout;
        this.tbybVdpSectionRootView = tbybVdpSectionRootView;
        this.testDriveTextview = testDriveTextview;
        this.tryBeforeYouBuyBtn = tryBeforeYouBuyBtn;
        this.tryBeforeYouBuyText = tryBeforeYouBuyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewVdpTbybWidgetBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so no parent layout params apply and attaching is left to the
      // caller.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVdpTbybWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so that the result is the section root, which bind needs.
      // Attaching happens in the next step when asked for.
      View root = inflater.inflate(R.layout.view_vdp_tbyb_widget, parent, false);
      if (attachToParent) {
        // A null parent with attachToParent true throws NullPointerException here, before any
        // lookup runs.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ViewVdpTbybWidgetBinding bind(@NonNull View rootView) {
        
        int id;
        // Every lookup below reassigns id first. A break leaves it naming the child that was not
        // found.
        missingId: {
            id = R.id.buy_online_btn;
            // The result type is inferred from the variable. A child with this id but a different
            // class throws ClassCastException rather than breaking out of the block.
            Button buyOnlineBtn = ViewBindings.findChildViewById(rootView, id);
            if (buyOnlineBtn == null) {
                break missingId;
            }
            
            id = R.id.comfort_own_home_textview;
            TextView comfortOwnHomeTextview = ViewBindings.findChildViewById(rootView, id);
            if (comfortOwnHomeTextview == null) {
                break missingId;
            }
            
            id = R.id.free_and_fast_delivery_textview;
            TextView freeAndFastDeliveryTextview = ViewBindings.findChildViewById(rootView, id);
            if (freeAndFastDeliveryTextview == null) {
                break missingId;
            }
            
            id = R.id.group_tbyb;
            Group groupTbyb = ViewBindings.findChildViewById(rootView, id);
            if (groupTbyb == null) {
                break missingId;
            }
            
            id = R.id.its_that_easy_textview;
            TextView itsThatEasyTextview = ViewBindings.findChildViewById(rootView, id);
            if (itsThatEasyTextview == null) {
                break missingId;
            }
            
            id = R.id.love_it_keep_it_textview;
            TextView loveItKeepItTextview = ViewBindings.findChildViewById(rootView, id);
            if (loveItKeepItTextview == null) {
                break missingId;
            }
            
            id = R.id.money_back_guarantee_textview;
            TextView moneyBackGuaranteeTextview = ViewBindings.findChildViewById(rootView, id);
            if (moneyBackGuaranteeTextview == null) {
                break missingId;
            }
            
            id = R.id.reserve_it_description;
            TextView reserveItDescription = ViewBindings.findChildViewById(rootView, id);
            if (reserveItDescription == null) {
                break missingId;
            }
            
            id = R.id.right_to_your_door_textview;
            TextView rightToYourDoorTextview = ViewBindings.findChildViewById(rootView, id);
            if (rightToYourDoorTextview == null) {
                break missingId;
            }
            
            id = R.id.tbyb_inner_layout;
            View tbybInnerLayout = ViewBindings.findChildViewById(rootView, id);
            if (tbybInnerLayout == null) {
                break missingId;
            }
            
            // Not looked up, because findChildViewById searches only below rootView and this field
            // names the root itself. If the root is not a ConstraintLayout, the cast throws
            // ClassCastException here, before the last three lookups run.
            ConstraintLayout tbybVdpSectionRootView = (ConstraintLayout) rootView;
            
            id = R.id.test_drive_textview;
            TextView testDriveTextview = ViewBindings.findChildViewById(rootView, id);
            if (testDriveTextview == null) {
                break missingId;
            }
            
            id = R.id.try_before_you_buy_btn;
            View tryBeforeYouBuyBtn = ViewBindings.findChildViewById(rootView, id);
            if (tryBeforeYouBuyBtn == null) {
                break missingId;
            }
            
            id = R.id.try_before_you_buy_text;
            TextView tryBeforeYouBuyText = ViewBindings.findChildViewById(rootView, id);
            if (tryBeforeYouBuyText == null) {
                break missingId;
            }

            // The root is passed both as root and as tbybVdpSectionRootView, so both getters reach
            // the same view.
            return new ViewVdpTbybWidgetBinding((ConstraintLayout) rootView, buyOnlineBtn, comfortOwnHomeTextview, freeAndFastDeliveryTextview, groupTbyb, itsThatEasyTextview, loveItKeepItTextview, moneyBackGuaranteeTextview, reserveItDescription, rightToYourDoorTextview, tbybInnerLayout, tbybVdpSectionRootView, testDriveTextview, tryBeforeYouBuyBtn, tryBeforeYouBuyText);
        }
        // For example, if only test_drive_textview is missing, id still holds that id, and the
        // message reads "Missing required view with ID: " followed by a name ending in
        // id/test_drive_textview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
