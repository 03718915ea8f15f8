/*
 * Caches the current search refinement, keyword and location in a process-wide singleton. Each
 * getter fills its empty field lazily from SearchParameters.getLastSearchParams before returning
 * it. The update methods overwrite the fields directly. Changing the category through
 * updateRefinement resets the keyword to an empty string.
 */
package ca.zalbezo.userapp.model.search

import ca.zalbezo.models.search.RefinementParameters
import ca.zalbezo.models.search.SearchLocation
import ca.zalbezo.models.search_new.RefinementSearchOptions
import ca.zalbezo.userapp.model.searchModelMapping.SearchModelsMapping

object SearchFiltersCache {
    private var refinementOptions: RefinementSearchOptions? = null
    private var keyword: String? = null
    private var searchLocation: SearchLocation? = null

    fun getRefinement(): RefinementParameters? {
        // When both the cache and the last search are null, this returns null. Otherwise the let
        // yields Unit from updateKeyword and execution goes on. The keyword is set after the
        // refinement so that a category change does not wipe the stored keywords.
        refinementOptions ?: SearchParameters.getLastSearchParams()?.let {
            updateRefinement(it.refinementParams)
            updateKeyword(it.keywords)
        } ?: return null

        return SearchModelsMapping.mapRefinementParams(refinementOptions)
    }

    fun getRefinementOption(): RefinementSearchOptions? {
        refinementOptions ?: SearchParameters.getLastSearchParams()?.let {
            updateRefinement(it.refinementParams)
            updateKeyword(it.keywords)
        }

        // Returns a clone, not the cached instance.
        return refinementOptions?.clone()
    }

    fun getKeyword(): String? {
        keyword ?: SearchParameters.getLastSearchParams()?.let {
            keyword = it.keywords
        }

        return keyword
    }

    fun getSearchLocation(): SearchLocation? {
        searchLocation ?: SearchParameters.getLastSearchParams()?.let {
            searchLocation = it.location
        }

        return searchLocation
    }

    fun updateRefinement(refinementOptionsParam: RefinementSearchOptions?) {
        // Categories are compared with null-safe equality. Null to null keeps the keyword, while
        // any other change, such as null to a category, sets it to "".
        if (refinementOptions?.category != refinementOptionsParam?.category) {
            // reset keyword on category change
            keyword = ""
        }

        refinementOptions = refinementOptionsParam?.clone()
    }

    /**
     * A null argument may reset the keyword but leaves refinementOptions unchanged.
     */
    fun updateRefinement(refinementParams: RefinementParameters?) {
        if (refinementOptions?.category != refinementParams?.category) {
            // reset keyword on category change
            keyword = ""

        }
        refinementParams?.let {
            refinementOptions = RefinementSearchOptions(it.category).apply {
                selectedMakeParam = refinementParams.makeParam?.value
                selectedModelParam = refinementParams.modelParam?.value
                selectedBodyTypeParam = refinementParams.bodyTypeParam?.value
                selectedTypeParam = refinementParams.typeParam?.value
                selectedSubtypeParam = refinementParams.subtypeParam?.value
                selectedTrimParam = refinementParams.trimParam?.value
            }
        }
    }

    fun updateKeyword(keyword: String?) {
        this.keyword = keyword
    }

    fun updateSearchLocation(searchLocation: SearchLocation?) {
        this.searchLocation = searchLocation
    }

    /**
     * searchLocation is kept. After clearing, the next getters reload the refinement and keyword
     * from the last search parameters.
     */
    fun clear() {
        refinementOptions = null
        keyword = null
    }
}
