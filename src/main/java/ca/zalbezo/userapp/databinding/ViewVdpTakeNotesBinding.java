/*
 * Wraps the take-notes layout: a LinearLayout root with an ImageView, a divider view and two
 * TextViews beneath it. bind finds the four children by id in order and uses the root itself as
 * the frame layout field. A missing child raises a NullPointerException naming its id; the frame
 * field can never be the one reported, since it needs no lookup.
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

public final class ViewVdpTakeNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView notesClickableIcon;

  @NonNull
  public final View notesDivider;

  @NonNull
  public final LinearLayout notesFrame;

  @NonNull
  public final TextView notesText;

  @NonNull
  public final TextView notesTitle;

  private ViewVdpTakeNotesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView notesClickableIcon, @NonNull View notesDivider,
      @NonNull LinearLayout notesFrame, @NonNull TextView notesText, @NonNull TextView notesTitle) {
    this.rootView = rootView;
    this.notesClickableIcon = notesClickableIcon;
    this.notesDivider = notesDivider;
    this.notesFrame = notesFrame;
    this.notesText = notesText;
    this.notesTitle = notesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpTakeNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpTakeNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below, so bind always receives the layout root and a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_vdp_take_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpTakeNotesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notes_clickable_icon;
      ImageView notesClickableIcon = ViewBindings.findChildViewById(rootView, id);
      if (notesClickableIcon == null) {
        break missingId;
      }

      id = R.id.notes_divider;
      // Typed as plain View, so this check fails only when no view with that id exists, whatever
      // its class.
      View notesDivider = ViewBindings.findChildViewById(rootView, id);
      if (notesDivider == null) {
        break missingId;
      }

      // The frame is the root itself cast to LinearLayout; notesFrame and getRoot return the same
      // object.
      LinearLayout notesFrame = (LinearLayout) rootView;

      id = R.id.notes_text;
      TextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = R.id.notes_title;
      TextView notesTitle = ViewBindings.findChildViewById(rootView, id);
      if (notesTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ViewVdpTakeNotesBinding((LinearLayout) rootView, notesClickableIcon, notesDivider,
          notesFrame, notesText, notesTitle);
    }
    // id names the last lookup that broke out; with notes_text missing, the message names
    // notes_text even if notes_title is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
