/*
 * Forwards each selected tab index, unchanged, to the fragment's sendAnalyticsForMyGarageTab.
 */
package ca.zalbezo.userapp.modules.mygarage

internal class MyGarageFragmentMyGarageTabsViewModelTabSelected(
    private val fragment: MyGarageFragment
) : (Int) -> Unit {

    override fun invoke(index: Int) = fragment.sendAnalyticsForMyGarageTab(index)
}
