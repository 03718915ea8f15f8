/*
 * Gives every subclass a persistence service whose values are restored in onCreate and written out
 * whenever the fragment saves its instance state.
 */
package ca.zalbezo.ui.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import ca.zalbezo.utils.LifecycleDataPersistenceService
import ca.zalbezo.utils.LifecycleDataPersistenceServiceDefault

/**
 * Common parent of the app's tab and detail fragments.
 */
open class BaseFragment : Fragment() {

    /** Values kept across saving and restoring the instance state. */
    val lifecycleDataPersistenceService: LifecycleDataPersistenceService = LifecycleDataPersistenceServiceDefault()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate, so the values are back before the framework's own
        // restore, including child fragments, runs.
        lifecycleDataPersistenceService.restoreInstanceState(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written after super, into the same bundle that onCreate later receives.
        lifecycleDataPersistenceService.saveInstanceState(outState)
    }
}
