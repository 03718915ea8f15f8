/*
 * Binds the view_test_drive_choose_gift_card layout to typed fields for its five children: an
 * ImageView, a RelativeLayout, a TextView, a HorizontalScrollView and a LinearLayout. inflate
 * produces the tree from the layout resource and passes its root to bind, which finds each child
 * by id and hands them all to the private constructor at once. The fields are final and set only
 * there, so a binding reflects the tree at bind time; views added or replaced later are not picked
 * up.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewTestDriveChooseGiftCardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView testDriveRewardChooseGiftCardClickableIcon;

  @NonNull
  public final RelativeLayout testDriveRewardChooseGiftCardFrame;

  @NonNull
  public final TextView testDriveRewardChooseGiftCardLabel;

  @NonNull
  public final HorizontalScrollView testDriveRewardGiftCardHorizontalScrollview;

  @NonNull
  public final LinearLayout testDriveRewardGiftCardImageLayout;

  /**
   * Reachable only from bind, where each argument has already passed a null check.
   */
  private ViewTestDriveChooseGiftCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView testDriveRewardChooseGiftCardClickableIcon,
      @NonNull RelativeLayout testDriveRewardChooseGiftCardFrame,
      @NonNull TextView testDriveRewardChooseGiftCardLabel,
      @NonNull HorizontalScrollView testDriveRewardGiftCardHorizontalScrollview,
      @NonNull LinearLayout testDriveRewardGiftCardImageLayout) {
    this.rootView = rootView;
    this.testDriveRewardChooseGiftCardClickableIcon = testDriveRewardChooseGiftCardClickableIcon;
    this.testDriveRewardChooseGiftCardFrame = testDriveRewardChooseGiftCardFrame;
    this.testDriveRewardChooseGiftCardLabel = testDriveRewardChooseGiftCardLabel;
    this.testDriveRewardGiftCardHorizontalScrollview = testDriveRewardGiftCardHorizontalScrollview;
    this.testDriveRewardGiftCardImageLayout = testDriveRewardGiftCardImageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTestDriveChooseGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent that attaches nothing, so the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTestDriveChooseGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so parent is used only for layout params
    // here. Attaching happens in the next step, which calls addView on parent and so requires it
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_test_drive_choose_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTestDriveChooseGiftCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the one that is missing.
    int id;
    // Each lookup sets id before searching, so a break always leaves id naming the view just found
    // missing. When all five are present, control reaches the return and the throw is skipped.
    missingId: {
      id = R.id.test_drive_reward_choose_gift_card_clickable_icon;
      ImageView testDriveRewardChooseGiftCardClickableIcon = ViewBindings.findChildViewById(rootView, id);
      if (testDriveRewardChooseGiftCardClickableIcon == null) {
        break missingId;
      }

      id = R.id.test_drive_reward_choose_gift_card_frame;
      RelativeLayout testDriveRewardChooseGiftCardFrame = ViewBindings.findChildViewById(rootView, id);
      if (testDriveRewardChooseGiftCardFrame == null) {
        break missingId;
      }

      id = R.id.test_drive_reward_choose_gift_card_label;
      TextView testDriveRewardChooseGiftCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (testDriveRewardChooseGiftCardLabel == null) {
        break missingId;
      }

      id = R.id.test_drive_reward_gift_card_horizontal_scrollview;
      HorizontalScrollView testDriveRewardGiftCardHorizontalScrollview = ViewBindings.findChildViewById(rootView, id);
      if (testDriveRewardGiftCardHorizontalScrollview == null) {
        break missingId;
      }

      id = R.id.test_drive_reward_gift_card_image_layout;
      LinearLayout testDriveRewardGiftCardImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (testDriveRewardGiftCardImageLayout == null) {
        break missingId;
      }

      return new ViewTestDriveChooseGiftCardBinding((LinearLayout) rootView,
          testDriveRewardChooseGiftCardClickableIcon, testDriveRewardChooseGiftCardFrame,
          testDriveRewardChooseGiftCardLabel, testDriveRewardGiftCardHorizontalScrollview,
          testDriveRewardGiftCardImageLayout);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
