package ca.zalbezo.search_fragment;

import android.view.ViewGroup;

import ca.zalbezo.models.SearchOptions;
import ca.zalbezo.models.search_new.RefinementSearchOptions;
import ca.zalbezo.models.vehicle.VehicleCategory;

import java.util.List;

/**
 * Search functionality exposed by the search fragment.
 */
public interface ISearchFragment {
    /**
     * Sets the callback interface for communicating with parent
     *
     * @param callback
     */
    void setCallbackInterface(ISearchFragmentCallback callback);

    /**
     * Collects the current search options
     *
     * @return SearchOptions found
     */
    SearchOptions collectSearchOptions();

    /**
     * Collects the current refinement search options
     *
     * @return RefinementSearchOptions found
     */
    RefinementSearchOptions collectRefinementParamsForDB();

    /**
     * Updates the search options to show the filters that are already selected
     *
     * @param searchOptions search parameters to show current selected filters
     */
    void setSearchOptions(SearchOptions searchOptions);

    /**
     * starts retrieval of search refinement params
     */
    void startRefinementTask();

    /**
     * Hands the given refinement parameter names to the fragment along with the container view
     * they belong to. Neither argument's null or empty handling is fixed by this interface.
     */
    void passRefinementParams(List<String> refinementParams, ViewGroup refinementContainer);

    /**
     * Resets the default distance for the given vehicle category, so it should be called again
     * whenever the selected category changes.
     */
    void updateDefaultDistance(VehicleCategory category);

    /**
     * sets the number of search results
     *
     * @param resultCount
     */
    void setResultCount(String resultCount);
}
