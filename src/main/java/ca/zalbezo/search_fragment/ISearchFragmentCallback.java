/*
 * Declares the calls a search fragment makes on its host, which
 * ISearchFragment.setCallbackInterface installs. They cover full and preview searches from
 * SearchOptions, resume, pause and destroy hooks, banner ads and refinement loading. Every method
 * returns void, so nothing comes back to the caller directly.
 */
package ca.zalbezo.search_fragment;

import android.view.View;
import android.view.ViewGroup;

import ca.zalbezo.models.SearchOptions;
import ca.zalbezo.models.search.RefinementParameters;
import ca.zalbezo.models.search_new.RefinementSearchOptions;
import ca.zalbezo.models.vehicle.VehicleCategory;

import java.util.Map;

public interface ISearchFragmentCallback {
	void performSearch(SearchOptions searchOptions);
	void performPreviewSearch(SearchOptions searchOptions);
	void addFirebaseScreenTracker();
	void removeLastSearchFromPrefs();
	void addCallbacksOnResume();
	void removeCallbackOnPause();
	void removeCallBacksOnDestroy();
	void onDismissed();
	void loadBannerAd(final ViewGroup resultContainer, final SearchOptions searchOptions);
	/**
	 * Takes the target container, the refinement type and the filters as string-to-string pairs.
	 */
	void getRefinementFromDBAsyncTask(final ViewGroup refinementContainer, final RefinementParameters.RefinementType refinementType, final Map<String, String> filters);
	void startRefinementConfigAsyncTask(VehicleCategory category);
	void handleShareMenuClickFromSearch();
	void onSearchCleared();
	void onKeywordChanged(String keyword);
	void initializeBannerAdController(View bannerAdView);
	void onMakeModelUpdated(RefinementSearchOptions searchOptions);
	void restoreLastSearchParams();
}
