/*
 * Binds one condition-options layout, a LinearLayout with two option rows, two images and two
 * texts, to typed fields. inflate hands its inflated root to bind, and bind finds all six children
 * in declaration order. The first absent child stops binding with an exception that names it, so a
 * returned binding is complete. The analysis binding calls bind once for each of its three option
 * rows.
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

public final class ViewVdpConditionOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two option containers are found independently of the image and text views; those are
   * searched from the root too, not through these containers.
   */
  @NonNull
  public final LinearLayout conditionOptionOne;

  @NonNull
  public final LinearLayout conditionOptionTwo;

  @NonNull
  public final ImageView imgVdpCheckItem;

  @NonNull
  public final ImageView imgVdpCheckItem1;

  @NonNull
  public final TextView txtVdpTextItemOne;

  @NonNull
  public final TextView txtVdpTextItemTwo;

  private ViewVdpConditionOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout conditionOptionOne, @NonNull LinearLayout conditionOptionTwo,
      @NonNull ImageView imgVdpCheckItem, @NonNull ImageView imgVdpCheckItem1,
      @NonNull TextView txtVdpTextItemOne, @NonNull TextView txtVdpTextItemTwo) {
    this.rootView = rootView;
    this.conditionOptionOne = conditionOptionOne;
    this.conditionOptionTwo = conditionOptionTwo;
    this.imgVdpCheckItem = imgVdpCheckItem;
    this.imgVdpCheckItem1 = imgVdpCheckItem1;
    this.txtVdpTextItemOne = txtVdpTextItemOne;
    this.txtVdpTextItemTwo = txtVdpTextItemTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpConditionOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpConditionOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps attaching optional while parent still supplies
    // layout params; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_vdp_condition_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpConditionOptionsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, so the error can name it.
    int id;
    missingId: {
      // Lookups run in field order, and the first null stops binding, so ids after a missing one
      // are never checked.
      id = R.id.condition_option_one;
      LinearLayout conditionOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (conditionOptionOne == null) {
        break missingId;
      }

      id = R.id.condition_option_two;
      LinearLayout conditionOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (conditionOptionTwo == null) {
        break missingId;
      }

      id = R.id.img_vdp_check_item;
      ImageView imgVdpCheckItem = ViewBindings.findChildViewById(rootView, id);
      if (imgVdpCheckItem == null) {
        break missingId;
      }

      // img_vdp_check_item1 is a separate id from img_vdp_check_item, and both must be present in
      // the layout.
      id = R.id.img_vdp_check_item1;
      ImageView imgVdpCheckItem1 = ViewBindings.findChildViewById(rootView, id);
      if (imgVdpCheckItem1 == null) {
        break missingId;
      }

      id = R.id.txt_vdp_text_item_one;
      TextView txtVdpTextItemOne = ViewBindings.findChildViewById(rootView, id);
      if (txtVdpTextItemOne == null) {
        break missingId;
      }

      id = R.id.txt_vdp_text_item_two;
      TextView txtVdpTextItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtVdpTextItemTwo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException once all six
      // lookups have passed.
      return new ViewVdpConditionOptionsBinding((LinearLayout) rootView, conditionOptionOne,
          conditionOptionTwo, imgVdpCheckItem, imgVdpCheckItem1, txtVdpTextItemOne,
          txtVdpTextItemTwo);
    }
    // Example: with only txt_vdp_text_item_two missing, id holds that id at the break, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
