/*
 * Shows a two-page what's-new dialog once, tied to a host's lifecycle. showWhatsNew attaches an
 * observer. On every start, the observer launches a coroutine in the owner's lifecycle scope. That
 * coroutine checks the remote feature flag, then collects the stored dismissed flag and shows the
 * dialog while that flag is false, recording it as seen. On stop the coroutine is cancelled, so
 * the whole check runs again at the next start.
 */
package ca.zalbezo.whatsnew

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import ca.zalbezo.remote_config.RemoteConfigCore
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.userpreferences.UserPreferencesRepository
import ca.zalbezo.utils.TMGLog
import ca.zalbezo.whatsnew.data.WhatsNewConfig
import ca.zalbezo.whatsnew.ui.WhatsNewDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Stateless entry point; all per-host state lives in the observer it creates.
 */
object WhatsNewManager {
    fun showWhatsNew(
        context: Context,
        fragmentManager: FragmentManager,
        owner: LifecycleOwner
    ) {
        // Each call adds a separate observer, so calling twice for one owner launches two
        // coroutines on every start.
        owner.lifecycle.addObserver(WhatsNewLifeCycleObserver(context, fragmentManager, owner))
    }

    internal class WhatsNewLifeCycleObserver(
        val context: Context,
        val fragmentManager: FragmentManager,
        val owner: LifecycleOwner,
    ) : LifecycleObserver {

        /**
         * Set on each start and cancelled on stop, so at most one coroutine from this observer
         * runs between those events.
         */
        private var job: Job? = null

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private fun onStart() {
            job = owner.lifecycleScope.launch {
                // A new repository is built on every start, scoped to this coroutine.
                val repository = UserPreferencesRepository(context)

                // If the feature is off, the coroutine ends here and nothing is collected.
                if (RemoteConfigCore.remoteConfig.isFeatureEnabled(RemoteConfigFeature.WhatsNew)) {
                    // Collection keeps running after the first value, so each later value of the
                    // flag is checked again until the job is cancelled.
                    repository.hasWhatsNewModalBeenDismissed.collect { hasWhatsNewBeenDismissed ->
                        // If modal has not been dismissed
                        if (!hasWhatsNewBeenDismissed) {
                            // Show the dialog
                            val whatsNewConfig =
                                WhatsNewConfig(
                                    p1DrawableRes = R.drawable.wn_widget_p1,
                                    p1TitleStringRes = R.string.wn_editorial_widgets_p1_title,
                                    p1DescriptionStringRes = R.string.wn_editorial_widgets_p1_description,
                                    p2DrawableRes = R.drawable.wn_widget_p2,
                                    p2TitleStringRes = R.string.wn_editorial_widgets_p2_title,
                                    p2DescriptionStringRes = R.string.wn_editorial_widgets_p2_description
                                )
                            // Marking seen happens only after show returns, so a thrown show
                            // leaves the flag unset and the dialog is retried on a later start.
                            try {
                                WhatsNewDialogFragment.newInstance(whatsNewConfig)
                                    .show(fragmentManager, "")
                                // Mark the modal as seen so that it isn't shown again
                                repository.setWhatsNewModalSeen()
                            } catch (e: IllegalStateException) {
                                // Showing the dialog after onSaveInstanceState throws; the modal is not shown then.
                                TMGLog.eLogErrorAndCrashInDev(
                                    WhatsNewManager.javaClass.name,
                                    "Tried to show what's new dialog after onSaveInstanceState was called",
                                    true
                                )
                            }
                        }
                    }
                }
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private fun onStop() {
            // Null if onStart never ran. Cancelling stops collection, so no dialog is shown while
            // stopped.
            job?.cancel()
        }
    }
}
