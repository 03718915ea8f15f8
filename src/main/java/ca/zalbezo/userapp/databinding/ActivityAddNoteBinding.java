/*
 * Binds the activity_add_note layout: a LinearLayout root holding the EditText with the id
 * addNoteEditText, exposed as a final field. Both inflate overloads funnel into bind, which throws
 * a NullPointerException naming that id when the EditText is absent.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ActivityAddNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addNoteEditText;

  private ActivityAddNoteBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addNoteEditText) {
    this.rootView = rootView;
    this.addNoteEditText = addNoteEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater only borrows parent for layout params; adding
    // is done just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.addNoteEditText;
      // The lookup searches the views beneath the root, so the EditText may sit at any depth under
      // it.
      EditText addNoteEditText = ViewBindings.findChildViewById(rootView, id);
      if (addNoteEditText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityAddNoteBinding((LinearLayout) rootView, addNoteEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
