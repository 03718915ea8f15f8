/*
 * Runs loadNumItemsImSelling only when the fragment's reload flag is set, clearing that flag
 * atomically first so one set causes one reload.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

class ItemsImSellingReloader(private val fragment: MyGarageFragment) {
    suspend fun invokeWithBoolean(value: Boolean) {
        if (fragment._shouldReloadItemsImSelling.compareAndSet(true, false)) {
            fragment.loadNumItemsImSelling()
        }
    }
}
