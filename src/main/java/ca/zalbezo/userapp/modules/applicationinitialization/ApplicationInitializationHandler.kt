package ca.zalbezo.userapp.modules.applicationinitialization

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Handler used to manage all the dependencies/services involved in preparing the application
 * startup sequence and determines where in the startup flow to continue after the initialization is done.
 */
class ApplicationInitializationHandler(
    private val activity: AppCompatActivity,
    private val continueWithNormalStartup: () -> Unit
) : DefaultLifecycleObserver {

    private val applicationInitialization: IApplicationInitialization =
        ApplicationInitialization(
            activity = activity,
            continueWithNormalStartup = continueWithNormalStartup
        )

    /**
     * One-time setup is tied to onCreate so it does not repeat on each resume.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        applicationInitialization.setup()
    }

    /**
     * Stopping on pause and starting again on resume means config sync may be run more than once
     * over the screen's lifetime.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        applicationInitialization.stop()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        applicationInitialization.start()
    }
}
