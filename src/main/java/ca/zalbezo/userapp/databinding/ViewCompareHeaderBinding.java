/*
 * Wraps the view_compare_header layout so callers reach its two buttons and its vehicle-number
 * text view through typed fields, without repeated id lookups. Either inflate creates the layout
 * and hands it to bind. bind finds each required child, fails fast if any is absent, and otherwise
 * returns an immutable holder whose getRoot yields the top LinearLayout.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewCompareHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCompare;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final TextView compareVehicleNumberTextView;

  private ViewCompareHeaderBinding(@NonNull LinearLayout rootView, @NonNull Button btnCompare,
      @NonNull Button btnReset, @NonNull TextView compareVehicleNumberTextView) {
    this.rootView = rootView;
    this.btnCompare = btnCompare;
    this.btnReset = btnReset;
    this.compareVehicleNumberTextView = compareVehicleNumberTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompareHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompareHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attachToRoot
    // stays false, and attaching is done below so the view is added at most once.
    View root = inflater.inflate(R.layout.view_compare_header, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so attaching needs
    // a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompareHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_compare;
      Button btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.compareVehicleNumberTextView;
      TextView compareVehicleNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (compareVehicleNumberTextView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the layout's top element must be a
      // LinearLayout, or this cast throws ClassCastException.
      return new ViewCompareHeaderBinding((LinearLayout) rootView, btnCompare, btnReset,
          compareVehicleNumberTextView);
    }
    // Reached only by a break, with id holding the lookup that failed; if btn_compare is found but
    // btn_reset is not, id is R.id.btn_reset and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
