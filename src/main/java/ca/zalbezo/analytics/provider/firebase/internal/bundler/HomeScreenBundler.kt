/*
 * Turns home-screen analytics events into Android Bundles for the Firebase provider, with one
 * builder per event type. Each builder begins with a bundle from a base class helper, or with an
 * empty Bundle passed to setScreen, and then adds string and product entries for its event. Ad
 * clicks and ad-list loads each have two parallel families: one fills Universal Analytics keys and
 * the other fills Google Analytics 4 keys, so the caller picks the builder for the format it
 * sends. The object declares no mutable state of its own, so the builders can be called in any
 * order.
 */
package ca.zalbezo.analytics.provider.firebase.internal.bundler

import android.os.Bundle
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.analytics.provider.firebase.internal.mappers.FirebaseValueMapper
import ca.zalbezo.analytics.provider.firebase.internal.values.EventActionValues
import ca.zalbezo.analytics.provider.firebase.internal.values.ScreenNameValues

/**
 * A singleton that gives ScreenNameValues.HOME_SCREEN.value to the base class when it is
 * constructed. None of the builders below pass a screen name themselves.
 */
internal object HomeScreenBundler : BaseATFirebaseBundler(ScreenNameValues.HOME_SCREEN.value) {

    /**
     * Starts from the base bundle variant that carries the screen name and class, then stores the
     * clicked make under label.
     */
    fun buildClickPopularMakeWidget(event: AnalyticsEvent.ClickHomeScreenPopularMakeWidget) = buildStandardBundleWithScreenNameClass().apply {
        putString("label", event.make)
    }

