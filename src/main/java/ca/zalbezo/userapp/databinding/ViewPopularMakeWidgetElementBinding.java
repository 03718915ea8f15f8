/*
 * Inflates or wraps one popular-make widget element, a LinearLayout root with a make label and a
 * thumbnail image. bind looks up the label, then the thumbnail, and either builds the binding or
 * throws naming the first missing id.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewPopularMakeWidgetElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewMake;

  /**
   * Shares the thumbnail id with the partners-widget element layout; lookups only search this
   * binding's root, so the two do not clash.
   */
  @NonNull
  public final ImageView thumbnail;

  private ViewPopularMakeWidgetElementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewMake, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.textviewMake = textviewMake;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopularMakeWidgetElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopularMakeWidgetElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_popular_make_widget_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopularMakeWidgetElementBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.textview_make;
      TextView textviewMake = ViewBindings.findChildViewById(rootView, id);
      if (textviewMake == null) {
        break missingId;
      }

      // id is updated before this lookup, so if only the thumbnail is missing the message names
      // thumbnail, not textview_make.
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new ViewPopularMakeWidgetElementBinding((LinearLayout) rootView, textviewMake,
          thumbnail);
    }
    // Every missing child ends here with a NullPointerException whose message carries the child's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
