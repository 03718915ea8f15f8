/*
 * Suspend function object that sets the fragment's loading flag by writing true to _isLoading.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

internal class MyGarageFragmentSetLoadingTrue(
    private val fragment: MyGarageFragment
) : suspend () -> Unit {
    override suspend fun invoke() {
                fragment._isLoading.value = true
    }
}
