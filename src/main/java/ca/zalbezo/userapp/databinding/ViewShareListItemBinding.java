/*
 * Builds a typed holder for the view_share_list_item layout: a LinearLayout root with one
 * ImageView child and one TextView child. inflate creates the view tree and hands it to bind,
 * which resolves each child ID in turn and constructs the holder only when both children are
 * present.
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

public final class ViewShareListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sharedAppIcon;

  @NonNull
  public final TextView sharedAppName;

  private ViewShareListItemBinding(@NonNull LinearLayout rootView,
                                   @NonNull ImageView sharedAppIcon, @NonNull TextView sharedAppName) {
      this.rootView = rootView;
      this.sharedAppIcon = sharedAppIcon;
      this.sharedAppName = sharedAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because addView is called on it directly;
    // the inflater itself is never asked to attach.
    View root = inflater.inflate(R.layout.view_share_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that failed. For
    // example, if sharedAppIcon is found but sharedAppName is not, the message names
    // sharedAppName.
    missingId: {
      id = R.id.sharedAppIcon;
      ImageView sharedAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (sharedAppIcon == null) {
        break missingId;
      }

      id = R.id.sharedAppName;
      TextView sharedAppName = ViewBindings.findChildViewById(rootView, id);
      if (sharedAppName == null) {
        break missingId;
      }

      return new ViewShareListItemBinding((LinearLayout) rootView, sharedAppIcon, sharedAppName);
    }
    // getResourceName turns the numeric ID into its full resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
