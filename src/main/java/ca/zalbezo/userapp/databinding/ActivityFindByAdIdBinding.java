/*
 * Connects the activity_find_by_ad_id layout to typed fields: a LinearLayout root, two Buttons and
 * two EditTexts. The inflate methods build the tree and pass its root to bind. bind checks that
 * each of the four ids exists before creating the immutable binding. Callers wire listeners to the
 * buttons and read or clear the text fields through these final references.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ActivityFindByAdIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button debugAdFindByIdBtn;

  @NonNull
  public final Button debugClearFields;

  @NonNull
  public final EditText debugForeignId;

  @NonNull
  public final EditText debugSrcId;

  private ActivityFindByAdIdBinding(@NonNull LinearLayout rootView,
      @NonNull Button debugAdFindByIdBtn, @NonNull Button debugClearFields,
      @NonNull EditText debugForeignId, @NonNull EditText debugSrcId) {
    this.rootView = rootView;
    this.debugAdFindByIdBtn = debugAdFindByIdBtn;
    this.debugClearFields = debugClearFields;
    this.debugForeignId = debugForeignId;
    this.debugSrcId = debugSrcId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindByAdIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindByAdIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only supplies layout parameters. The explicit
    // addView then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_find_by_ad_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindByAdIdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups go in a fixed order, and the first null jumps out of the block with id
    // still set to that lookup. For example, if both buttons exist but debug_foreign_id does not,
    // the exception names debug_foreign_id and debug_src_id is never checked.
    missingId: {
      id = R.id.debug_ad_find_by_id_btn;
      Button debugAdFindByIdBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugAdFindByIdBtn == null) {
        break missingId;
      }

      id = R.id.debug_clear_fields;
      Button debugClearFields = ViewBindings.findChildViewById(rootView, id);
      if (debugClearFields == null) {
        break missingId;
      }

      id = R.id.debug_foreign_id;
      EditText debugForeignId = ViewBindings.findChildViewById(rootView, id);
      if (debugForeignId == null) {
        break missingId;
      }

      id = R.id.debug_src_id;
      EditText debugSrcId = ViewBindings.findChildViewById(rootView, id);
      if (debugSrcId == null) {
        break missingId;
      }

      // The root element of the layout must be a LinearLayout for this cast to succeed.
      return new ActivityFindByAdIdBinding((LinearLayout) rootView, debugAdFindByIdBtn,
          debugClearFields, debugForeignId, debugSrcId);
    }
    // Only the first missing id is reported, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
