/*
 * Routes the sign-in check by the remote config Authentication flag. The legacy path defers wholly
 * to SSODataManager; the other checks the session and, when login is required, opens the My Garage
 * start screen.
 */
package ca.zalbezo.userapp.legacy.sso

import android.app.Activity
import ca.zalbezo.common.domain.services.user_account.isLoggedIn
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.userapp.legacy.AppHelper
import ca.zalbezo.userapp.legacy.SSODataManager

interface ISSORequireSignInService {
    fun setRequireLogin(requireLogin: Boolean)

    /** True when a user is signed in; otherwise, when login is required, opens the sign-in (my garage). */
    fun userSignedInFromUi(): Boolean
}

/** Sign-in check of the screens behind sign-in: the legacy SSO user, or the B2C session. */
class SSORequireSignInService(private val activity: Activity) : ISSORequireSignInService {
    private val dataManager = SSODataManager(activity, false)
    private var requireLogin = false

    /**
     * Stored both here and in the data manager, so either path sees the same setting.
     */
    override fun setRequireLogin(requireLogin: Boolean) {
        this.requireLogin = requireLogin
        dataManager.setRequireLogin(requireLogin)
    }

    override fun userSignedInFromUi(): Boolean {
        if (RemoteConfigFeature.Authentication.isLegacy) return dataManager.userSignedInFromUi()
        // Still returns false after opening the sign-in screen.
        return isLoggedIn().also { if (!it && requireLogin) AppHelper.startMainActivityForMyGarage(activity) }
    }
}
