package ca.zalbezo.userapp.modules.maintabs

import android.view.MenuItem

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2

import ca.zalbezo.userapp.legacy.ui.adapter.BottomNavFragmentAdapter
import ca.zalbezo.utils.MainTabToFragmentsInterface

import com.google.android.material.bottomnavigation.BottomNavigationView

const val TAG = "testing"

/**
 * Controller class responsible for setup, navigation and management of
 * [BottomNavigationView] & [Fragment].
 *
 */
class MainTabsNavigationController private constructor(
    private val bottomNavigationView: BottomNavigationView,
    private val fragmentAdapter: BottomNavFragmentAdapter,
    private val viewPager: ViewPager2,
    /** State managed callback */
    private val afterNavigate: (TabType) -> Unit
) : DefaultLifecycleObserver {

    /**
     * Tracks the last tab given to navigateToTab; onResume reports it and navigateToTabOrReset
     * compares against it.
     */
    private var currentTab: TabType = TabType.Home

    /** Initial tab type; navigation does not change it. */
    var savedTabType: TabType = TabType.Home
        private set

    /** Whether the page change callback is currently registered. */
    var isPageChangeTracked = false

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Positions with no matching TabType are ignored, so afterNavigate runs only for known
            // tabs. The pager's first layout selects its page again, which onResume has already
            // reported as currentTab, so only a change of tab goes on.
            TabType.fromPositionOrNull(position)?.takeIf { it != currentTab }?.let { selectedTabType -> afterNavigate(selectedTabType) }
        }
    }

    private fun scrollToTop(forTab: TabType) {
        (getItem(forTab) as? MainTabToFragmentsInterface)?.scrollTopTop()
    }

    private fun registerPageChangeCallback() {
        isPageChangeTracked = true
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    private fun unregisterPageChangeCallback() {
        isPageChangeTracked = false
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Retrieves the fragment at a specific index position.
     *
     * @param tab The tab type for which to retrieve the fragment.
     * @return The fragment associated with the tab type, or null if not found.
     */
    fun getItem(tab: TabType): Fragment? {
        // The fragment is looked up by display position, so adapter order must match
        // TabType.displayPosition.
        return getItem(tab.displayPosition)
    }

    fun getItem(tabDisplayPosition: Int): Fragment? {
        return fragmentAdapter.getItem(tabDisplayPosition)
    }

    fun getItemCount(): Int = fragmentAdapter.itemCount

    /**
     * Navigates to a specific tab.
     *
     * @param tab The tab type to navigate to.
     */
    fun navigateToTab(tab: TabType) {
        val targetIndex = tab.displayPosition
        // The pager and the menu check are set separately; both must use the same index or the
        // visible page and the highlighted item disagree.
        viewPager.setCurrentItem(targetIndex)
        bottomNavigationView.menu.getItem(targetIndex).isChecked = true
        // currentTab changes only here, never from page callbacks, so it reflects programmatic and
        // menu navigation only.
        currentTab = tab
    }

    /**
     * Navigates to a specific tab or resets the current tab.
     *
     * @param tab The tab type to navigate to or reset.
     */
    fun navigateToTabOrReset(tab: TabType) {
        // Reselecting the current tab scrolls its fragment to the top, then navigates as usual to
        // keep the pager and menu in step.
        if (currentTab == tab) scrollToTop(tab)
        navigateToTab(tab)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // The page callback is removed while paused so page changes then do not reach
        // afterNavigate; onResume registers it again.
        unregisterPageChangeCallback()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        registerPageChangeCallback()
        // On resume afterNavigate is called once for currentTab, because page changes made while
        // paused were not reported.
        afterNavigate(currentTab)
    }

    companion object {

        /**
         * Creates a new [MainTabsNavigationController] for the given fragment.
         */
        fun fromFragment(
            fragment: Fragment,
            viewPager: ViewPager2,
            bottomNavigationView: BottomNavigationView,
            /** State managed callback */
            onNavigate: (TabType) -> Unit,
            /** State managed callback */
            afterNavigate: (TabType) -> Unit
        ): MainTabsNavigationController {

            // Retrieve the opening URL from the fragment's arguments.
            val openingUrl: String = fragment.arguments?.getString("key_opening_url") ?: ""

            // Initialize the adapter that maps tabs to their respective fragments.
            val adapter = BottomNavFragmentAdapter(
                /* fragment = */ fragment,
                /* openingUrl = */ openingUrl
            )

            // Configure the ViewPager2.
            viewPager.apply {
                // Ensure all pages are kept in memory to prevent reinitialization.
                offscreenPageLimit = TabType.entries.size
                // Disable user swiping on the ViewPager2 to manage navigation through the BottomNavigationView.
                isUserInputEnabled = false
                // Attach the adapter to the ViewPager2.
                this.adapter = adapter
            }

            // Create the controller to manage interactions.
            val controller = MainTabsNavigationController(
                /* bottomNavigationView = */ bottomNavigationView,
                /* fragmentAdapter = */ adapter,
                /* viewPager = */ viewPager,
                /* afterNavigate = */ afterNavigate
            )

            // Attach the controller as a LifecycleObserver to the fragment's view lifecycle.
            fragment.viewLifecycleOwner.lifecycle.addObserver(controller)

            // Handle navigation item selection within the BottomNavigationView.
            val whenItemSelected: (MenuItem) -> Boolean = { item: MenuItem ->
                TabType.fromResourceOrNull(item.itemId)?.let { type ->
                    onNavigate(type)
                    // onNavigate runs before the tab changes, so it sees the previous currentTab.
                    controller.navigateToTabOrReset(type)
                } != null
            }

            // The listener returns true only for menu items that map to a TabType, so other items
            // are not shown as selected.
            bottomNavigationView.setOnItemSelectedListener(whenItemSelected)

            // Return the constructed MainTabsNavigationController instance.
            return controller
        }
    }
}
