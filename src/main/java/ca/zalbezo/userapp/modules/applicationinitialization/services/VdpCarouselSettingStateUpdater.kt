/*
 * At startup, compares the stored carousel setting, an int where -1 means nothing stored, with the
 * AndroidVdpCarousel remote flag. When nothing is stored or the two differ, it clears the swiped
 * flag and stores the remote value, so the help overlay shows again. When they match, it writes
 * nothing.
 */
package ca.zalbezo.userapp.modules.applicationinitialization.services

import android.content.Context

import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseConfigEnum
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref
import ca.zalbezo.utils.ATLog

class VdpCarouselSettingStateUpdater(private val context: Context) :
    IVdpCarouselSettingStateUpdater {

    override fun update() {
        val currentVdpCarouselSetting = UserAppSharedPref.getVdpCarouselSetting(context)
        ATLog.v(
            "checkVdpCarouselSetting",
            "localVdpCarouselSetting=$currentVdpCarouselSetting"
        )
        // -1 means no setting stored yet; otherwise only reset when it differs from Firebase
        if (currentVdpCarouselSetting != -1) {
            // Only 1 counts as enabled, so any other stored value, such as 0, counts as disabled.
            val isLocalEnabled = currentVdpCarouselSetting == 1
            val isFirebaseEnabled = FirebaseConfigEnum.AndroidVdpCarousel.getBoolean()
            ATLog.v(
                "checkVdpCarouselSetting",
                "firebaseSetting=${if (isFirebaseEnabled) "true" else "false"}"
            )
            // For example, local 1 with remote true returns here, while local 0 with remote true
            // falls through to the reset.
            if (isLocalEnabled == isFirebaseEnabled) {
                return
            }
        }
        // The swiped flag is reset to false, which is what lets the overlay display again.
        UserAppSharedPref.storeVdpSwiped(context, false)
        UserAppSharedPref.storeVdpCarouselSetting(
            context,
            FirebaseConfigEnum.AndroidVdpCarousel.getBoolean()
        )
        ATLog.v("checkVdpCarouselSetting", "Help Overlay will display again.")
    }
}
