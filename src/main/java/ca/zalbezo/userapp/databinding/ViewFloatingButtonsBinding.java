/*
 * Binds the view_floating_buttons layout, whose root is a CardView, exposing the save-search
 * label, a divider view and two LinearLayout containers. inflate creates the tree and hands it to
 * bind. bind resolves the four children in a fixed order and stops at the first missing one to
 * report its resource name; otherwise it builds the holder, whose getRoot returns the CardView.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewFloatingButtonsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txtSaveSearch;

  @NonNull
  public final View viewCtaDivider;

  @NonNull
  public final LinearLayout viewFiltersCta;

  @NonNull
  public final LinearLayout viewSaveSearchCta;

  private ViewFloatingButtonsBinding(@NonNull CardView rootView, @NonNull TextView txtSaveSearch,
      @NonNull View viewCtaDivider, @NonNull LinearLayout viewFiltersCta,
      @NonNull LinearLayout viewSaveSearchCta) {
    this.rootView = rootView;
    this.txtSaveSearch = txtSaveSearch;
    this.viewCtaDivider = viewCtaDivider;
    this.viewFiltersCta = viewFiltersCta;
    this.viewSaveSearchCta = viewSaveSearchCta;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatingButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_floating_buttons, parent, false);
    // Attaching is done here rather than by the inflater, and a true flag requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txt_save_search;
      TextView txtSaveSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSaveSearch == null) {
        break missingId;
      }

      // Typed as plain View, so any widget type may carry the view_cta_divider id.
      id = R.id.view_cta_divider;
      View viewCtaDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewCtaDivider == null) {
        break missingId;
      }

      id = R.id.view_filters_cta;
      // Both containers must be LinearLayouts; a view of another type under either id fails the
      // implicit cast with ClassCastException rather than breaking out.
      LinearLayout viewFiltersCta = ViewBindings.findChildViewById(rootView, id);
      if (viewFiltersCta == null) {
        break missingId;
      }

      id = R.id.view_save_search_cta;
      LinearLayout viewSaveSearchCta = ViewBindings.findChildViewById(rootView, id);
      if (viewSaveSearchCta == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CardView, since getRoot returns that
      // type.
      return new ViewFloatingButtonsBinding((CardView) rootView, txtSaveSearch, viewCtaDivider,
          viewFiltersCta, viewSaveSearchCta);
    }
    // id still holds the failed lookup; if only view_filters_cta is absent, the message ends in
    // id/view_filters_cta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
