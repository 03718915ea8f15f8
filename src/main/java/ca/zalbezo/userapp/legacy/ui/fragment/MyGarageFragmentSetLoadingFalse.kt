/*
 * Suspend function object that clears the fragment's loading flag by writing false to _isLoading.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

internal class MyGarageFragmentSetLoadingFalse(
    private val fragment: MyGarageFragment
) : suspend () -> Unit {
    override suspend fun invoke() {
                fragment._isLoading.value = false
    }
}
