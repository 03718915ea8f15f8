package ca.zalbezo.userapp.srp.fragment

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import ca.zalbezo.android.ATApp
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.modules.vehicledetailspager.VehicleDetailsPagerFragment
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.utils.interop.FunInterface
import ca.zalbezo.utils.navigation.code

/**
 * Utility class for managing the top toolbar of the SRP.
 * It manages the toolbar menu items, registers results to scroll to the selected vehicle.
 */
object SearchResultsFragmentUtils {

    //region Internal

    private fun addHelpMenuItem(
        menu: Menu,
        onHelpClick: FunInterface
    ) {
        // The help item is added only when the app manifest is debuggable, so release builds show
        // the sort action alone.
        if (ATApp.isManifestDebuggable()) {
            menu.add(0, R.id.menu_help, 0, R.string.help)
                .setOnMenuItemClickListener {
                    onHelpClick.invoke()
                    // Returning true marks the click as consumed, so the menu does not dispatch it
                    // further.
                    return@setOnMenuItemClickListener true
                }.setIcon(R.drawable.help)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    /**
     * The sort item uses group 0 and order 0 like the help item, so the two keep insertion order:
     * sort, then help.
     */
    private fun addSortMenuItem(
        menu: Menu,
        onSortClick: FunInterface
    ) {
        menu.add(0, R.id.menu_search_sort, 0, R.string.sort)
            .setOnMenuItemClickListener {
                onSortClick.invoke()
                return@setOnMenuItemClickListener true
            }.setIcon(R.drawable.search_sort)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    /**
     * Returns the ``result`` of Vehicle Details View via [scrollToIndex].
     *
     * @param scrollToIndex Function to scroll to the index
     * @param result [ActivityResult] returned from the vehicle details pager.
     */
    private fun handleScrollResult(
        scrollToIndex: (Int) -> Unit,
        result: ActivityResult
    ) {
        // The pager sets its result with ResultCodes.code, so the same code is matched here.
        if (result.resultCode == VehicleDetailsPagerFragment.ResultCodes.ScrollToIndex.code) {
            // A missing intent or extra falls back to index 0, which scrolls to the top of the
            // list.
            scrollToIndex(result.data?.getIntExtra("IndexOnSearchKey", 0) ?: 0)
        }
    }

    //endregion

    /**
     * Updates SRP [toolbar] menu items, colors, and [onSortClick] listener.
     *
     * @param activity [Activity] to set status bar color to.
     * @param toolbar Search toolbar
     * @param onSortClick OnSortClick listener
     */
    fun refreshToolbar(
        activity: Activity?,
        toolbar: Toolbar?,
        onSortClick: FunInterface,
        onHelpClick: FunInterface
    ) {
        // With no activity or no toolbar there is nothing to style, so the refresh is silently
        // skipped.
        if (activity == null) return
        if (toolbar == null) return
        val color = AndroidUtils.getColor(activity, ca.zalbezo.axle.core.R.color.axle_ferrari)
        val bg = AndroidUtils.getColor(activity, ca.zalbezo.utils.android.R.color.black)
        toolbar.title = ""
        toolbar.setBackgroundColor(color)
        toolbar.setLogo(ca.zalbezo.utils.android.R.drawable.at_logo)
        AndroidUtils.setToolBarTopMargin(activity, toolbar)
        AndroidUtils.setStatusBarColor(activity, bg)
        // The menu is cleared before the items are re-added, so repeated refreshes do not stack
        // duplicate sort or help items.
        val menu: Menu = toolbar.menu
        menu.clear()

        addSortMenuItem(menu, onSortClick)
        addHelpMenuItem(menu, onHelpClick)
    }

    /**
     * Registers a launcher on [fragment] that scrolls to the index returned by the vehicle details pager.
     *
     * @param fragment Fragment to register the launcher on
     * @param scrollToIndex Function to scroll to
     */
    fun registerResultLauncher(fragment: Fragment, scrollToIndex: (Int) -> Unit): ActivityResultLauncher<Intent> {
        // This must run before the fragment is created, since registerForActivityResult throws
        // once the fragment has reached STARTED.
        return fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleScrollResult(scrollToIndex, result)
        }
    }
}
