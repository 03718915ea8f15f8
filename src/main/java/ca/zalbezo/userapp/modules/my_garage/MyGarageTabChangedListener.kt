/*
 * Forwards each tab position it receives to the fragment's tab analytics.
 */
package ca.zalbezo.userapp.modules.my_garage

internal class MyGarageTabChangedListener(val fragment: MyGarageFragment) : (Int) -> Unit {

    override fun invoke(position: Int) = fragment.sendAnalyticsForMyGarageTab(position)
}
