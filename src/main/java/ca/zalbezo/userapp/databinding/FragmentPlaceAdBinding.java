/*
 * Gives typed access to the fragment_place_ad layout, whose LinearLayout root holds an included
 * section, a ScrollView, a toolbar view, a status TextView and a web view inside its own
 * LinearLayout. inflate creates the tree and calls bind, which finds each child in order, wraps
 * the included section in its own binding, and either returns the complete holder or throws naming
 * the first missing ID.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.ui.web_view.TraderWebView;
import ca.zalbezo.userapp.R;

public final class FragmentPlaceAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding for the included layout rather than the raw view; it is built in bind
   * from the view found under ico_bifurcation_layout.
   */
  @NonNull
  public final ViewIcoBifurcationPageBinding icoBifurcationLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Kept as a plain View, so callers get no typed references to anything inside the toolbar.
   */
  @NonNull
  public final View toolbarSell;

  @NonNull
  public final TextView txtwebViewStatus;

  @NonNull
  public final LinearLayout webViewLayout;

  /**
   * Found by ID and held with its own TraderWebView type; the lookup's cast requires the view to
   * be that type.
   */
  @NonNull
  public final TraderWebView webViewPlaceAd;

  private FragmentPlaceAdBinding(@NonNull LinearLayout rootView,
      @NonNull ViewIcoBifurcationPageBinding icoBifurcationLayout, @NonNull ScrollView scrollView,
      @NonNull View toolbarSell, @NonNull TextView txtwebViewStatus,
      @NonNull LinearLayout webViewLayout, @NonNull TraderWebView webViewPlaceAd) {
    this.rootView = rootView;
    this.icoBifurcationLayout = icoBifurcationLayout;
    this.scrollView = scrollView;
    this.toolbarSell = toolbarSell;
    this.txtwebViewStatus = txtwebViewStatus;
    this.webViewLayout = webViewLayout;
    this.webViewPlaceAd = webViewPlaceAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaceAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaceAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching is done by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_place_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaceAdBinding bind(@NonNull View rootView) {
    // Look up each required view; a missing one breaks out so its ID can be reported.
    int id;
    // Lookups follow the order of the fields, so the first absent view in that order is the one
    // reported.
    missingId: {
      id = R.id.ico_bifurcation_layout;
      View icoBifurcationLayout = ViewBindings.findChildViewById(rootView, id);
      if (icoBifurcationLayout == null) {
        break missingId;
      }
      // The included view is wrapped right away, before the next lookup, so the value passed to
      // the constructor is this binding and not the view.
      ViewIcoBifurcationPageBinding binding_icoBifurcationLayout = ViewIcoBifurcationPageBinding.bind(icoBifurcationLayout);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar_sell;
      // Looked up as a plain View, so any type of view with this ID is accepted.
      View toolbarSell = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSell == null) {
        break missingId;
      }

      id = R.id.txtwebViewStatus;
      TextView txtwebViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtwebViewStatus == null) {
        break missingId;
      }

      id = R.id.web_view_layout;
      LinearLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      id = R.id.webViewPlaceAd;
      TraderWebView webViewPlaceAd = ViewBindings.findChildViewById(rootView, id);
      if (webViewPlaceAd == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast needs the layout's root to be a
      // LinearLayout.
      return new FragmentPlaceAdBinding((LinearLayout) rootView, binding_icoBifurcationLayout,
          scrollView, toolbarSell, txtwebViewStatus, webViewLayout, webViewPlaceAd);
    }
    // id still holds the last assigned ID, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
