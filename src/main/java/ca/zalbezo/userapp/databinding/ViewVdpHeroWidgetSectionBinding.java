/*
 * Binds the eighteen child views of the view_vdp_hero_widget_section layout to typed final fields,
 * so code using the section reaches each one directly. Either inflate overload inflates the layout
 * and passes its root to bind. bind can also be given a tree inflated elsewhere. bind looks up
 * every child by R.id in a fixed order and, only if all are found, calls the private constructor
 * with them and the RelativeLayout root. A missing child produces a NullPointerException naming
 * the first absent ID, so a partially bound instance never exists.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.widget.TopAlignedTextView;

/**
 * Construction goes through bind alone, since the constructor is private. The object keeps
 * references into one inflated tree and no other state.
 */
public final class ViewVdpHeroWidgetSectionBinding implements ViewBinding {
  /**
   * bind casts the supplied root to RelativeLayout, so it throws ClassCastException if the
   * layout's top element has a different class.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * This and dividerContactlessBadges are typed as plain View, so a view of any class under these
   * IDs satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerContactlessBadges;

  @NonNull
  public final ImageView imgPriceBadge;

  /**
   * Both ConstraintLayout fields are containers inside the root. Their IDs must belong to androidx
   * ConstraintLayout views, or the assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout layoutContactlessBadges;

  @NonNull
  public final ConstraintLayout layoutVdpHeroSectionParent;

  @NonNull
  public final TextView txtBookAppointment;

  @NonNull
  public final TextView txtDelivery;

  @NonNull
  public final TextView txtHomeTestDrive;

  @NonNull
  public final TextView txtLiveChat;

  @NonNull
  public final TextView txtOnlineReservation;

  /**
   * The one field of the app's own TopAlignedTextView class. bind accepts only that class or a
   * subclass under txt_original_price, so a plain TextView there raises ClassCastException.
   */
  @NonNull
  public final TopAlignedTextView txtOriginalPrice;

  @NonNull
  public final TextView txtPaymentCalculator;

  @NonNull
  public final TextView txtPriceBelowBadge;

  @NonNull
  public final TextView txtTaxesLicensing;

  @NonNull
  public final TextView txtVdpCarfaxReport;

  @NonNull
  public final TextView txtVehiclePrice;

  @NonNull
  public final TextView txtVirtualAppraisal;

  /**
   * This LinearLayout is the last lookup in bind, so it is checked only after the seventeen before
   * it succeed.
   */
  @NonNull
  public final LinearLayout viewPriceAnalysisBadge;

  /**
   * Every argument has been null-checked by bind. Most share the TextView type, so their order
   * must match the call in bind exactly: a swap compiles but puts the wrong view behind a field.
   */
  private ViewVdpHeroWidgetSectionBinding(@NonNull RelativeLayout rootLayout, @NonNull View divider,
      @NonNull View dividerContactlessBadges, @NonNull ImageView imgPriceBadge,
      @NonNull ConstraintLayout layoutContactlessBadges,
      @NonNull ConstraintLayout layoutVdpHeroSectionParent,
      @NonNull TextView txtBookAppointment, @NonNull TextView txtDelivery,
      @NonNull TextView txtHomeTestDrive, @NonNull TextView txtLiveChat,
      @NonNull TextView txtOnlineReservation, @NonNull TopAlignedTextView txtOriginalPrice,
      @NonNull TextView txtPaymentCalculator, @NonNull TextView txtPriceBelowBadge,
      @NonNull TextView txtTaxesLicensing, @NonNull TextView txtVdpCarfaxReport,
      @NonNull TextView txtVehiclePrice, @NonNull TextView txtVirtualAppraisal,
      @NonNull LinearLayout viewPriceAnalysisBadge) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.dividerContactlessBadges = dividerContactlessBadges;
    this.imgPriceBadge = imgPriceBadge;
    this.layoutContactlessBadges = layoutContactlessBadges;
    this.layoutVdpHeroSectionParent = layoutVdpHeroSectionParent;
    this.txtBookAppointment = txtBookAppointment;
    this.txtDelivery = txtDelivery;
    this.txtHomeTestDrive = txtHomeTestDrive;
    this.txtLiveChat = txtLiveChat;
    this.txtOnlineReservation = txtOnlineReservation;
    this.txtOriginalPrice = txtOriginalPrice;
    this.txtPaymentCalculator = txtPaymentCalculator;
    this.txtPriceBelowBadge = txtPriceBelowBadge;
    this.txtTaxesLicensing = txtTaxesLicensing;
    this.txtVdpCarfaxReport = txtVdpCarfaxReport;
    this.txtVehiclePrice = txtVehiclePrice;
    this.txtVirtualAppraisal = txtVirtualAppraisal;
    this.viewPriceAnalysisBadge = viewPriceAnalysisBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewVdpHeroWidgetSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpHeroWidgetSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, yet a non-null parent still supplies the root's layout params.
    // The manual addView below keeps the layout's own root, not the parent, as the view handed to
    // bind.
    View root = inflater.inflate(R.layout.view_vdp_hero_widget_section, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpHeroWidgetSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Every break leaves this labeled block and skips the return, with id holding the ID just
    // tried. If txt_delivery is missing, the six lookups before it succeed and the exception names
    // txt_delivery.
    missingId: {
      id = R.id.divider;
      // findChildViewById searches rootView's descendants and returns null when none has this ID.
      // Its generic result is cast to the variable's type, so a view of the wrong class throws
      // ClassCastException instead of the missing-view exception.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_contactless_badges;
      View dividerContactlessBadges = ViewBindings.findChildViewById(rootView, id);
      if (dividerContactlessBadges == null) {
        break missingId;
      }

      id = R.id.img_price_badge;
      ImageView imgPriceBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgPriceBadge == null) {
        break missingId;
      }

      id = R.id.layout_contactless_badges;
      ConstraintLayout layoutContactlessBadges = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactlessBadges == null) {
        break missingId;
      }

