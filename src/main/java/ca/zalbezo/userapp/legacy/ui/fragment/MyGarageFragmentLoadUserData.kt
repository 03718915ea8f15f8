/*
 * Adapts the fragment's loadUserData call into a suspend no-argument function object.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

internal class MyGarageFragmentLoadUserData(
    private val fragment: MyGarageFragment
) : suspend () -> Unit {
    override suspend fun invoke() {
        fragment.loadUserData()
    }
}
