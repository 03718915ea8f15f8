/*
 * Callback contract for loading a profile: a weakly held activity plus loading, cancel, failure
 * and finish notifications.
 */
package ca.zalbezo.userapp.legacy.ui.phone

import android.app.Activity
import java.lang.ref.WeakReference

interface GetProfileUseCase {
    val activity: WeakReference<Activity?>
    fun onLoading()
    fun onCancelled()
    fun onFailure(errorMessage: String)
    fun onFinish(profileModel: ProfileModel?)
}
