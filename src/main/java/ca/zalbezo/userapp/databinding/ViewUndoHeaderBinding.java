/*
 * Gives typed access to the view_undo_header layout: a RelativeLayout root holding a button and a
 * text view. The inflate overloads inflate the layout and hand the root to bind, which resolves
 * both children by ID before building the binding, so the fields are set together or not at all.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

/**
 * A view binding class for the view {R.layout.view_undo_header}
 */
@SuppressWarnings("all")
public final class ViewUndoHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button undoHeaderButton;

  @NonNull
  public final TextView undoHeaderText;

  private ViewUndoHeaderBinding(@NonNull RelativeLayout rootView, @NonNull Button undoHeaderButton,
      @NonNull TextView undoHeaderText) {
    this.rootView = rootView;
    this.undoHeaderButton = undoHeaderButton;
    this.undoHeaderText = undoHeaderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUndoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUndoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout params; addView then
    // attaches only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_undo_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUndoHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.undo_header_button;
      Button undoHeaderButton = ViewBindings.findChildViewById(rootView, id);
      if (undoHeaderButton == null) {
        break missingId;
      }

      id = R.id.undo_header_text;
      TextView undoHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (undoHeaderText == null) {
        break missingId;
      }

      return new ViewUndoHeaderBinding((RelativeLayout) rootView, undoHeaderButton, undoHeaderText);
    }
    // Reached only through a break, with id still holding the ID that failed to resolve;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
