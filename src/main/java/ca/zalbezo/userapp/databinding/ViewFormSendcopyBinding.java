/*
 * Inflates view_form_sendcopy and binds its LinearLayout root together with one nested binding,
 * switchSendcopy, built from the child view with ID switch_sendcopy. inflate chains into bind.
 * bind either returns the finished binding or turns the missing ID into an exception.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewFormSendcopyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the child view found under switch_sendcopy, so that view's own children are reached
   * through this nested binding rather than through fields on this class.
   */
  @NonNull
  public final ViewTextWithSwitchBinding switchSendcopy;

  private ViewFormSendcopyBinding(@NonNull LinearLayout rootView,
      @NonNull ViewTextWithSwitchBinding switchSendcopy) {
    this.rootView = rootView;
    this.switchSendcopy = switchSendcopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFormSendcopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFormSendcopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_form_sendcopy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFormSendcopyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single failure path. Leaving it by break skips the return, and id
    // still holds the ID that was searched for, here switch_sendcopy.
    missingId: {
      id = R.id.switch_sendcopy;
      View switchSendcopy = ViewBindings.findChildViewById(rootView, id);
      if (switchSendcopy != null) {
        ViewTextWithSwitchBinding binding_switchSendcopy = ViewTextWithSwitchBinding.bind(switchSendcopy);
        return new ViewFormSendcopyBinding((LinearLayout) rootView, binding_switchSendcopy);
      }
      break missingId;
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
