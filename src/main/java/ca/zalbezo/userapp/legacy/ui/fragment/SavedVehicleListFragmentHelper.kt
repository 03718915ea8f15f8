/*
 * Runs a sync callback once a lifecycle owner has started, but only when SSODataManager reports a
 * sync as due.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ca.zalbezo.userapp.legacy.SSODataManager

class SavedVehicleListFragmentHelper {
    companion object {
        /**
         * The list itself loads from the database; when a garage sync is due, [loadData] (the sync
         * with the server) runs once the view has started.
         */
        fun tryGetDataAndLoadNetworkIfNeedBe(owner: LifecycleOwner, loadData: () -> Unit) {
            if (!SSODataManager.isSyncDue()) return
            // If the owner has already started, the lifecycle brings a new observer up to date at
            // once, so onStart runs during addObserver.
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // The observer removes itself first, so loadData runs once and not on every
                    // later start.
                    owner.lifecycle.removeObserver(this)
                    loadData()
                }
            })
        }
    }
}
