/*
 * Lets the fragment act as a tab callback, forwarding each selected tab index.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

class MyGarageTabChangeListener(private val fragment: MyGarageFragment) : (Int) -> Unit {
    override fun invoke(tab: Int) {
        fragment.sendAnalyticsForMyGarageTab(tab)
    }
}
