/*
 * Builds analytics bundles for the My Garage screens: screen views, sort changes, call-to-action
 * and manage-listing clicks, login and registration results, and ad clicks and ad impressions. The
 * object is created with the My Garage screen name, and only the screen view builder goes through
 * the base class's standard bundle; the others start from an empty Bundle. Enum values are turned
 * into strings by FirebaseValueMapper extensions. Ad events come in paired Google Analytics 4 and
 * Universal Analytics builders, and both pick the list name from the screen the same way.
 */
package ca.zalbezo.analytics.provider.firebase.internal.bundler

import android.os.Bundle
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.analytics.lib.values.AnalyticsMyGarageScreen
import ca.zalbezo.analytics.lib.values.AnalyticsSSOAccountType
import ca.zalbezo.analytics.provider.firebase.internal.mappers.FirebaseValueMapper
import ca.zalbezo.analytics.provider.firebase.internal.values.EventActionValues
import ca.zalbezo.analytics.provider.firebase.internal.values.ScreenNameValues

/**
 * Hands the My Garage screen name to the base class constructor.
 */
internal object MyGarageScreenBundler : BaseATFirebaseBundler(ScreenNameValues.MY_GARAGE.value) {
    /**
     * The screen passed in is mapped to its own screen name value, so each My Garage sub-screen
     * reports separately.
     */
    fun buildMyGarageScreenView(screen: AnalyticsMyGarageScreen) =
        with(FirebaseValueMapper) {
            buildStandardBundleWithScreenNameValue(screen.toMyGarageScreenNameValue())
        }


    fun buildMyGarageManageListingClick(event: AnalyticsEvent.MyGarageManageListingClick) =
        Bundle().apply {
            with(FirebaseValueMapper) {
                putString("action", event.action.toManageListingsAction())
            }
        }


    /**
     * Both sorts go through the same mapper, so an unchanged sort gives equal initial and changed
     * values; the action key is always the fixed My Garage sort action.
     */
    fun buildMyGarageSortChangeBundle(event: AnalyticsEvent.MyGarageSortChange) =
        Bundle().apply {
            with(FirebaseValueMapper) {
                putString("initial_sort_value", event.initialSort.toSortType())
                putString("changed_sort_value", event.changedSort.toSortType())
            }
            putString("action", EventActionValues.MY_GARAGE_SORT.action)
        }


    fun buildMyGarageCtaClickBundle(event: AnalyticsEvent.MyGarageCtaClick) =
        Bundle().apply {
            with(FirebaseValueMapper) {
                putString("action", event.action.toMyGarageAction())
            }
        }


    /**
     * The email hash is put exactly as given; this builder does no hashing.
     */
    fun buildLoginSuccess(accountType: AnalyticsSSOAccountType, hashedEmail: String) =
        Bundle().apply {
            with(FirebaseValueMapper) {
                putString("method", accountType.toSSOAccountTypeValue())
            }
            putString("hashed_email", hashedEmail)
        }


    fun buildAccountRegistrationSuccess(accountType: AnalyticsSSOAccountType) =
        Bundle().apply {
            with(FirebaseValueMapper) {
                putString("method", accountType.toSSOAccountTypeValue())
            }
        }


    /**
     * Only MY_GARAGE_SAVED_VEHICLES gives the saved vehicles list name, and any other screen falls
     * back to price alerts. The event position goes into the product parameters as "index".
     */
    fun buildMyGarageAdClickedGoogleAnalytics4(
        event: AnalyticsEvent.ClickMyGarageAd,
        screen: AnalyticsMyGarageScreen,
    ) = Bundle().apply {
        putAllStandardAdParams(event.vehicle, event.listingLocation)
        putProductsGoogleAnalytics4(
            vehicles = listOf(event.vehicle),
            listingLocation = event.listingLocation,
            additionalParams = listOf("index" to event.position),
        )
        putString(
            "item_list_name",
            if (screen == AnalyticsMyGarageScreen.MY_GARAGE_SAVED_VEHICLES) {
                "my garage - saved vehicles"
            } else {
                "my garage - price alerts"
            }
        )
    }


    /**
     * Same content as the Google Analytics 4 builder, except the list name is written under
     * "item_list" instead of "item_list_name".
     */
    fun buildMyGarageAdClickedUniversalAnalytics(
        event: AnalyticsEvent.ClickMyGarageAd,
        screen: AnalyticsMyGarageScreen,
    ) = Bundle().apply {
        putAllStandardAdParams(event.vehicle, event.listingLocation)
        putProductsUniversalAnalytics(
            vehicles = listOf(event.vehicle),
            listingLocation = event.listingLocation,
            additionalParams = listOf(
                "index" to event.position
            ),
        )
        putString(
            "item_list",
            if (screen == AnalyticsMyGarageScreen.MY_GARAGE_SAVED_VEHICLES) {
                "my garage - saved vehicles"
            } else {
                "my garage - price alerts"
            }
        )
    }

    /**
     * Splits the loaded vehicles into batches of at most 8 and returns one bundle per batch. For
     * example, 19 vehicles give three bundles holding 8, 8 and 3 vehicles with batch indexes 0, 1
     * and 2, and an empty list gives no bundles. Each batch's starting position comes from its
     * batch index, and every batch uses the same listing location whatever the screen.
     */
    fun buildMyGarageAdsLoadedGoogleAnalytics4(
        event: AnalyticsEvent.LoadMyGarageAds,
        screen: AnalyticsMyGarageScreen,
    ): List<Bundle> = event.vehicles.chunked(8).mapIndexed { index, adBatch ->
        Bundle().apply {
            val itemListName = if (screen == AnalyticsMyGarageScreen.MY_GARAGE_SAVED_VEHICLES) {
                "my garage - saved vehicles"
            } else {
                "my garage - price alerts"
            }
            putProductsWithPositionsGoogleAnalytics4(
                listId = itemListName,
                vehicles = adBatch,
                listingLocation = AnalyticsListingLocation.MY_GARAGE_SAVED_VEHICLE_RESULT,
                startingIndex = getStartingIndexForVehicleListBatch(index),
            )
        }
    }


    /**
     * Universal Analytics twin of the batching above, with the same batch size and the same
     * starting positions per batch.
     */
    fun buildMyGarageAdsLoadedUniversalAnalytics(
        event: AnalyticsEvent.LoadMyGarageAds,
        screen: AnalyticsMyGarageScreen,
    ): List<Bundle> = event.vehicles.chunked(8).mapIndexed { index, adBatch ->
        Bundle().apply {
            val itemListName = if (screen == AnalyticsMyGarageScreen.MY_GARAGE_SAVED_VEHICLES) {
                "my garage - saved vehicles"
            } else {
                "my garage - price alerts"
            }
            putProductsWithPositionsUniversalAnalytics(
                listId = itemListName,
                vehicles = adBatch,
                listingLocation = AnalyticsListingLocation.MY_GARAGE_SAVED_VEHICLE_RESULT,
                startingIndex = getStartingIndexForVehicleListBatch(index),
            )
        }
    }
}
