/*
 * Handles the buttons of the not-logged-in modal on a vehicle screen. The login and signup buttons
 * both open the main activity at My Garage and then record a click event, while dismissing the
 * modal only records a close event.
 */
package ca.zalbezo.userapp.modules.vehicledetails.services

import android.app.Activity
import ca.zalbezo.analytics.lib.values.AnalyticsYouAreNotLoggedInModalFlow
import ca.zalbezo.ui.views.LoginModalType
import ca.zalbezo.ui.views.OnClickNotLoggedInModalButtons
import ca.zalbezo.userapp.analytics.helpers.VdpTrackingHelper
import ca.zalbezo.userapp.legacy.AppHelper
import ca.zalbezo.userapp.model.vehicle.ATVehicle

class NotLoggedInButtonsListener(
    val activity: Activity,
    val atVehicle: ATVehicle
) : OnClickNotLoggedInModalButtons {
    override fun onLoginCtaClick(loginModalType: LoginModalType) {
        AppHelper.startMainActivityForMyGarage(activity)

        // The flow value is the only thing that tells login clicks apart from signup clicks in the
        // tracked event, since both open the same screen.
        VdpTrackingHelper.trackYouAreNotLoggedModalCTAClick(
            loginModalType,
            atVehicle,
            AnalyticsYouAreNotLoggedInModalFlow.LOGIN_CTA_CLICK
        )
    }

    override fun onSignupCtaClick(loginModalType: LoginModalType) {
        AppHelper.startMainActivityForMyGarage(activity)

        VdpTrackingHelper.trackYouAreNotLoggedModalCTAClick(
            loginModalType,
            atVehicle,
            AnalyticsYouAreNotLoggedInModalFlow.SIGNUP_CTA_CLICK
        )
    }

    override fun onYouAreNotLoginDialogDismiss(loginModalType: LoginModalType) {
        VdpTrackingHelper.trackYouAreNotLoggedModalClose(
            loginModalType,
            atVehicle,
            AnalyticsYouAreNotLoggedInModalFlow.MODAL_CLOSE
        )
    }
}
