/*
 * Binds the dealer tweet layout, a LinearLayout root with two TextViews for the dealer's name and
 * tweet text. inflate passes its root to bind, which finds both views in order and throws, naming
 * the id, on the first one missing. A returned binding therefore always has both text views.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewVdpDealerTweetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dealerName;

  @NonNull
  public final TextView dealerTweet;

  private ViewVdpDealerTweetBinding(@NonNull LinearLayout rootView, @NonNull TextView dealerName,
      @NonNull TextView dealerTweet) {
    this.rootView = rootView;
    this.dealerName = dealerName;
    this.dealerTweet = dealerTweet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpDealerTweetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpDealerTweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView lets parent set the layout params; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_vdp_dealer_tweet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpDealerTweetBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, so the error can name it.
    int id;
    missingId: {
      id = R.id.dealer_name;
      TextView dealerName = ViewBindings.findChildViewById(rootView, id);
      if (dealerName == null) {
        break missingId;
      }

      // dealer_tweet is checked only after dealer_name is found, so when both are missing the
      // error names dealer_name.
      id = R.id.dealer_tweet;
      TextView dealerTweet = ViewBindings.findChildViewById(rootView, id);
      if (dealerTweet == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new ViewVdpDealerTweetBinding((LinearLayout) rootView, dealerName, dealerTweet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
