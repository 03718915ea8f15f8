/*
 * Gives typed access to the disclaimer layout: a LinearLayout root and the single text view inside
 * it. Inflating builds the layout and hands its root to bind, which looks up the disclaimer view
 * by id and throws with its resource name if it is missing.
 */
package ca.zalbezo.payment_calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.payment_calculator.R;

public final class ViewDisclaimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final LinearLayout disclaimerRoot;

  private ViewDisclaimerBinding(@NonNull LinearLayout rootView, @NonNull TextView disclaimer,
      @NonNull LinearLayout disclaimerRoot) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.disclaimerRoot = disclaimerRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, then adds the root only when asked;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDisclaimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      // The root doubles as disclaimerRoot, so both fields hold the same LinearLayout, and a root
      // of any other type fails this cast.
      LinearLayout disclaimerRoot = (LinearLayout) rootView;

      return new ViewDisclaimerBinding((LinearLayout) rootView, disclaimer, disclaimerRoot);
    }
    // Reached only when the disclaimer lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
