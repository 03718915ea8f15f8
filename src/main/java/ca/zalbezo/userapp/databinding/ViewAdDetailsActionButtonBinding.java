/*
 * Binds the view_ad_details_action_button layout, a LinearLayout root with an icon and a text, to
 * typed fields. The inflate overloads inflate the layout and pass its root to bind, which finds
 * both views by id beneath the root. If either is absent, bind throws a NullPointerException
 * naming the first one missing, so any binding returned has both fields set.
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

public final class ViewAdDetailsActionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionButtonIcon;

  @NonNull
  public final TextView actionButtonText;

  private ViewAdDetailsActionButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionButtonIcon, @NonNull TextView actionButtonText) {
    this.rootView = rootView;
    this.actionButtonIcon = actionButtonIcon;
    this.actionButtonText = actionButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdDetailsActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdDetailsActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView does the attaching, so attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.view_ad_details_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdDetailsActionButtonBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with that view's id in id.
    int id;
    missingId: {
      // The icon is checked first, so if both views are missing the message names
      // action_button_icon.
      id = R.id.action_button_icon;
      ImageView actionButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonIcon == null) {
        break missingId;
      }

      id = R.id.action_button_text;
      TextView actionButtonText = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view whose type is not
      // LinearLayout.
      return new ViewAdDetailsActionButtonBinding((LinearLayout) rootView, actionButtonIcon,
          actionButtonText);
    }
    // id holds the failed lookup's id, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
