/*
 * Binds the view_ad_map_dealer_info_container layout: dealer name, address and distance texts,
 * call, direction and email buttons each with its own container, and two row containers. The
 * inflate overloads build the tree and pass its root to bind. bind performs eleven lookups beneath
 * the root, every one required, and builds the binding only when all succeed. Otherwise it throws
 * a NullPointerException naming the first missing id. Unlike the valuation binding, the root is
 * not exposed as a public field; only getRoot returns it.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.widget.ATImageTextButtonView;

public final class ViewAdMapDealerInfoContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dealerAddress;

  @NonNull
  public final TextView dealerDistanceAway;

  /**
   * Uses the project's ATImageTextButtonView type, so bind requires the view with this id to be of
   * that type; the same holds for dealerInfoDirection and dealerInfoEmail.
   */
  @NonNull
  public final ATImageTextButtonView dealerInfoCall;

  /**
   * Held apart from dealerInfoCall; both the button and its container must be present for bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout dealerInfoCallContainer;

  @NonNull
  public final ATImageTextButtonView dealerInfoDirection;

  @NonNull
  public final LinearLayout dealerInfoDirectionContainer;

  @NonNull
  public final ATImageTextButtonView dealerInfoEmail;

  @NonNull
  public final LinearLayout dealerInfoEmailContainer;

  /**
   * The only RelativeLayout here; the second row container is a LinearLayout, so code that changes
   * both rows handles two layout types.
   */
  @NonNull
  public final RelativeLayout dealerInfoRow1Container;

  @NonNull
  public final LinearLayout dealerInfoRow2Container;

  @NonNull
  public final TextView dealerName;

  /**
   * Private, so instances come only from bind once all eleven views have been found.
   */
  private ViewAdMapDealerInfoContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dealerAddress, @NonNull TextView dealerDistanceAway,
      @NonNull ATImageTextButtonView dealerInfoCall,
      @NonNull LinearLayout dealerInfoCallContainer,
      @NonNull ATImageTextButtonView dealerInfoDirection,
      @NonNull LinearLayout dealerInfoDirectionContainer,
      @NonNull ATImageTextButtonView dealerInfoEmail,
      @NonNull LinearLayout dealerInfoEmailContainer,
      @NonNull RelativeLayout dealerInfoRow1Container,
      @NonNull LinearLayout dealerInfoRow2Container, @NonNull TextView dealerName) {
    this.rootView = rootView;
    this.dealerAddress = dealerAddress;
    this.dealerDistanceAway = dealerDistanceAway;
    this.dealerInfoCall = dealerInfoCall;
    this.dealerInfoCallContainer = dealerInfoCallContainer;
    this.dealerInfoDirection = dealerInfoDirection;
    this.dealerInfoDirectionContainer = dealerInfoDirectionContainer;
    this.dealerInfoEmail = dealerInfoEmail;
    this.dealerInfoEmailContainer = dealerInfoEmailContainer;
    this.dealerInfoRow1Container = dealerInfoRow1Container;
    this.dealerInfoRow2Container = dealerInfoRow2Container;
    this.dealerName = dealerName;
  }

  /**
   * Returns the root narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdMapDealerInfoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdMapDealerInfoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_ad_map_dealer_info_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewAdMapDealerInfoContainerBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with that view's id in id.
    int id;
    missingId: {
      // Lookups follow alphabetical field order, not on-screen order, so with dealer_name and
      // dealer_address both missing, dealer_address is reported.
      id = R.id.dealer_address;
      TextView dealerAddress = ViewBindings.findChildViewById(rootView, id);
      if (dealerAddress == null) {
        break missingId;
      }

      id = R.id.dealer_distance_away;
      TextView dealerDistanceAway = ViewBindings.findChildViewById(rootView, id);
      if (dealerDistanceAway == null) {
        break missingId;
      }

      id = R.id.dealer_info_call;
      ATImageTextButtonView dealerInfoCall = ViewBindings.findChildViewById(rootView, id);
      if (dealerInfoCall == null) {
        break missingId;
      }

      id = R.id.dealer_info_call_container;
      LinearLayout dealerInfoCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealerInfoCallContainer == null) {
        break missingId;
      }

      id = R.id.dealer_info_direction;
      ATImageTextButtonView dealerInfoDirection = ViewBindings.findChildViewById(rootView, id);
      if (dealerInfoDirection == null) {
        break missingId;
      }

      id = R.id.dealer_info_direction_container;
      LinearLayout dealerInfoDirectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealerInfoDirectionContainer == null) {
        break missingId;
      }

      id = R.id.dealer_info_email;
      ATImageTextButtonView dealerInfoEmail = ViewBindings.findChildViewById(rootView, id);
      if (dealerInfoEmail == null) {
        break missingId;
      }

      id = R.id.dealer_info_email_container;
      LinearLayout dealerInfoEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealerInfoEmailContainer == null) {
        break missingId;
      }

      id = R.id.dealer_info_row_1_container;
      RelativeLayout dealerInfoRow1Container = ViewBindings.findChildViewById(rootView, id);
      if (dealerInfoRow1Container == null) {
        break missingId;
      }

      id = R.id.dealer_info_row_2_container;
      LinearLayout dealerInfoRow2Container = ViewBindings.findChildViewById(rootView, id);
      if (dealerInfoRow2Container == null) {
        break missingId;
      }

      id = R.id.dealer_name;
      TextView dealerName = ViewBindings.findChildViewById(rootView, id);
      if (dealerName == null) {
        break missingId;
      }

      // All eleven views were found. The cast here is the only check of the root's type, so a root
      // that is not a LinearLayout fails with ClassCastException only after every lookup
      // succeeded.
      return new ViewAdMapDealerInfoContainerBinding((LinearLayout) rootView, dealerAddress,
          dealerDistanceAway, dealerInfoCall, dealerInfoCallContainer, dealerInfoDirection,
          dealerInfoDirectionContainer, dealerInfoEmail, dealerInfoEmailContainer,
          dealerInfoRow1Container, dealerInfoRow2Container, dealerName);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
