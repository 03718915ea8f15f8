/*
 * Wraps the dealer page layout, giving typed access to its RelativeLayout root and two included
 * sub-layouts, each held through its own binding class. Both inflate overloads end in bind, which
 * looks up the header and then the result container and throws on the first one absent, so no
 * returned field is null.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class FragmentDealerPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ViewDealerPageHeaderBinding dealerPageHeader;

  @NonNull
  public final ViewSearchResultListBinding dealerPageResultContainer;

  private FragmentDealerPageBinding(@NonNull RelativeLayout root,
      @NonNull ViewDealerPageHeaderBinding dealerPageHeader,
      @NonNull ViewSearchResultListBinding dealerPageResultContainer) {
    this.root = root;
    this.dealerPageHeader = dealerPageHeader;
    this.dealerPageResultContainer = dealerPageResultContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDealerPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply layout params; parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dealer_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealerPageBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.dealer_page_header;
      // An include is found as a plain View, then wrapped by ViewDealerPageHeaderBinding.bind to
      // form the public field.
      View dealerPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (dealerPageHeader == null) {
        break missingId;
      }
      ViewDealerPageHeaderBinding binding_dealerPageHeader = ViewDealerPageHeaderBinding.bind(dealerPageHeader);

      id = R.id.dealer_page_result_container;
      View dealerPageResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealerPageResultContainer == null) {
        break missingId;
      }
      ViewSearchResultListBinding binding_dealerPageResultContainer = ViewSearchResultListBinding.bind(dealerPageResultContainer);

      // The root must be a RelativeLayout; any other root class makes this cast throw
      // ClassCastException.
      return new FragmentDealerPageBinding((RelativeLayout) rootView, binding_dealerPageHeader,
          binding_dealerPageResultContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
