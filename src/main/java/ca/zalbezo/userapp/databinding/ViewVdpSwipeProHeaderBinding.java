/*
 * Wraps the swipe-pro header layout: a LinearLayout root holding three Buttons, an inner
 * LinearLayout and a TextView. Both inflate overloads end in bind, which searches for the five
 * children in a fixed order under the root. The first missing child ends the search and turns into
 * a NullPointerException naming its id, so a returned binding always has all five references set.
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

public final class ViewVdpSwipeProHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button swipeProBtn1;

  @NonNull
  public final Button swipeProBtn2;

  @NonNull
  public final Button swipeProBtn3;

  @NonNull
  public final LinearLayout swipeProBtnLayout;

  @NonNull
  public final TextView swipeProHeaderText;

  private ViewVdpSwipeProHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull Button swipeProBtn1, @NonNull Button swipeProBtn2, @NonNull Button swipeProBtn3,
      @NonNull LinearLayout swipeProBtnLayout, @NonNull TextView swipeProHeaderText) {
    this.rootView = rootView;
    this.swipeProBtn1 = swipeProBtn1;
    this.swipeProBtn2 = swipeProBtn2;
    this.swipeProBtn3 = swipeProBtn3;
    this.swipeProBtnLayout = swipeProBtnLayout;
    this.swipeProHeaderText = swipeProHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpSwipeProHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false, leaving the root unattached and its layout
    // parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpSwipeProHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below does, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_vdp_swipe_pro_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpSwipeProHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and falls to the error path, with id
    // left at the lookup that failed.
    missingId: {
      // Lookups run in the order shown; if both swipe_pro_btn_2 and swipe_pro_header_text are
      // missing, only swipe_pro_btn_2 is reported because the search stops there.
      id = R.id.swipe_pro_btn_1;
      Button swipeProBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (swipeProBtn1 == null) {
        break missingId;
      }

      id = R.id.swipe_pro_btn_2;
      Button swipeProBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (swipeProBtn2 == null) {
        break missingId;
      }

      id = R.id.swipe_pro_btn_3;
      Button swipeProBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (swipeProBtn3 == null) {
        break missingId;
      }

      id = R.id.swipe_pro_btn_layout;
      // Found like the other children rather than taken from the root, so it must be a distinct
      // view inside the root.
      LinearLayout swipeProBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeProBtnLayout == null) {
        break missingId;
      }

      id = R.id.swipe_pro_header_text;
      TextView swipeProHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (swipeProHeaderText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ViewVdpSwipeProHeaderBinding((LinearLayout) rootView, swipeProBtn1, swipeProBtn2,
          swipeProBtn3, swipeProBtnLayout, swipeProHeaderText);
    }
    // getResourceName converts the stored id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
