/*
 * Binds the landing page search bar layout. inflate builds the view tree and hands its root to
 * bind, which looks up twenty-one child views by ID and passes them, with the root, to the private
 * constructor. Each found view is kept in a public final field whose type must match the widget in
 * the layout, because a different widget type fails the typed assignment in bind with
 * ClassCastException. The first lookup that returns null stops the search and ends in an exception
 * naming the missing ID, so a binding is returned only with every field filled.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.axle.compose.core.ComposeView;
import ca.zalbezo.userapp.R;

/**
 * <p>The View Binding Object to be used for working with the Search Bar View.</p>
 */
public final class ViewLandingPageSearchBarBinding implements ViewBinding {
    /**
     * The layout root, kept private and exposed only through getRoot; bind casts it to
     * RelativeLayout before it is stored.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgLogo;

    /**
     * The editable keyword input; because it is typed as EditText, the layout widget with this ID
     * must be an EditText or a subclass.
     */
    @NonNull
    public final EditText inputKeywords;

    @NonNull
    public final LinearLayout keyWordAreaSearch;

    @NonNull
    public final RelativeLayout keyWordAreaSearchRelative;

    @NonNull
    public final TextView keywordsLabelSearch;

    @NonNull
    public final LinearLayout layoutIncludeSearch;

    @NonNull
    public final RelativeLayout logoAndSearch;

    @NonNull
    public final LinearLayout mainLandingExpandableLayout;

    @NonNull
    public final ProgressBar progressLocation;

    @NonNull
    public final ImageView searchCriteriaLocationBtn;

    @NonNull
    public final RelativeLayout searchCriteriaLocationBtnContainer;

    @NonNull
    public final RelativeLayout searchCriteriaLocationContainer;

    @NonNull
    public final TextView searchCriteriaLocationLabel;

    @NonNull
    public final TextView searchCriteriaLocationName;

    @NonNull
    public final LinearLayout searchCriteriaSearchBtnContainer;

    /**
     * Typed as ComposeView from the ca.zalbezo.axle.compose.core package rather than a platform
     * widget, so the layout must declare that class or a subclass for the assignment in bind to
     * succeed.
     */
    @NonNull
    public final ComposeView searchExtensionCompose;

    /**
     * Held as a plain View, so any widget type in the layout satisfies this field, but callers get
     * only View methods without a cast.
     */
    @NonNull
    public final View searchFilterCategory;

    @NonNull
    public final LinearLayout searchFilterMake;

    @NonNull
    public final LinearLayout searchFilterModel;

    @NonNull
    public final LinearLayout searchFilterSubType;

    @NonNull
    public final LinearLayout searchFilterType;

