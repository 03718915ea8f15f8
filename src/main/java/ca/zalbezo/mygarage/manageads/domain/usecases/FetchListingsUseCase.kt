package ca.zalbezo.mygarage.manageads.domain.usecases

import ca.zalbezo.common.domain.usecases.ObservableUseCase
import ca.zalbezo.network.sellapi.mygaragev2.MyGarageListing

/**
 * Fetches a user's listings.
 */
interface FetchListingsUseCase : ObservableUseCase<String, Result<List<MyGarageListing>>>
