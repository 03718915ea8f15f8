/*
 * Supplies and saves the user's name, email and phone for contact forms. Each getter reads the
 * signed-in account store first and falls back to UserAppSharedPref. Each store method writes to
 * UserAppSharedPref only while logged out. Most EditText overloads read the field's text and pass
 * it to the String version. loadContactInfo fills fields from the getters.
 */
package ca.zalbezo.userapp.legacy.util

import android.widget.EditText

import ca.zalbezo.android.ATApp
import ca.zalbezo.common.domain.services.user_account.isLoggedIn
import ca.zalbezo.common.domain.services.user_account.isLoggedOut
import ca.zalbezo.common.domain.services.user_account.userAccountStore
import ca.zalbezo.common.domain.utils.FormattingUtils
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref
import ca.zalbezo.utils.StringHelper

object ContactInfoHelper {

    private val app: ATApp
        get() = ATApp.getApp()

    @JvmStatic
    fun disableWhenSignedIn(emailEditText: EditText) {
        // Locks the field while signed in, so the session email can't be edited. It is enabled
        // again once logged out.
        emailEditText.isEnabled = isLoggedOut()
    }

    @JvmStatic
    fun getDisplayName(): String? {
        // The fallback applies only when there is no profile or its value is null. An empty string
        // from the profile is returned unchanged.
        return userAccountStore.profile?.displayName
            ?: UserAppSharedPref.getEmailSellerUserName(app)
    }

    @JvmStatic
    fun getEmail(): String? {
        return userAccountStore.session?.email
            ?: UserAppSharedPref.getEmailSellerUserEmail()
    }

    @JvmStatic
    fun getFirstName(): String? {
        return userAccountStore.profile?.firstName
            ?: UserAppSharedPref.getUserFirstName(app)
    }

    @JvmStatic
    fun getLastName(): String? {
        return userAccountStore.profile?.lastName
            ?: UserAppSharedPref.getUserLastName(app)
    }

    fun getPhone(): String? {
        val profile = userAccountStore.profile
        val phoneClean = profile?.phoneClean ?: UserAppSharedPref.getUserPhoneNumber(app)
        // The value is cleaned on read too, so values from the profile and from preferences come
        // back in the same form.
        return FormattingUtils.cleanPhoneNumber(phoneClean)
    }

    @JvmStatic
    fun getPhoneFormattedForUi(): String? {
        val profile = userAccountStore.profile
        val phoneClean = profile?.phoneClean ?: UserAppSharedPref.getUserPhoneNumber(app)
        // Display formatting happens only here. storePhone saves the cleaned form.
        return StringHelper.formatPhoneNumber(FormattingUtils.cleanPhoneNumber(phoneClean))
    }

    fun storeDisplayName(displayName: String?) {
        // Nothing is saved while logged in, since the getters then read the account store. A null
        // name leaves the stored value unchanged.
        if (!isLoggedIn() && displayName != null) {
            // Removes leading and trailing spaces and control characters, so "  Ann \n" becomes
            // "Ann". A blank entry is stored as "".
            val trimmedDisplayName = displayName.trim { it <= ' ' }

            UserAppSharedPref.storeEmailSellerUserName(app, trimmedDisplayName)
        }
    }

    @JvmStatic
    fun storeDisplayName(displayNameEditText: EditText?) {
        storeDisplayName(displayNameEditText?.text?.toString())
    }

    fun storeEmail(email: String?) {
        if (!isLoggedIn() && email != null) {
            val trimmedEmail = email.trim { it <= ' ' }

            UserAppSharedPref.storeEmailSellerUserEmail(app, trimmedEmail)
        }
    }

    @JvmStatic
    fun storeEmail(emailEditText: EditText?) {
        storeEmail(emailEditText?.text?.toString())
    }

    @JvmStatic
    fun storeFirstName(firstNameEditText: EditText?) {
        // Unlike the email, name and phone overloads, this checks the field for null itself and
        // does not delegate.
        if (!isLoggedIn() && firstNameEditText != null) {
            val firstName = firstNameEditText.text.toString().trim { it <= ' ' }

            UserAppSharedPref.storeUserFirstName(app, firstName)
        }
    }

    @JvmStatic
    fun storeLastName(lastNameEditText: EditText?) {
        if (!isLoggedIn() && lastNameEditText != null) {
            val lastName = lastNameEditText.text.toString().trim { it <= ' ' }

            UserAppSharedPref.storeUserLastName(app, lastName)
        }
    }

    fun storePhone(phone: String?) {
        if (!isLoggedIn() && phone != null) {
            val cleanedPhone = FormattingUtils.cleanPhoneNumber(phone)
            UserAppSharedPref.storeUserPhoneNumber(app, cleanedPhone)
        }
    }

    @JvmStatic
    fun storePhone(phoneEditText: EditText?) {
        storePhone(phoneEditText?.text?.toString())
    }

    /**
     * Each store call checks the login state itself, so while logged in all three do nothing. A
     * null argument skips only that field.
     */
    fun saveContactInfo(email: String?, name: String?, phone: String?) {
        storeEmail(email)
        storeDisplayName(name)
        storePhone(phone)
    }

    @JvmStatic
    fun saveContactInfo(emailEditText: EditText?, nameEditText: EditText?, phoneEditText: EditText?) {
        saveContactInfo(emailEditText?.text?.toString(), nameEditText?.text?.toString(), phoneEditText?.text?.toString())
    }

    /** Fills the given fields with the stored contact details. */
    @JvmStatic
    fun loadContactInfo(emailEditText: EditText?, nameEditText: EditText?, phoneEditText: EditText?) {
        // Null fields are skipped. The phone is shown in UI format, not the stored cleaned form.
        emailEditText?.setText(getEmail())
        nameEditText?.setText(getDisplayName())
        phoneEditText?.setText(getPhoneFormattedForUi())
    }
}
