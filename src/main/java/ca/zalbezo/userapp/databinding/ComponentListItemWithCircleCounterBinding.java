/*
 * Binds one list row whose layout holds a counter container, a counter text, an item label and a
 * progress bar. inflate builds the row from its layout. bind then looks up each of those views and
 * throws with the name of the first missing id. The row's root is exposed both through getRoot and
 * through the listItemWithCircleCounter field.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ComponentListItemWithCircleCounterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout counter;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView itemLabel;

  @NonNull
  public final RelativeLayout listItemWithCircleCounter;

  @NonNull
  public final ProgressBar progressLoading;

  private ComponentListItemWithCircleCounterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout counter, @NonNull TextView counterText, @NonNull TextView itemLabel,
      @NonNull RelativeLayout listItemWithCircleCounter, @NonNull ProgressBar progressLoading) {
    this.rootView = rootView;
    this.counter = counter;
    this.counterText = counterText;
    this.itemLabel = itemLabel;
    this.listItemWithCircleCounter = listItemWithCircleCounter;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentListItemWithCircleCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentListItemWithCircleCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the list as parent with attachToParent false gives the row layout params for that
    // list without adding it, which leaves placement to the caller.
    View root = inflater.inflate(R.layout.component_list_item_with_circle_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentListItemWithCircleCounterBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the error message.
    int id;
    missingId: {
      // Checks run in the order counter, counter_text, item_label, progress_loading, and the first
      // one missing is the one named in the exception.
      id = R.id.counter;
      RelativeLayout counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.item_label;
      TextView itemLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel == null) {
        break missingId;
      }

      // The root itself is stored as listItemWithCircleCounter instead of being searched for,
      // because the lookups cover only the root's descendants, so this field can never cause a
      // missing-view error. This cast runs before progress_loading is checked, so a root that is
      // not a RelativeLayout throws ClassCastException even when progress_loading is also absent.
      RelativeLayout listItemWithCircleCounter = (RelativeLayout) rootView;

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      return new ComponentListItemWithCircleCounterBinding((RelativeLayout) rootView, counter,
          counterText, itemLabel, listItemWithCircleCounter, progressLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
