/*
 * Wraps the view_valuation_summary_title_section layout in an object holding typed references to
 * its root RelativeLayout and three children: container, logoIq and title. Both inflate overloads
 * end in bind. bind finds each child by id and builds the binding only when every lookup succeeds;
 * otherwise it throws a NullPointerException that names the missing id. A caller therefore gets
 * either a binding whose fields are all non-null or an exception, never a partial one.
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
 * The view binding of <em>@layout/view_valuation_summary_title_section</em>.
 */
public final class ViewValuationSummaryTitleSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView logoIq;

  @NonNull
  public final TextView title;

  private ViewValuationSummaryTitleSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView logoIq, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.logoIq = logoIq;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewValuationSummaryTitleSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewValuationSummaryTitleSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout's own root, which
    // bind requires, while a non-null parent still supplies layout params. Attaching is then done
    // by addView, and passing attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.view_valuation_summary_title_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewValuationSummaryTitleSectionBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order container, logo_iq, title; if both logo_iq and title are absent,
    // the exception names logo_iq.
    missingId: {
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.logo_iq;
      ImageView logoIq = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoIq == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewValuationSummaryTitleSectionBinding((RelativeLayout) rootView, container,
          logoIq, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
