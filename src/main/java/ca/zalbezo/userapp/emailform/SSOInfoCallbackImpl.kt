/*
 * Supplies a default SSOInfoCallback backed by ContactInfoHelper: it saves contact info there and
 * reads it back on each property access, giving an empty string when a value is missing.
 */
package ca.zalbezo.userapp.emailform

import ca.zalbezo.emailforms.callbacks.SSOInfoCallback
import ca.zalbezo.userapp.legacy.util.ContactInfoHelper

interface SSOInfoCallbackImpl : SSOInfoCallback {
    override fun storeSSOInfo(name: String, email: String, phone: String) {
        ContactInfoHelper.saveContactInfo(email, name, phone)
    }

    override val SSOName: String get() = ContactInfoHelper.getDisplayName() ?: ""

    override val SSOEmail: String get() = ContactInfoHelper.getEmail() ?: ""

    override val SSOPhone: String get() = ContactInfoHelper.getPhoneFormattedForUi() ?: ""
}