      id = R.id.layout_vdp_hero_section_parent;
      ConstraintLayout layoutVdpHeroSectionParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutVdpHeroSectionParent == null) {
        break missingId;
      }

      id = R.id.txt_book_appointment;
      TextView txtBookAppointment = ViewBindings.findChildViewById(rootView, id);
      if (txtBookAppointment == null) {
        break missingId;
      }

      id = R.id.txt_delivery;
      TextView txtDelivery = ViewBindings.findChildViewById(rootView, id);
      if (txtDelivery == null) {
        break missingId;
      }

      id = R.id.txt_home_test_drive;
      TextView txtHomeTestDrive = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeTestDrive == null) {
        break missingId;
      }

      id = R.id.txt_live_chat;
      TextView txtLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveChat == null) {
        break missingId;
      }

      id = R.id.txt_online_reservation;
      TextView txtOnlineReservation = ViewBindings.findChildViewById(rootView, id);
      if (txtOnlineReservation == null) {
        break missingId;
      }

      id = R.id.txt_original_price;
      TopAlignedTextView txtOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtOriginalPrice == null) {
        break missingId;
      }

      id = R.id.txt_payment_calculator;
      TextView txtPaymentCalculator = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentCalculator == null) {
        break missingId;
      }

      id = R.id.txt_price_below_badge;
      TextView txtPriceBelowBadge = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceBelowBadge == null) {
        break missingId;
      }

      id = R.id.txt_taxes_licensing;
      TextView txtTaxesLicensing = ViewBindings.findChildViewById(rootView, id);
      if (txtTaxesLicensing == null) {
        break missingId;
      }

      id = R.id.txt_vdp_carfax_report;
      TextView txtVdpCarfaxReport = ViewBindings.findChildViewById(rootView, id);
      if (txtVdpCarfaxReport == null) {
        break missingId;
      }

      id = R.id.txt_vehicle_price;
      TextView txtVehiclePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtVehiclePrice == null) {
        break missingId;
      }

      id = R.id.txt_virtual_appraisal;
      TextView txtVirtualAppraisal = ViewBindings.findChildViewById(rootView, id);
      if (txtVirtualAppraisal == null) {
        break missingId;
      }

      id = R.id.view_price_analysis_badge;
      LinearLayout viewPriceAnalysisBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceAnalysisBadge == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null, which guarantees the @NonNull
      // fields.
      return new ViewVdpHeroWidgetSectionBinding((RelativeLayout) rootView, divider,
          dividerContactlessBadges, imgPriceBadge, layoutContactlessBadges,
          layoutVdpHeroSectionParent, txtBookAppointment, txtDelivery, txtHomeTestDrive,
          txtLiveChat, txtOnlineReservation, txtOriginalPrice, txtPaymentCalculator,
          txtPriceBelowBadge, txtTaxesLicensing, txtVdpCarfaxReport, txtVehiclePrice,
          txtVirtualAppraisal, viewPriceAnalysisBadge);
    }
    // Converts the failing numeric ID into its package:type/entry resource name so the message is
    // readable. An ID unknown to these resources makes getResourceName throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