    /**
     * Takes the root and the twenty-one found views in the order bind passes them; many parameters
     * share a type, so two swapped arguments of the same type would still compile.
     */
    private ViewLandingPageSearchBarBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgLogo, @NonNull EditText inputKeywords,
            @NonNull LinearLayout keyWordAreaSearch,
            @NonNull RelativeLayout keyWordAreaSearchRelative,
            @NonNull TextView keywordsLabelSearch, @NonNull LinearLayout layoutIncludeSearch,
            @NonNull RelativeLayout logoAndSearch,
            @NonNull LinearLayout mainLandingExpandableLayout,
            @NonNull ProgressBar progressLocation, @NonNull ImageView searchCriteriaLocationBtn,
            @NonNull RelativeLayout searchCriteriaLocationBtnContainer,
            @NonNull RelativeLayout searchCriteriaLocationContainer,
            @NonNull TextView searchCriteriaLocationLabel,
            @NonNull TextView searchCriteriaLocationName,
            @NonNull LinearLayout searchCriteriaSearchBtnContainer,
            @NonNull ComposeView searchExtensionCompose, @NonNull View searchFilterCategory,
            @NonNull LinearLayout searchFilterMake, @NonNull LinearLayout searchFilterModel,
            @NonNull LinearLayout searchFilterSubType, @NonNull LinearLayout searchFilterType) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.inputKeywords = inputKeywords;
        this.keyWordAreaSearch = keyWordAreaSearch;
        this.keyWordAreaSearchRelative = keyWordAreaSearchRelative;
        this.keywordsLabelSearch = keywordsLabelSearch;
        this.layoutIncludeSearch = layoutIncludeSearch;
        this.logoAndSearch = logoAndSearch;
        this.mainLandingExpandableLayout = mainLandingExpandableLayout;
        this.progressLocation = progressLocation;
        this.searchCriteriaLocationBtn = searchCriteriaLocationBtn;
        this.searchCriteriaLocationBtnContainer = searchCriteriaLocationBtnContainer;
        this.searchCriteriaLocationContainer = searchCriteriaLocationContainer;
        this.searchCriteriaLocationLabel = searchCriteriaLocationLabel;
        this.searchCriteriaLocationName = searchCriteriaLocationName;
        this.searchCriteriaSearchBtnContainer = searchCriteriaSearchBtnContainer;
        this.searchExtensionCompose = searchExtensionCompose;
        this.searchFilterCategory = searchFilterCategory;
        this.searchFilterMake = searchFilterMake;
        this.searchFilterModel = searchFilterModel;
        this.searchFilterSubType = searchFilterSubType;
        this.searchFilterType = searchFilterType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout that bind received as the root of the inflated layout.
        return rootView;
    }

    @NonNull
    public static ViewLandingPageSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root is created without a container to
        // supply its layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLandingPageSearchBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, a non-null parent still supplies layout parameters for the
        // root, while the attach itself happens only through the explicit addView below;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.view_landing_page_search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegates to bind, so inflated roots and roots supplied from elsewhere pass the same
        // missing-view checks.
        return bind(root);
    }

    @NonNull
    public static ViewLandingPageSearchBarBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first, so a missing view can be reported by resource name.
        int id;
        // Labelled block: a null lookup breaks out past the return, leaving id set to the ID that
        // failed. For example, if progress_location is the first ID not found, the eight lookups
        // before it succeed, id holds R.id.progress_location at the break, and the exception names
        // that resource.
        missingId: {
            // Lookups run in a fixed order and stop at the first null, so when several views are
            // missing only the earliest in this sequence is reported.
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id = R.id.img_logo);
            if (imgLogo == null) {
                break missingId;
            }

            EditText inputKeywords = ViewBindings.findChildViewById(rootView, id = R.id.input_keywords);
            if (inputKeywords == null) {
                break missingId;
            }

            LinearLayout keyWordAreaSearch = ViewBindings.findChildViewById(rootView, id = R.id.key_word_area_search);
            if (keyWordAreaSearch == null) {
                break missingId;
            }

            RelativeLayout keyWordAreaSearchRelative = ViewBindings.findChildViewById(rootView, id = R.id.key_word_area_search_relative);
            if (keyWordAreaSearchRelative == null) {
                break missingId;
            }

            TextView keywordsLabelSearch = ViewBindings.findChildViewById(rootView, id = R.id.keywords_label_search);
            if (keywordsLabelSearch == null) {
                break missingId;
            }

            LinearLayout layoutIncludeSearch = ViewBindings.findChildViewById(rootView, id = R.id.layout_include_search);
            if (layoutIncludeSearch == null) {
                break missingId;
            }

            RelativeLayout logoAndSearch = ViewBindings.findChildViewById(rootView, id = R.id.logo_and_search);
            if (logoAndSearch == null) {
                break missingId;
            }

            LinearLayout mainLandingExpandableLayout = ViewBindings.findChildViewById(rootView, id = R.id.main_landing_expandable_layout);
            if (mainLandingExpandableLayout == null) {
                break missingId;
            }

            ProgressBar progressLocation = ViewBindings.findChildViewById(rootView, id = R.id.progress_location);
            if (progressLocation == null) {
                break missingId;
            }

            // R.id.searchCriteriaLocationBtn, like the location label and name IDs below, is
            // camelCase where most IDs here are snake_case, so each reference must match the
            // layout's spelling exactly.
            ImageView searchCriteriaLocationBtn = ViewBindings.findChildViewById(rootView, id = R.id.searchCriteriaLocationBtn);
            if (searchCriteriaLocationBtn == null) {
                break missingId;
            }

            RelativeLayout searchCriteriaLocationBtnContainer = ViewBindings.findChildViewById(rootView, id = R.id.search_criteria_location_btn_container);
            if (searchCriteriaLocationBtnContainer == null) {
                break missingId;
            }

            RelativeLayout searchCriteriaLocationContainer = ViewBindings.findChildViewById(rootView, id = R.id.search_criteria_location_container);
            if (searchCriteriaLocationContainer == null) {
                break missingId;
            }

            TextView searchCriteriaLocationLabel = ViewBindings.findChildViewById(rootView, id = R.id.searchCriteriaLocationLabel);
            if (searchCriteriaLocationLabel == null) {
                break missingId;
            }

            TextView searchCriteriaLocationName = ViewBindings.findChildViewById(rootView, id = R.id.searchCriteriaLocationName);
            if (searchCriteriaLocationName == null) {
                break missingId;
            }

            LinearLayout searchCriteriaSearchBtnContainer = ViewBindings.findChildViewById(rootView, id = R.id.search_criteria_search_btn_container);
            if (searchCriteriaSearchBtnContainer == null) {
                break missingId;
            }

            // Found through the same generic lookup as the platform widgets; the assignment to
            // ComposeView is where a mismatched widget type fails.
            ComposeView searchExtensionCompose = ViewBindings.findChildViewById(rootView, id = R.id.search_extension_compose);
            if (searchExtensionCompose == null) {
                break missingId;
            }

            // No narrower type is required for this view, so only its absence can fail this step.
            View searchFilterCategory = ViewBindings.findChildViewById(rootView, id = R.id.search_filter_category);
            if (searchFilterCategory == null) {
                break missingId;
            }

            LinearLayout searchFilterMake = ViewBindings.findChildViewById(rootView, id = R.id.search_filter_make);
            if (searchFilterMake == null) {
                break missingId;
            }

            LinearLayout searchFilterModel = ViewBindings.findChildViewById(rootView, id = R.id.search_filter_model);
            if (searchFilterModel == null) {
                break missingId;
            }

            LinearLayout searchFilterSubType = ViewBindings.findChildViewById(rootView, id = R.id.search_filter_sub_type);
            if (searchFilterSubType == null) {
                break missingId;
            }

            LinearLayout searchFilterType = ViewBindings.findChildViewById(rootView, id = R.id.search_filter_type);
            if (searchFilterType == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups returned non-null; a layout root of another
            // type throws ClassCastException at the RelativeLayout cast rather than a missing-ID
            // error.
            return new ViewLandingPageSearchBarBinding((RelativeLayout) rootView, imgLogo, inputKeywords, keyWordAreaSearch, keyWordAreaSearchRelative, keywordsLabelSearch, layoutIncludeSearch, logoAndSearch, mainLandingExpandableLayout, progressLocation, searchCriteriaLocationBtn, searchCriteriaLocationBtnContainer, searchCriteriaLocationContainer, searchCriteriaLocationLabel, searchCriteriaLocationName, searchCriteriaSearchBtnContainer, searchExtensionCompose, searchFilterCategory, searchFilterMake, searchFilterModel, searchFilterSubType, searchFilterType);
        }
        // id still holds the ID from the lookup that returned null, and getResourceName turns it
        // into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException carrying the resource name, so the failure points at the
        // layout ID instead of at a later null field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
