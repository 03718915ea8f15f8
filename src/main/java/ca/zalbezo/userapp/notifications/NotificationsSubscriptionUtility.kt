/*
 * Prefills an email field with the stored contact email and lets ContactInfoHelper lock it for
 * signed-in users. If the field ends up locked but blank, it is unlocked and Crashlytics is told.
 */
package ca.zalbezo.userapp.notifications

import android.widget.EditText

import ca.zalbezo.userapp.legacy.util.ContactInfoHelper
import ca.zalbezo.utils.CrashlyticsHelper

import kotlin.jvm.JvmStatic

object NotificationsSubscriptionUtility {
    @JvmStatic
    fun initializeEmailField(editText: EditText) {
        fillEmail(editText)
        // Must run after fillEmail, or the blank check would always see an empty field.
        disableWhenSignedIn(editText)
    }

    private fun fillEmail(editText: EditText) {
        editText.setText(ContactInfoHelper.getEmail())
    }

    private fun disableWhenSignedIn(editText: EditText) {
        ContactInfoHelper.disableWhenSignedIn(editText)

        // if for some reason, email is not filled up,
        // make it editable again before it's too late
        enableIfEmailBlank(editText)
    }

    private fun enableIfEmailBlank(editText: EditText) {
        // Both conditions are needed, so a locked field holding text stays locked.
        val shouldBeEnable = editText.isEnabled.not() && editText.text.toString().isBlank()
        if (shouldBeEnable) {
            editText.isEnabled = true
            // report to crashlytics
            CrashlyticsHelper.logException(Exception("EmailStateFailException"))
        }
    }
}
