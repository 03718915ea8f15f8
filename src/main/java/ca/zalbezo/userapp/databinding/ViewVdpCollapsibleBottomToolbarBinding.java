/*
 * Wraps the view_vdp_collapsible_bottom_toolbar layout, whose root is an appcompat Toolbar. It
 * holds a text block, two lead buttons, three image buttons, four title and subtitle text views, a
 * divider and a lead-button row. bind looks up twelve children by id in a fixed order and stops at
 * the first absent one with a NullPointerException naming it; the root itself fills
 * vdpBottomToolBar without a lookup. Both inflate overloads reduce to inflating the root detached
 * and passing it to bind, so a caller gets either all thirteen public fields set or an exception.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

/**
 * The view binding of <em>@layout/view_vdp_collapsible_bottom_toolbar</em>.
 */
public final class ViewVdpCollapsibleBottomToolbarBinding implements ViewBinding {
  /**
   * Same object as vdpBottomToolBar; getRoot returns it.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final RelativeLayout bottomToolbarTextLayout;

  @NonNull
  public final Button ctaCallOrTbybLead;

  @NonNull
  public final Button ctaMessageLead;

  /**
   * Not looked up by id: bind passes the root view here, so this field and getRoot always refer to
   * one Toolbar.
   */
  @NonNull
  public final Toolbar vdpBottomToolBar;

  @NonNull
  public final ImageButton vdpBottomToolBarCall;

  @NonNull
  public final ImageButton vdpBottomToolBarPriceAlert;

  @NonNull
  public final ImageButton vdpBottomToolBarSaveToGarage;

  @NonNull
  public final TextView vdpBottomToolBarSubtitle;

  @NonNull
  public final TextView vdpBottomToolBarTitleFirstLine;

  @NonNull
  public final TextView vdpBottomToolBarTitleSecondLine;

  @NonNull
  public final TextView vdpBottomToolBarTitleSmallLine;

  /**
   * Typed as a plain View, so any view type under view_divider_lead_cta is accepted without a
   * cast.
   */
  @NonNull
  public final View viewDividerLeadCta;

  @NonNull
  public final LinearLayout viewParentLeadCta;

  /**
   * Takes the root and vdpBottomToolBar as separate arguments, although bind supplies the same
   * view for both. Because it is private, bind is the only way in.
   */
  private ViewVdpCollapsibleBottomToolbarBinding(@NonNull Toolbar rootView,
      @NonNull RelativeLayout bottomToolbarTextLayout, @NonNull Button ctaCallOrTbybLead,
      @NonNull Button ctaMessageLead, @NonNull Toolbar vdpBottomToolBar,
      @NonNull ImageButton vdpBottomToolBarCall, @NonNull ImageButton vdpBottomToolBarPriceAlert,
      @NonNull ImageButton vdpBottomToolBarSaveToGarage, @NonNull TextView vdpBottomToolBarSubtitle,
      @NonNull TextView vdpBottomToolBarTitleFirstLine,
      @NonNull TextView vdpBottomToolBarTitleSecondLine,
      @NonNull TextView vdpBottomToolBarTitleSmallLine, @NonNull View viewDividerLeadCta,
      @NonNull LinearLayout viewParentLeadCta) {
    this.rootView = rootView;
    this.bottomToolbarTextLayout = bottomToolbarTextLayout;
    this.ctaCallOrTbybLead = ctaCallOrTbybLead;
    this.ctaMessageLead = ctaMessageLead;
    this.vdpBottomToolBar = vdpBottomToolBar;
    this.vdpBottomToolBarCall = vdpBottomToolBarCall;
    this.vdpBottomToolBarPriceAlert = vdpBottomToolBarPriceAlert;
    this.vdpBottomToolBarSaveToGarage = vdpBottomToolBarSaveToGarage;
    this.vdpBottomToolBarSubtitle = vdpBottomToolBarSubtitle;
    this.vdpBottomToolBarTitleFirstLine = vdpBottomToolBarTitleFirstLine;
    this.vdpBottomToolBarTitleSecondLine = vdpBottomToolBarTitleSecondLine;
    this.vdpBottomToolBarTitleSmallLine = vdpBottomToolBarTitleSmallLine;
    this.viewDividerLeadCta = viewDividerLeadCta;
    this.viewParentLeadCta = viewParentLeadCta;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpCollapsibleBottomToolbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpCollapsibleBottomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the returned view is the Toolbar root rather than the
    // parent. addView then attaches it, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.view_vdp_collapsible_bottom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpCollapsibleBottomToolbarBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order. For example, if cta_message_lead and
    // vdp_bottom_tool_bar_subtitle are both missing, the block exits at cta_message_lead and the
    // message names only that id.
    missingId: {
      id = R.id.bottom_toolbar_text_layout;
      RelativeLayout bottomToolbarTextLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbarTextLayout == null) {
        break missingId;
      }

      id = R.id.cta_call_or_tbyb_lead;
      Button ctaCallOrTbybLead = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ctaCallOrTbybLead == null) {
        break missingId;
      }

