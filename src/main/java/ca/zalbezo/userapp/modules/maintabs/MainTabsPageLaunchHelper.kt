/*
 * Turns the extras of a Bundle into navigation on a MainTabsNavigationController:
 * processLaunchArguments handles the arguments a screen starts with, and processNewIntent handles
 * those of a later intent. Both test a fixed set of keys in order. A match passes the whole bundle
 * to onSearchKeywords, switches tabs, or calls one of the private extension helpers below. Each
 * helper fetches one tab's item through getItem and casts it to the type it expects; if the cast
 * fails, the call is skipped without error.
 */
package ca.zalbezo.userapp.modules.maintabs

import android.os.Bundle
import ca.zalbezo.editorial_reviews.ui.EditorialReviewsFragment
import ca.zalbezo.extensions.serializable
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.userapp.landingpage.fragment.LandingPageFragment
import ca.zalbezo.userapp.legacy.sellnavbar.MyGarageCallBack
import ca.zalbezo.userapp.legacy.ui.fragment.PlaceAdWebViewFragment
import ca.zalbezo.userapp.srp.fragment.SrpFragment

/**
 * Check if any landing fragment argument is passed
 */
fun processLaunchArguments(
    args: Bundle,
    controller: MainTabsNavigationController,
    onSearchKeywords: (Bundle) -> Unit
) {
    args.apply {
        // Here a search and a LoadTab key can both act, unlike processNewIntent, where a search
        // suppresses tab loading.
        if (containsKey("SearchParams")) {
            onSearchKeywords(this)
        }

        if (containsKey("LoadTab")) {
            // When the ICO flag is set, the Sell item's ICO page opens instead of a tab switch, so
            // the LoadTab value is ignored.
            val openICOLandingPage = getBoolean("open_ico_webview", false)
            if (openICOLandingPage) {
                controller.openIcoLandingPage()
            } else {
                // An id outside 0 to 4 yields null and falls back to Home; for example, LoadTab 2
                // opens Sell while LoadTab 9 opens Home.
                val tabType = TabType.fromIdOrNull(getInt("LoadTab")) ?: TabType.Home
                controller.navigateToTabOrReset(tabType)
            }
        }

        // pass to srp fragment if will open sfp is set to true.
        if (getBoolean("will_open_sfp", false)) {
            controller.openSfp()
        }

        // load Sell tab if an edit ad extra is present
        if (containsKey("extra_edit_ad")) {
            controller.navigateToTab(TabType.Sell)
        }

        if (containsKey("home category")) {
            serializable("home category", VehicleCategory::class.java)?.let { category ->
                controller.applyHomeCategory(category)
            }
        }
    }
}

private fun MainTabsNavigationController.openSfp() {
    (getItem(TabType.Srp) as? SrpFragment)?.showSFP()
}

private fun MainTabsNavigationController.openIcoLandingPage() {
    (getItem(TabType.Sell) as? PlaceAdWebViewFragment)?.apply {
        launchICOLandingPageActivityFromDeepLinking()
    }
}

/**
 * Check if any new intent argument was passed.
 */
fun processNewIntent(
    args: Bundle,
    controller: MainTabsNavigationController,
    onSearchKeywords: (Bundle) -> Unit
) {
    args.apply {
        // An ad is being edited, so focus the Sell tab
        if (containsKey("extra_edit_ad")) {
            // This runs before the LoadTab branch, so a LoadTab in the same bundle is applied
            // after the switch to Sell.
            controller.navigateToTab(TabType.Sell)
        }

        if (containsKey("SearchParams")) {
            onSearchKeywords(this)
        } else if (containsKey("LoadTab")) {
            // The -1 default matches no TabType id, so a missing or unknown value leaves the tab
            // unchanged; for example, LoadTab 9 navigates nowhere.
            val tabType = TabType.fromIdOrNull(getInt("LoadTab", -1))
            tabType?.let { controller.navigateToTabOrReset(tabType) }

            // Account settings open only when LoadTab is present and SearchParams is absent,
            // because this check sits inside the else-if branch.
            if (containsKey("open_account_settings")) {
                controller.openMyGarageAccountSettings()
            }
        }

        if (getBoolean("will_open_sfp")) {
            controller.openSfp()
        }

        // Load the passed url in the Editorial fragment.
        if (containsKey("key_opening_url")) {
            controller.applyEditorialUrl(getString("key_opening_url"))
        }

        if (containsKey("home category")) {
            serializable("home category", VehicleCategory::class.java)?.let { category ->
                controller.applyHomeCategory(category)
            }
        }
        
        // Unlike at launch, the ICO page here opens alongside any tab navigation instead of
        // replacing it.
        if (getBoolean("open_ico_webview")) {
            controller.openIcoLandingPage()
        }
        
        if (getBoolean("open_private_sell")) {
            controller.openPrivateSell()
        }
    }
}

private fun MainTabsNavigationController.applyHomeCategory(category: VehicleCategory) {
    (getItem(TabType.Home) as? LandingPageFragment)?.updateCategory(category)
}

private fun MainTabsNavigationController.applyEditorialUrl(inputUrl: String?) {
    (getItem(TabType.Editorial) as? EditorialReviewsFragment)?.setCurrentUrl(inputUrl)
}

private fun MainTabsNavigationController.openMyGarageAccountSettings() {
    (getItem(TabType.MyGarage) as? MyGarageCallBack)?.goToMyGarageAccountSettings()
}

private fun MainTabsNavigationController.openPrivateSell() {
    (getItem(TabType.Sell) as? PlaceAdWebViewFragment)?.launchPrivateSell()
}
