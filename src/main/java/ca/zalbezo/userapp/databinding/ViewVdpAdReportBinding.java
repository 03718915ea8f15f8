/*
 * Wraps the view_vdp_ad_report layout, exposing an icon, a divider, a title and the frame that
 * holds them. bind finds the three children by id in a fixed order and stops at the first absent
 * one, throwing a NullPointerException that names it. The frame is not looked up; it is the root
 * view itself. The inflate overloads only produce the root and pass it to bind, so both paths
 * share the same checks.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

/**
 * The view binding of <em>@layout/view_vdp_ad_report</em>.
 */
public final class ViewVdpAdReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView reportAbuseClickableIcon;

  @NonNull
  public final View reportAbuseDivider;

  /**
   * Refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout reportAbuseFrame;

  @NonNull
  public final TextView reportAbuseTitle;

  private ViewVdpAdReportBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView reportAbuseClickableIcon, @NonNull View reportAbuseDivider,
      @NonNull RelativeLayout reportAbuseFrame, @NonNull TextView reportAbuseTitle) {
    this.rootView = rootView;
    this.reportAbuseClickableIcon = reportAbuseClickableIcon;
    this.reportAbuseDivider = reportAbuseDivider;
    this.reportAbuseFrame = reportAbuseFrame;
    this.reportAbuseTitle = reportAbuseTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpAdReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpAdReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vdp_ad_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpAdReportBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.report_abuse_clickable_icon;
      ImageView reportAbuseClickableIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportAbuseClickableIcon == null) {
        break missingId;
      }

      id = R.id.report_abuse_divider;
      // Kept as a plain View with no cast, so the divider may be any view type.
      View reportAbuseDivider = ViewBindings.findChildViewById(rootView, id);
      if (reportAbuseDivider == null) {
        break missingId;
      }

      // The root fills this field directly, so no id check applies, and id still holds the
      // divider's id until the title lookup overwrites it. A root that is not a RelativeLayout
      // throws ClassCastException here, before the title is looked up.
      RelativeLayout reportAbuseFrame = (RelativeLayout) rootView;

      id = R.id.report_abuse_title;
      TextView reportAbuseTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportAbuseTitle == null) {
        break missingId;
      }

      return new ViewVdpAdReportBinding((RelativeLayout) rootView, reportAbuseClickableIcon,
          reportAbuseDivider, reportAbuseFrame, reportAbuseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
