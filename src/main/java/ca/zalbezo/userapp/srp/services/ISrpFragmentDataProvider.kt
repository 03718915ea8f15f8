/*
 * Declares search-results screen state kept by a provider: flags, sort text and index, page index
 * and search parameters.
 */
package ca.zalbezo.userapp.srp.services

import ca.zalbezo.userapp.model.search.SearchParameters

interface ISrpFragmentDataProvider {
    var willShowSfp: Boolean
    var canSendImpressionOnNextSearchResult: Boolean
    var isSearchSaved: Boolean
    var sortText: String?
    var sortIndex: Int
    var currentPageIndex: Int
    var searchParameters: SearchParameters?
}
