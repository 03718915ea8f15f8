/*
 * Binds the view_ico_bifurcation_page layout: a LinearLayout root with a contact-us Button, two
 * plain views, and two included sections, each wrapped in its own nested binding. inflate builds
 * the tree and calls bind. bind looks up the five children in a fixed order, wraps the two
 * included ones through their classes' bind methods, and either constructs the binding or throws,
 * naming the first ID not found.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewIcoBifurcationPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnIcoContactUs;

  /**
   * view1 and view2 are held as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * The two nested bindings give access to the views inside each included section. This class
   * exposes only their wrappers.
   */
  @NonNull
  public final ViewBifurcationSellPrivatelyBinding viewSellPrivately;

  @NonNull
  public final ViewBifurcationSellToDealershipBinding viewSellToDealership;

  private ViewIcoBifurcationPageBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnIcoContactUs, @NonNull View view1, @NonNull View view2,
      @NonNull ViewBifurcationSellPrivatelyBinding viewSellPrivately,
      @NonNull ViewBifurcationSellToDealershipBinding viewSellToDealership) {
    this.rootView = rootView;
    this.btnIcoContactUs = btnIcoContactUs;
    this.view1 = view1;
    this.view2 = view2;
    this.viewSellPrivately = viewSellPrivately;
    this.viewSellToDealership = viewSellToDealership;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIcoBifurcationPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIcoBifurcationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added with addView only when attachToParent is true, in
    // which case parent must be non-null.
    View root = inflater.inflate(R.layout.view_ico_bifurcation_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIcoBifurcationPageBinding bind(@NonNull View rootView) {
    // Lookup order is btn_ico_contact_us, view1, view2, view_sell_privately,
    // view_sell_to_dealership. id always holds the one being searched, so a failure at view2
    // reports view2 and skips the last two.
    int id;
    missingId: {
      id = R.id.btn_ico_contact_us;
      Button btnIcoContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnIcoContactUs == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_sell_privately;
      View viewSellPrivately = ViewBindings.findChildViewById(rootView, id);
      if (viewSellPrivately == null) {
        break missingId;
      }
      // The nested bind runs as soon as view_sell_privately is found, so any exception it throws
      // surfaces before view_sell_to_dealership is searched.
      ViewBifurcationSellPrivatelyBinding binding_viewSellPrivately = ViewBifurcationSellPrivatelyBinding.bind(viewSellPrivately);

      id = R.id.view_sell_to_dealership;
      View viewSellToDealership = ViewBindings.findChildViewById(rootView, id);
      if (viewSellToDealership == null) {
        break missingId;
      }
      ViewBifurcationSellToDealershipBinding binding_viewSellToDealership = ViewBifurcationSellToDealershipBinding.bind(viewSellToDealership);

      // Reached only after all five lookups and both nested binds succeed. The root must also be a
      // LinearLayout for the cast.
      return new ViewIcoBifurcationPageBinding((LinearLayout) rootView, btnIcoContactUs, view1,
          view2, binding_viewSellPrivately, binding_viewSellToDealership);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
