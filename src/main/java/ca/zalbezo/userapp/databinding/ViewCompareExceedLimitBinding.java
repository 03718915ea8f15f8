/*
 * Binds a layout rooted at an AnimationAverseLinearLayout to its photo and button views, two
 * containers, a title and a nested ViewStrikeThroughBinding. bind looks up eight children in order
 * and uses the root itself as searchResultItemContainer. It builds the nested binding from the
 * strike_through_layout child. The first missing child ends the lookups with a
 * NullPointerException naming its id.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.widget.AnimationAverseLinearLayout;

public final class ViewCompareExceedLimitBinding implements ViewBinding {

  @NonNull
  private final AnimationAverseLinearLayout rootView;

  @NonNull
  public final ImageView compareBtn;

  @NonNull
  public final ImageView compareGarageBtn;

  @NonNull
  public final LinearLayout compareGarageButtonContainer;

  @NonNull
  public final ImageView mainPhoto;

  @NonNull
  public final RelativeLayout mainPhotoContainer;

  /**
   * Same object as rootView, filled in bind by casting the root rather than by an id lookup.
   */
  @NonNull
  public final AnimationAverseLinearLayout searchResultItemContainer;

  @NonNull
  public final ImageView searchResultViewPlayVideoImage;

  /**
   * Built by ViewStrikeThroughBinding.bind from the strike_through_layout child, so that child's
   * views are reached through this object.
   */
  @NonNull
  public final ViewStrikeThroughBinding strikeThroughLayout;

  @NonNull
  public final TextView title;

  private ViewCompareExceedLimitBinding(@NonNull AnimationAverseLinearLayout rootView,
      @NonNull ImageView compareBtn, @NonNull ImageView compareGarageBtn,
      @NonNull LinearLayout compareGarageButtonContainer, @NonNull ImageView mainPhoto,
      @NonNull RelativeLayout mainPhotoContainer,
      @NonNull AnimationAverseLinearLayout searchResultItemContainer,
      @NonNull ImageView searchResultViewPlayVideoImage,
      @NonNull ViewStrikeThroughBinding strikeThroughLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.compareBtn = compareBtn;
    this.compareGarageBtn = compareGarageBtn;
    this.compareGarageButtonContainer = compareGarageButtonContainer;
    this.mainPhoto = mainPhoto;
    this.mainPhotoContainer = mainPhotoContainer;
    this.searchResultItemContainer = searchResultItemContainer;
    this.searchResultViewPlayVideoImage = searchResultViewPlayVideoImage;
    this.strikeThroughLayout = strikeThroughLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public AnimationAverseLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompareExceedLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompareExceedLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which is then optionally
    // added and always bound.
    View root = inflater.inflate(R.layout.view_compare_exceed_limit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompareExceedLimitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // id tracks the current lookup; if main_photo_container is missing, the four lookups before it
    // have succeeded and id is R.id.main_photo_container.
    missingId: {
      id = R.id.compare_btn;
      ImageView compareBtn = ViewBindings.findChildViewById(rootView, id);
      if (compareBtn == null) {
        break missingId;
      }

      id = R.id.compare_garage_btn;
      ImageView compareGarageBtn = ViewBindings.findChildViewById(rootView, id);
      if (compareGarageBtn == null) {
        break missingId;
      }

      id = R.id.compare_garage_button_container;
      LinearLayout compareGarageButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (compareGarageButtonContainer == null) {
        break missingId;
      }

      id = R.id.main_photo;
      ImageView mainPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mainPhoto == null) {
        break missingId;
      }

      id = R.id.main_photo_container;
      RelativeLayout mainPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainPhotoContainer == null) {
        break missingId;
      }

      // The cast runs between lookups, so a root of another type throws ClassCastException here,
      // before the last three children are checked.
      AnimationAverseLinearLayout searchResultItemContainer = (AnimationAverseLinearLayout) rootView;

      id = R.id.search_result_view_play_video_image;
      ImageView searchResultViewPlayVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (searchResultViewPlayVideoImage == null) {
        break missingId;
      }

      id = R.id.strike_through_layout;
      View strikeThroughLayout = ViewBindings.findChildViewById(rootView, id);
      if (strikeThroughLayout == null) {
        break missingId;
      }
      // The nested binding is created immediately, before the title lookup below.
      ViewStrikeThroughBinding strikeThroughLayoutBinding = ViewStrikeThroughBinding.bind(strikeThroughLayout);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter and passed a second time as
      // searchResultItemContainer, so both fields hold the same view.
      return new ViewCompareExceedLimitBinding((AnimationAverseLinearLayout) rootView, compareBtn,
          compareGarageBtn, compareGarageButtonContainer, mainPhoto, mainPhotoContainer,
          searchResultItemContainer, searchResultViewPlayVideoImage, strikeThroughLayoutBinding,
          title);
    }
    // getResourceName turns the failed id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
