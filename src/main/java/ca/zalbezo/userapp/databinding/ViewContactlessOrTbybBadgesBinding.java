/*
 * Wraps the view_contactless_or_tbyb_badges layout and exposes its two TextViews and its
 * RelativeLayout section under a ConstraintLayout root. Both inflate overloads inflate the layout
 * and pass it to bind. bind resolves the three children in a fixed order and either builds the
 * binding or throws, naming the first id it could not find.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewContactlessOrTbybBadgesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactlessOrTbybBadgeNewText;

  @NonNull
  public final RelativeLayout contactlessOrTbybBadgeSectionLayout;

  @NonNull
  public final TextView contactlessOrTbybBadgeText;

  private ViewContactlessOrTbybBadgesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactlessOrTbybBadgeNewText,
      @NonNull RelativeLayout contactlessOrTbybBadgeSectionLayout,
      @NonNull TextView contactlessOrTbybBadgeText) {
    this.rootView = rootView;
    this.contactlessOrTbybBadgeNewText = contactlessOrTbybBadgeNewText;
    this.contactlessOrTbybBadgeSectionLayout = contactlessOrTbybBadgeSectionLayout;
    this.contactlessOrTbybBadgeText = contactlessOrTbybBadgeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactlessOrTbybBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactlessOrTbybBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added by hand below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_contactless_or_tbyb_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactlessOrTbybBadgesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: new text, section layout, then badge text. A break leaves id at
    // the failing entry, so if both text views are missing, only the new text id is reported.
    missingId: {
      id = R.id.contactless_or_tbyb_badge_new_text;
      TextView contactlessOrTbybBadgeNewText = ViewBindings.findChildViewById(rootView, id);
      if (contactlessOrTbybBadgeNewText == null) {
        break missingId;
      }

      id = R.id.contactless_or_tbyb_badge_section_layout;
      RelativeLayout contactlessOrTbybBadgeSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactlessOrTbybBadgeSectionLayout == null) {
        break missingId;
      }

      id = R.id.contactless_or_tbyb_badge_text;
      TextView contactlessOrTbybBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (contactlessOrTbybBadgeText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout fails
      // here with a ClassCastException even when all three children exist.
      return new ViewContactlessOrTbybBadgesBinding((ConstraintLayout) rootView,
          contactlessOrTbybBadgeNewText, contactlessOrTbybBadgeSectionLayout,
          contactlessOrTbybBadgeText);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