      id = R.id.cta_message_lead;
      Button ctaMessageLead = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ctaMessageLead == null) {
        break missingId;
      }

      // The root is cast to Toolbar without an id check. A root of another type throws
      // ClassCastException here, after the three earlier lookups have already passed.
      Toolbar vdpBottomToolBar = (Toolbar) rootView;

      id = R.id.vdp_bottom_tool_bar_call;
      // Call, price alert and save-to-garage are each cast to ImageButton. A different widget
      // under any of these ids throws ClassCastException rather than the missing-view error.
      ImageButton vdpBottomToolBarCall = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (vdpBottomToolBarCall == null) {
        break missingId;
      }

      id = R.id.vdp_bottom_tool_bar_price_alert;
      ImageButton vdpBottomToolBarPriceAlert = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (vdpBottomToolBarPriceAlert == null) {
        break missingId;
      }

      id = R.id.vdp_bottom_tool_bar_save_to_garage;
      ImageButton vdpBottomToolBarSaveToGarage = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (vdpBottomToolBarSaveToGarage == null) {
        break missingId;
      }

      id = R.id.vdp_bottom_tool_bar_subtitle;
      TextView vdpBottomToolBarSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vdpBottomToolBarSubtitle == null) {
        break missingId;
      }

      id = R.id.vdp_bottom_tool_bar_title_first_line;
      TextView vdpBottomToolBarTitleFirstLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vdpBottomToolBarTitleFirstLine == null) {
        break missingId;
      }

      id = R.id.vdp_bottom_tool_bar_title_second_line;
      TextView vdpBottomToolBarTitleSecondLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vdpBottomToolBarTitleSecondLine == null) {
        break missingId;
      }

      id = R.id.vdp_bottom_tool_bar_title_small_line;
      TextView vdpBottomToolBarTitleSmallLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vdpBottomToolBarTitleSmallLine == null) {
        break missingId;
      }

      id = R.id.view_divider_lead_cta;
      View viewDividerLeadCta = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerLeadCta == null) {
        break missingId;
      }

      // Last lookup; getting past it means all twelve ids were found.
      id = R.id.view_parent_lead_cta;
      LinearLayout viewParentLeadCta = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewParentLeadCta == null) {
        break missingId;
      }

      // The root is cast to Toolbar a second time for rootView; the earlier cast already ensures
      // it succeeds.
      return new ViewVdpCollapsibleBottomToolbarBinding((Toolbar) rootView, bottomToolbarTextLayout,
          ctaCallOrTbybLead, ctaMessageLead, vdpBottomToolBar, vdpBottomToolBarCall,
          vdpBottomToolBarPriceAlert, vdpBottomToolBarSaveToGarage, vdpBottomToolBarSubtitle,
          vdpBottomToolBarTitleFirstLine, vdpBottomToolBarTitleSecondLine,
          vdpBottomToolBarTitleSmallLine, viewDividerLeadCta, viewParentLeadCta);
    }
    // getResourceName returns the package:type/entry form. For example, a missing subtitle gives a
    // message ending in id/vdp_bottom_tool_bar_subtitle after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
