/*
 * Binds the view_gift_card_image_with_text layout, a RelativeLayout root holding a checkbox, an
 * image and a text view, each kept in a public final field. inflate builds the tree and calls
 * bind. bind finds each child by ID under the root and either constructs the binding with all
 * three or throws, naming the first one it could not find.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewGiftCardImageWithTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox giftCardCheckbox;

  @NonNull
  public final ImageView giftCardImage;

  @NonNull
  public final TextView giftCardImageText;

  private ViewGiftCardImageWithTextBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox giftCardCheckbox, @NonNull ImageView giftCardImage,
      @NonNull TextView giftCardImageText) {
    this.rootView = rootView;
    this.giftCardCheckbox = giftCardCheckbox;
    this.giftCardImage = giftCardImage;
    this.giftCardImageText = giftCardImageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftCardImageWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftCardImageWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gift_card_image_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftCardImageWithTextBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a break names exactly the view whose lookup returned
    // null. For example, if the checkbox is found but gift_card_image is not, the message names
    // gift_card_image, and gift_card_image_text is never searched.
    int id;
    missingId: {
      id = R.id.gift_card_checkbox;
      // The generic lookup result is assigned straight to CheckBox, so a view under that ID of
      // another type fails with ClassCastException.
      CheckBox giftCardCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (giftCardCheckbox == null) {
        break missingId;
      }

      id = R.id.gift_card_image;
      ImageView giftCardImage = ViewBindings.findChildViewById(rootView, id);
      if (giftCardImage == null) {
        break missingId;
      }

      id = R.id.gift_card_image_text;
      TextView giftCardImageText = ViewBindings.findChildViewById(rootView, id);
      if (giftCardImageText == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view. The root must also be a
      // RelativeLayout for the cast to succeed.
      return new ViewGiftCardImageWithTextBinding((RelativeLayout) rootView, giftCardCheckbox,
          giftCardImage, giftCardImageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
