/*
 * Contract for the account profile screen's view model: it exposes the loaded profile and whether
 * a load is running, formats values, detects unsaved edits, and runs loading and saving through
 * use-case callbacks.
 */
package ca.zalbezo.userapp.legacy.ui.phone

import android.app.Activity

interface SSOAccountProfileViewModel {

    val profileExistingData: ProfileModel?
    val isProvideProfileRunning: Boolean

    fun getLinkedAccountsList(activity: Activity): List<String>
    fun getPhoneFormat(phone: String): String
    fun unsavedDataExists(viewValue: ProfileModel?): Boolean
    fun changePassword(activity: Activity)
    fun getProfile(useCase: GetProfileUseCase)
    fun saveProfile(useCase: SaveProfileUseCase)
    fun showAlertsAndUpdates(): Boolean
    fun isDisplayNameEditable(): Boolean
}
