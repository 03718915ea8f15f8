/*
 * Binds the garage list layout and exposes five child views, among them a RecyclerView, a progress
 * bar with its container, and an empty-state text view, alongside the LinearLayout root. Inflation
 * and binding follow one path: inflate the resource, optionally add it to the parent, then bind.
 * bind resolves the children in a fixed order and fails fast, naming the missing id. Fields are
 * final and annotated non-null, and the constructor is private, so every instance comes from a
 * complete lookup.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class FragmentGarageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dataContainer;

  @NonNull
  public final RecyclerView garageList;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final ProgressBar progressSearch;

  @NonNull
  public final TextView textViewEmptyGarage;

  private FragmentGarageListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dataContainer, @NonNull RecyclerView garageList,
      @NonNull RelativeLayout progressContainer, @NonNull ProgressBar progressSearch,
      @NonNull TextView textViewEmptyGarage) {
    this.rootView = rootView;
    this.dataContainer = dataContainer;
    this.garageList = garageList;
    this.progressContainer = progressContainer;
    this.progressSearch = progressSearch;
    this.textViewEmptyGarage = textViewEmptyGarage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGarageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGarageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attachment happens in the branch below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_garage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGarageListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: in a layout without progress_search, the first three lookups succeed, then id
    // becomes the progress search id. The break skips the empty-garage lookup and the constructor,
    // and the exception message names progress_search.
    missingId: {
      id = R.id.data_container;
      LinearLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.garage_list;
      RecyclerView garageList = ViewBindings.findChildViewById(rootView, id);
      if (garageList == null) {
        break missingId;
      }

      id = R.id.progress_container;
      RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_search;
      ProgressBar progressSearch = ViewBindings.findChildViewById(rootView, id);
      if (progressSearch == null) {
        break missingId;
      }

      id = R.id.text_view_empty_garage;
      TextView textViewEmptyGarage = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyGarage == null) {
        break missingId;
      }

      // Every field receives a view that was checked for null above, which matches the NonNull
      // annotations.
      return new FragmentGarageListBinding((LinearLayout) rootView, dataContainer, garageList,
          progressContainer, progressSearch, textViewEmptyGarage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with a descriptive message, not a null
    // field that would fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