    /**
     * Click builders wrap the one clicked vehicle in a one-element list so it can go through the
     * list-taking product helper. The tile's position travels as an extra index pair, e.g. a click
     * with position 3 passes listOf("index" to 3).
     */
    fun buildGreatPriceAdClickedHomeScreenUniversalAnalytics(event: AnalyticsEvent.ClickHomeScreenGreatPriceAd) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        val items = listOf(event.vehicle)
        putProductsUniversalAnalytics(items, event.listingLocation, listOf("index" to event.position))
        // This section name matches, string for string, the one its load builder passes, e.g.
        // "home - great price" on both click and load. Changing one without the other gives click
        // and load events of the same section different list names.
        putString("item_list", "home - great price")
    }

    fun buildLastSearchedAdClickedHomeScreenUniversalAnalytics(event: AnalyticsEvent.ClickHomeScreenLastSearchedAd) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        val items = listOf(event.vehicle)
        putProductsUniversalAnalytics(items, event.listingLocation, listOf("index" to event.position))
        putString("item_list", "home - last searched")
    }

    fun buildMyGarageAdClickedHomeScreenUniversalAnalytics(event: AnalyticsEvent.ClickHomeScreenMyGarageAd) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        val items = listOf(event.vehicle)
        putProductsUniversalAnalytics(items, event.listingLocation, listOf("index" to event.position))
        putString("item_list", "home - my garage")
    }

    fun buildRecentlyAddedAdClickedHomeScreenUniversalAnalytics(event: AnalyticsEvent.ClickHomeScreenRecentlyAddedAd) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        val items = listOf(event.vehicle)
        putProductsUniversalAnalytics(items, event.listingLocation, listOf("index" to event.position))
        putString("item_list", "home - recently added")
    }

    /**
     * Load builders start from an empty Bundle and call setScreen on it instead of
     * buildStandardBundle, because there is no single vehicle to pass. The whole vehicles list
     * goes to the helper under the section's list name.
     */
    fun buildGreatPriceAdsLoadedHomeScreenUniversalAnalytics(event: AnalyticsEvent.LoadHomeScreenGreatPriceAds) = Bundle().apply {
        setScreen(this)
        // The location is fixed to LANDING_PAGE here rather than read from the event, and all
        // eight load builders pass the literal 1L as the last argument.
        putProductsWithPositionsUniversalAnalytics("home - great price", event.vehicles, AnalyticsListingLocation.LANDING_PAGE, 1L)
    }

    fun buildLastSearchedAdsLoadedHomeScreenUniversalAnalytics(event: AnalyticsEvent.LoadHomeScreenLastSearchedAds) = Bundle().apply {
        setScreen(this)
        putProductsWithPositionsUniversalAnalytics("home - last searched", event.vehicles, AnalyticsListingLocation.LANDING_PAGE, 1L)
    }

    fun buildMyGarageAdsLoadedHomeScreenUniversalAnalytics(event: AnalyticsEvent.LoadHomeScreenMyGarageAds) = Bundle().apply {
        setScreen(this)
        putProductsWithPositionsUniversalAnalytics("home - my garage", event.vehicles, AnalyticsListingLocation.LANDING_PAGE, 1L)
    }

    fun buildRecentlyAddedAdsLoadedHomeScreenUniversalAnalytics(event: AnalyticsEvent.LoadHomeScreenRecentlyAddedAds) = Bundle().apply {
        setScreen(this)
        putProductsWithPositionsUniversalAnalytics("home - recently added", event.vehicles, AnalyticsListingLocation.LANDING_PAGE, 1L)
    }

    /**
     * GA4 counterpart of the great-price click builder: same base bundle and index pair, but
     * products go through putProductsGoogleAnalytics4 and the section name is stored under
     * item_list_name instead of item_list.
     */
    fun buildGreatPriceAdClickedHomeScreenGoogleAnalytics4(event: AnalyticsEvent.ClickHomeScreenGreatPriceAd) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        val items = listOf(event.vehicle)
        putProductsGoogleAnalytics4(items, event.listingLocation, listOf("index" to event.position))
        putString("item_list_name", "home - great price")
    }

    fun buildLastSearchedAdClickedHomeScreenGoogleAnalytics4(event: AnalyticsEvent.ClickHomeScreenLastSearchedAd) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        val items = listOf(event.vehicle)
        putProductsGoogleAnalytics4(items, event.listingLocation, listOf("index" to event.position))
        putString("item_list_name", "home - last searched")
    }

    fun buildMyGarageAdClickedHomeScreenGoogleAnalytics4(event: AnalyticsEvent.ClickHomeScreenMyGarageAd) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        val items = listOf(event.vehicle)
        putProductsGoogleAnalytics4(items, event.listingLocation, listOf("index" to event.position))
        putString("item_list_name", "home - my garage")
    }

    fun buildRecentlyAddedAdClickedHomeScreenGoogleAnalytics4(event: AnalyticsEvent.ClickHomeScreenRecentlyAddedAd) = buildStandardBundle(event.vehicle, event.listingLocation).apply {
        val items = listOf(event.vehicle)
        putProductsGoogleAnalytics4(items, event.listingLocation, listOf("index" to event.position))
        putString("item_list_name", "home - recently added")
    }

    /**
     * The GA4 load builders mirror the Universal Analytics ones one to one; the only difference is
     * the product helper they call, and the section names are the same.
     */
    fun buildGreatPriceAdsLoadedHomeScreenGoogleAnalytics4(event: AnalyticsEvent.LoadHomeScreenGreatPriceAds) = Bundle().apply {
        setScreen(this)
        putProductsWithPositionsGoogleAnalytics4("home - great price", event.vehicles, AnalyticsListingLocation.LANDING_PAGE, 1L)
    }

    fun buildLastSearchedAdsLoadedHomeScreenGoogleAnalytics4(event: AnalyticsEvent.LoadHomeScreenLastSearchedAds) = Bundle().apply {
        setScreen(this)
        putProductsWithPositionsGoogleAnalytics4("home - last searched", event.vehicles, AnalyticsListingLocation.LANDING_PAGE, 1L)
    }

    fun buildMyGarageAdsLoadedHomeScreenGoogleAnalytics4(event: AnalyticsEvent.LoadHomeScreenMyGarageAds) = Bundle().apply {
        setScreen(this)
        putProductsWithPositionsGoogleAnalytics4("home - my garage", event.vehicles, AnalyticsListingLocation.LANDING_PAGE, 1L)
    }

    fun buildRecentlyAddedAdsLoadedHomeScreenGoogleAnalytics4(event: AnalyticsEvent.LoadHomeScreenRecentlyAddedAds) = Bundle().apply {
        setScreen(this)
        putProductsWithPositionsGoogleAnalytics4("home - recently added", event.vehicles, AnalyticsListingLocation.LANDING_PAGE, 1L)
    }

    /**
     * The promotion name and id are copied from the event without mapping, and component holds the
     * fixed vehicle spotlight label.
     */
    fun buildHomeScreenVehicleSpotlight(event: AnalyticsEvent.HomeScreenVehicleSpotlight) = Bundle().apply {
        setScreen(this)
        putString("component", "vehicle spotlight")
        putString("promotion_name", event.promotionName)
        putString("promotion_id", event.promotionId)
    }

    /**
     * Every value stored here is a constant, so each HomeScreenWMCW event yields the same entries
     * apart from whatever setScreen adds.
     */
    fun buildHomeScreenWMCW(event: AnalyticsEvent.HomeScreenWMCW) = Bundle().apply {
        setScreen(this)
        putString("component", "ico")
        putString("creative_name", "button - get your estimate instantly")
        // The escape is a typographic right single quote, not an ASCII apostrophe, so replacing it
        // with a plain apostrophe changes the string that is sent.
        putString("promotion_name", "what\u2019s my car worth")
        putString("creative_slot", "homepage")
    }

    /**
     * Each of the four CTA fields is converted to a label through FirebaseValueMapper before it is
     * stored, and the component always goes through toSellMyCarComponentLabel. The sell-my-car and
     * ICO builders below repeat exactly these four mappings.
     */
    fun buildWMCWWidgetCtaBundle(event: AnalyticsEvent.ClickWMCWWidgetCta) = buildStandardBundleWithScreenNameClass().apply {
        putString("component", FirebaseValueMapper.toSellMyCarComponentLabel(event.ctaComponent))
        putString("creative_name", FirebaseValueMapper.toCreativeNameLabel(event.ctaCreativeName))
        putString("promotion_name", FirebaseValueMapper.toPromotionNameLabel(event.ctaPromotionName))
        putString("creative_slot", FirebaseValueMapper.toCreativeSlotLabel(event.ctaCreativeSlot))
    }

    fun buildSellMyCarWidgetCtaBundle(event: AnalyticsEvent.ClickHomeSellMyCarWidgetCta) = buildStandardBundleWithScreenNameClass().apply {
        putString("component", FirebaseValueMapper.toSellMyCarComponentLabel(event.ctaComponent))
        putString("creative_name", FirebaseValueMapper.toCreativeNameLabel(event.ctaCreativeName))
        putString("promotion_name", FirebaseValueMapper.toPromotionNameLabel(event.ctaPromotionName))
        putString("creative_slot", FirebaseValueMapper.toCreativeSlotLabel(event.ctaCreativeSlot))
    }

    fun buildSearchExtensionICOCtaBundle(event: AnalyticsEvent.ClickSearchExtensionICOCta) = buildStandardBundleWithScreenNameClass().apply {
        putString("component", FirebaseValueMapper.toSellMyCarComponentLabel(event.ctaComponent))
        putString("creative_name", FirebaseValueMapper.toCreativeNameLabel(event.ctaCreativeName))
        putString("promotion_name", FirebaseValueMapper.toPromotionNameLabel(event.ctaPromotionName))
        putString("creative_slot", FirebaseValueMapper.toCreativeSlotLabel(event.ctaCreativeSlot))
    }

    /**
     * The search-extension builders take only the mapped component from the event and fill element
     * type, name and location with fixed values. Advanced search is reported with the button
     * element type, while more filters is reported with the link type.
     */
    fun buildSearchExtensionAdvancedSearchCtaBundle(event: AnalyticsEvent.ClickSearchExtensionAdvancedSearchCta) = buildStandardBundleWithScreenNameClass().apply {
        putString("component", FirebaseValueMapper.toSellMyCarComponentLabel(event.ctaComponent))
        putString("element_type", EventActionValues.ELEMENT_TYPE_BUTTON.action)
        putString("element_name", "advanced search")
        putString("location", "home page search widget")
    }

    fun buildSearchExtensionMoreFiltersCtaBundle(event: AnalyticsEvent.ClickSearchExtensionMoreFiltersCta) = buildStandardBundleWithScreenNameClass().apply {
        putString("component", FirebaseValueMapper.toSellMyCarComponentLabel(event.ctaComponent))
        putString("element_type", EventActionValues.ELEMENT_TYPE_LINK.action)
        putString("element_name", "more search filters")
        putString("location", "home page search widget")
    }

    /**
     * The screen mode value from the event is mapped to a label string and stored under label, the
     * same key the popular-make click builder uses for the make.
     */
    fun buildSendDarkModeBundle(event: AnalyticsEvent.SendDarkMode) = buildStandardBundleWithScreenNameClass().apply {
        putString("label", FirebaseValueMapper.toScreenModeLabel(event.modeLabel))
    }

    private const val defaultPosition = 1L
}
