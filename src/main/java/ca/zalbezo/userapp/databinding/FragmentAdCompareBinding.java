/*
 * Binds the ad comparison screen: a header section held as its own nested binding, a
 * HeaderListView from the headerlistview library, and a FrameLayout container. inflate builds the
 * tree from fragment_ad_compare, and bind resolves the three parts in order. bind hands the
 * header's children to ViewCompareHeaderLayoutBinding.bind. Any missing view ends bind with an
 * exception, so a returned instance has all three fields set.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

import com.applidium.headerlistview.HeaderListView;

public final class FragmentAdCompareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is a binding object, not a view; the header's own views are reached through its
   * fields.
   */
  @NonNull
  public final ViewCompareHeaderLayoutBinding compareContainerTop;

  @NonNull
  public final HeaderListView compareListview;

  @NonNull
  public final FrameLayout listFragmentContainer;

  private FragmentAdCompareBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewCompareHeaderLayoutBinding compareContainerTop,
      @NonNull HeaderListView compareListview, @NonNull FrameLayout listFragmentContainer) {
    this.rootView = rootView;
    this.compareContainerTop = compareContainerTop;
    this.compareListview = compareListview;
    this.listFragmentContainer = listFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ad_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdCompareBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the error message.
    int id;
    missingId: {
      id = R.id.compare_container_top;
      // Fetched as a plain View because it is only handed on to the nested binding's bind.
      View compareContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (compareContainerTop == null) {
        break missingId;
      }
      // Anything this call throws leaves this bind at once, before compare_listview and
      // list_fragment_container are checked. A problem inside the header is therefore reported
      // ahead of those two.
      ViewCompareHeaderLayoutBinding binding_compareContainerTop = ViewCompareHeaderLayoutBinding.bind(compareContainerTop);

      id = R.id.compare_listview;
      HeaderListView compareListview = ViewBindings.findChildViewById(rootView, id);
      if (compareListview == null) {
        break missingId;
      }

      id = R.id.list_fragment_container;
      FrameLayout listFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (listFragmentContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException.
      return new FragmentAdCompareBinding((RelativeLayout) rootView, binding_compareContainerTop,
          compareListview, listFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
