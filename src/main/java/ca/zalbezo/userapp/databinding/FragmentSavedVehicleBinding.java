/*
 * Binds the saved vehicle layout, combining plain child views with four bindings for included
 * sub-layouts: category row, divider, compare header and undo header. bind walks the ids in a
 * fixed order. For an include, it first finds the include's root view and immediately passes it to
 * that layout's own bind, so the nested binding's fields come from inside the include. The result
 * wraps the LinearLayout root; either every field is set or an exception is thrown and no binding
 * is returned.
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

public final class FragmentSavedVehicleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view: children of the included category row are reached through
   * this object's fields.
   */
  @NonNull
  public final ViewSavedSearchCategoryRowBinding category;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final LinearLayout dataContainer;

  @NonNull
  public final RecyclerView garageList;

  @NonNull
  public final LinearLayout headerContainer;

  /**
   * The divider include is wrapped in its own binding class too, so its views are reached through
   * it rather than as a plain View.
   */
  @NonNull
  public final SearchDividerBinding headerDivider;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final ProgressBar progressSearch;

  /**
   * The undo header and the compare header are separate includes, each with its own binding type.
   * Both must be present for bind to succeed.
   */
  @NonNull
  public final ViewUndoHeaderBinding searchResultCompareHeaderUndoView;

  @NonNull
  public final ViewCompareHeaderBinding searchResultCompareHeaderView;

  @NonNull
  public final TextView textViewEmptyGarage;

  private FragmentSavedVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull ViewSavedSearchCategoryRowBinding category,
      @NonNull LinearLayout categoryLayout, @NonNull LinearLayout dataContainer,
      @NonNull RecyclerView garageList, @NonNull LinearLayout headerContainer,
      @NonNull SearchDividerBinding headerDivider, @NonNull RelativeLayout progressContainer,
      @NonNull ProgressBar progressSearch,
      @NonNull ViewUndoHeaderBinding searchResultCompareHeaderUndoView,
      @NonNull ViewCompareHeaderBinding searchResultCompareHeaderView,
      @NonNull TextView textViewEmptyGarage) {
    this.rootView = rootView;
    this.category = category;
    this.categoryLayout = categoryLayout;
    this.dataContainer = dataContainer;
    this.garageList = garageList;
    this.headerContainer = headerContainer;
    this.headerDivider = headerDivider;
    this.progressContainer = progressContainer;
    this.progressSearch = progressSearch;
    this.searchResultCompareHeaderUndoView = searchResultCompareHeaderUndoView;
    this.searchResultCompareHeaderView = searchResultCompareHeaderView;
    this.textViewEmptyGarage = textViewEmptyGarage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned root is the layout's LinearLayout
    // and not the parent.
    View root = inflater.inflate(R.layout.fragment_saved_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedVehicleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if the category include and categoryLayout are found but data_container is missing,
    // id holds the data_container id at the break. The garage list and every later id go
    // unchecked, and the message names data_container.
    missingId: {
      id = R.id.category;
      View category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }
      // The nested bind runs before any later id is looked up. Any exception it throws propagates
      // out of this method, and the remaining lookups never happen.
      ViewSavedSearchCategoryRowBinding binding_category = ViewSavedSearchCategoryRowBinding.bind(category);

      id = R.id.categoryLayout;
      LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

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

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.header_divider;
      // Looked up as a plain View, because the included layout's binding class decides how its
      // root is typed.
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }
      SearchDividerBinding binding_headerDivider = SearchDividerBinding.bind(headerDivider);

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

      id = R.id.search_result_compare_header_undo_view;
      View searchResultCompareHeaderUndoView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultCompareHeaderUndoView == null) {
        break missingId;
      }
      // The same two-step pattern as the category row: confirm the include exists under this id,
      // then bind its contents.
      ViewUndoHeaderBinding binding_searchResultCompareHeaderUndoView = ViewUndoHeaderBinding.bind(searchResultCompareHeaderUndoView);

      id = R.id.search_result_compare_header_view;
      View searchResultCompareHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultCompareHeaderView == null) {
        break missingId;
      }
      ViewCompareHeaderBinding binding_searchResultCompareHeaderView = ViewCompareHeaderBinding.bind(searchResultCompareHeaderView);

      id = R.id.text_view_empty_garage;
      TextView textViewEmptyGarage = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyGarage == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type (three
      // LinearLayouts, for instance), so swapping two of them would still compile but bind the
      // wrong views.
      return new FragmentSavedVehicleBinding((LinearLayout) rootView, binding_category,
          categoryLayout, dataContainer, garageList, headerContainer, binding_headerDivider,
          progressContainer, progressSearch, binding_searchResultCompareHeaderUndoView,
          binding_searchResultCompareHeaderView, textViewEmptyGarage);
    }
    // Reached only through a break, so id is the first top-level view found missing. Failures
    // inside nested binds throw from those calls instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
