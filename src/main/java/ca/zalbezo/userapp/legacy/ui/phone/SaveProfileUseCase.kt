/*
 * Input for saveProfile: the model, a weakly held activity, and success and failure callbacks.
 */
package ca.zalbezo.userapp.legacy.ui.phone

import android.app.Activity
import java.lang.ref.WeakReference

interface SaveProfileUseCase {

    val profileModel: ProfileModel?

    val activity: WeakReference<Activity>

    fun onSuccess()

    fun onFailure(errorMessage: String)
}
