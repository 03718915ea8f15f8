/*
 * Sends dealer email leads for a single vehicle by linking the email-dealer form library to the
 * app's legacy network adapters. Each of the four submitEmailForm overrides passes its fields and
 * a form type to the private submitEmail. submitEmail picks a lead source, builds a LeadInfo,
 * chooses an API adapter and its extra parameters, calls it on the IO dispatcher, and records
 * tracking only on success. The vehicle, ad location and up-sell info given at construction are
 * shared by every call, and Parcelable lets the callback be put into Android intents or bundles.
 */
package ca.zalbezo.userapp.emailform

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import androidx.annotation.Keep
import ca.zalbezo.android.ATApp
import ca.zalbezo.emailforms.callbacks.EmailDealerCallback
import ca.zalbezo.emailforms.model.AppointmentTabs
import ca.zalbezo.emailforms.model.BookAppointment
import ca.zalbezo.emailforms.model.BookAppointmentHomeTestDrive
import ca.zalbezo.emailforms.model.Dealer
import ca.zalbezo.emailforms.model.EmailDealerFormType
import ca.zalbezo.emailforms.model.GeneralInquiry
import ca.zalbezo.emailforms.model.GeneralInquiryDelivery
import ca.zalbezo.emailforms.model.GeneralTabs
import ca.zalbezo.emailforms.model.Offer
import ca.zalbezo.emailforms.model.TabbedFormType
import ca.zalbezo.emailforms.model.TestDrive
import ca.zalbezo.ico.model.IcoOffer
import ca.zalbezo.ico.utils.IcoWebViewHelper
import ca.zalbezo.userapp.analytics.helpers.DealerInventoryTrackingHelper
import ca.zalbezo.userapp.analytics.helpers.EmailTrackingHelper
import ca.zalbezo.userapp.legacy.AppHelper
import ca.zalbezo.userapp.legacy.SSODataManager
import ca.zalbezo.userapp.legacy.cache.SavedVehicleRamCache
import ca.zalbezo.userapp.legacy.network.apiadapter.search.BookAppointmentApiAdapter
import ca.zalbezo.userapp.legacy.network.apiadapter.search.SendEmailToSellerApiAdapter
import ca.zalbezo.userapp.legacy.provider.SearchContentProviderHelper
import ca.zalbezo.userapp.legacy.ui.controller.dealerpage.DealerPageHelper
import ca.zalbezo.userapp.legacy.util.AdLocationHelper
import ca.zalbezo.userapp.model.LeadInfo
import ca.zalbezo.userapp.model.UpSellInfo
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.utils.constants.UserAppConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class LegacyEmailCallback(
    val vehicle: ATVehicle,
    val adLocation: AdLocationHelper.AdLocation?,
    val upSellInfo: UpSellInfo?,
) : EmailDealerCallback, SSOInfoCallbackImpl, Parcelable {

    /**
     * Only GeneralInquiry, TestDrive and Offer vary with the ad location, choosing a TOASTR source
     * for TOASTR_VEHICLE_RESULT; for example, Offer with a null adLocation gives
     * CTA_WIDGET_EMAIL_SELLER_MAKE_OFFER.
     */
    private fun getTabLeadSource(
        adLocation: AdLocationHelper.AdLocation?,
        emailFormType: TabbedFormType,
    ): LeadInfo.LeadSource {
        // This when is an expression with no else, so it must cover every TabbedFormType; adding a
        // new tabbed type won't compile until it gets a branch here.
        return when (emailFormType) {
            GeneralInquiry -> {
                if (adLocation == AdLocationHelper.AdLocation.TOASTR_VEHICLE_RESULT) {
                    LeadInfo.LeadSource.DEALER_INQUIRY_EMAIL_SELLER_GENERAL_TOASTR
                } else {
                    LeadInfo.LeadSource.CTA_WIDGET_EMAIL_SELLER_GENERAL
                }
            }
            GeneralInquiryDelivery -> {
                LeadInfo.LeadSource.CTA_WIDGET_EMAIL_SELLER_GENERAL_DELIVERY
            }
            BookAppointment -> {
                LeadInfo.LeadSource.CTA_WIDGET_EMAIL_SELLER_BOOK_APPOINTMENT
            }
            BookAppointmentHomeTestDrive -> {
                LeadInfo.LeadSource.CTA_WIDGET_EMAIL_SELLER_HOME_TEST_DRIVE
            }
            TestDrive -> {
                if (adLocation == AdLocationHelper.AdLocation.TOASTR_VEHICLE_RESULT) {
                    LeadInfo.LeadSource.DEALER_INQUIRY_EMAIL_SELLER_TEST_DRIVE_TOASTR
                } else {
                    LeadInfo.LeadSource.CTA_WIDGET_EMAIL_SELLER_TEST_DRIVE
                }
            }
            Offer -> {
                if (adLocation == AdLocationHelper.AdLocation.TOASTR_VEHICLE_RESULT) {
                    LeadInfo.LeadSource.DEALER_INQUIRY_EMAIL_SELLER_MAKE_OFFER_TOASTR
                } else {
                    LeadInfo.LeadSource.CTA_WIDGET_EMAIL_SELLER_MAKE_OFFER
                }
            }
        }
    }

    /**
     * Returns null on success or the adapter's log error message on failure; arguments left null
     * are not added to the request parameters.
     */
    private suspend fun submitEmail(
        name: String,
        email: String,
        phoneNumber: String = "",
        dateAndTime: String? = null,
        offer: Int? = null,
        message: String,
        subject: String = "",
        tradeInString: String? = null,
        sendCopy: Boolean,
        emailFormType: EmailDealerFormType,
        pdnSaveSearch: Boolean,
    ): String? {
        //Email Lead (Inventory Lead)
        if (emailFormType is Dealer) {
            //If vehicle is not already saved, it saves it
            if (SSODataManager.isSSOUser() && !vehicle.getIsSaved()) {
                // The vehicle is saved only for the Dealer form, for a signed-in SSO user, and
                // before the lead is sent, so it stays saved even if sending fails.
                withContext(Dispatchers.IO) {
                    if (
                        SearchContentProviderHelper.saveVehicleAsSavedVehicle(
                            vehicle,
                            null,
                        )
                    ) {
                        // Marking the in-memory vehicle as saved makes later submissions on the
                        // same object skip the save.
                        vehicle.setIsSaved(1)
                        // This launch is a child of the withContext scope, so withContext waits
                        // for the cache reload before submitEmail goes on.
                        launch { SavedVehicleRamCache.loadFromDB() }
                    }
                }
            }
        }

        // Tabbed forms map their type to a source; the Dealer form derives its source from the
        // subject text.
        val leadSource =
            if (emailFormType is TabbedFormType) {
                getTabLeadSource(adLocation, emailFormType)
            } else {
                DealerPageHelper.getLeadSource(subject)
            }

        val info = LeadInfo.buildLeadInfo(vehicle, upSellInfo, email, name, phoneNumber, message)

        // Only the book-appointment and home-test-drive sources use BookAppointmentApiAdapter; for
        // example a BookAppointment tab sends its date as lsba, while a TestDrive tab goes to
        // SendEmailToSellerApiAdapter and sends it as lstd.
        val sendEmailAdapter =
            if (leadSource == LeadInfo.LeadSource.CTA_WIDGET_EMAIL_SELLER_BOOK_APPOINTMENT ||
                leadSource == LeadInfo.LeadSource.CTA_WIDGET_EMAIL_SELLER_HOME_TEST_DRIVE
            ) {
                BookAppointmentApiAdapter(
                    info,
                ).also {
                    val params =
                        HashMap<String, String>().apply {
                            dateAndTime?.let { put("lsba", it) }
                            // A trade-in adds two entries, its text and an on flag, so the flag is
                            // present exactly when the text is.
                            tradeInString?.let {
                                put("ltin", it)
                                put("lhtin", UserAppConstants.getOnOffString(true))
                            }
                            // The copy flag is sent on every request, on or off.
                            put("lscopy", UserAppConstants.getOnOffString(sendCopy))
                        }
                    it.setExtraCollectionParameters(params)
                }
            } else {
                SendEmailToSellerApiAdapter(
                    info,
                ).also {
                    val params =
                        HashMap<String, String>().apply {
                            // offer is non-null only on the submitEmailFormOffer path.
                            offer?.let { put("loffr", it.toString()) }
                            dateAndTime?.let { put("lstd", it) }
                            tradeInString?.let {
                                put("ltin", it)
                                put("lhtin", UserAppConstants.getOnOffString(true))
                            }
                            put("lscopy", UserAppConstants.getOnOffString(sendCopy))
                        }
                    it.setExtraCollectionParameters(params)
                }
            }

        // The lead source must be set before callApi below, since the request is sent there.
        sendEmailAdapter.setLeadSource(leadSource)

        // The network call runs off the caller's thread, and the coroutine suspends until it
        // returns.
        withContext(Dispatchers.IO) {
            sendEmailAdapter.callApi()
        }

        // A failed send returns at once, so nothing is tracked for it.
        if (sendEmailAdapter.failed()) {
            return sendEmailAdapter.errorMessageForLog
        }
        when (emailFormType) {
            Dealer -> {
                // Dealer leads are tracked only when the vehicle has a ppgId.
                vehicle.ppgId?.let {
                    DealerInventoryTrackingHelper.trackSubmitEmailSellerLead(it, leadSource)
                }
            }
            is TabbedFormType -> {
                // hasTradeIn is true whenever any trade-in string was given.
                EmailTrackingHelper.trackEmailSeller(
                    vehicle,
                    emailFormType,
                    hasTradeIn = tradeInString != null,
                    pdnSaveSearch = pdnSaveSearch,
                )
            }
        }
        return null
    }

    /**
     * The offer is looked up with the vehicle's dealer foreign id and ICO dealer id, using the app
     * instance from ATApp.
     */
    override fun getIcoOffer(context: Context): IcoOffer? {
        return IcoWebViewHelper.getIcoOffer(
            ATApp.getApp(),
            vehicle.getDealerForeignId(),
            vehicle.getDealerIdForIco(),
        )
    }

    /**
     * Opens the ICO web view for this callback's vehicle.
     */
    override fun startIco(activity: Activity) {
        AppHelper.startIcoWebViewActivity(activity, vehicle, null)
    }

    /**
     * Dealer-page form: the subject decides the lead source, and this is the only path that can
     * save the vehicle before sending.
     */
    override suspend fun submitEmailFormDealer(
        name: String,
        email: String,
        phoneNumber: String,
        message: String,
        subject: String,
        sendCopy: Boolean,
        pdnSaveSearch: Boolean,
    ): String? {
        return submitEmail(
            name = name,
            email = email,
            phoneNumber = phoneNumber,
            message = message,
            subject = subject,
            sendCopy = sendCopy,
            emailFormType = Dealer,
            pdnSaveSearch = pdnSaveSearch,
        )
    }

    /**
     * Make-offer form: the Offer type always uses SendEmailToSellerApiAdapter, with the amount
     * sent as loffr.
     */
    override suspend fun submitEmailFormOffer(
        name: String,
        email: String,
        phoneNumber: String,
        offer: Int,
        message: String,
        tradeInString: String?,
        sendCopy: Boolean,
        pdnSaveSearch: Boolean,
    ): String? {
        return submitEmail(
            name = name,
            email = email,
            phoneNumber = phoneNumber,
            offer = offer,
            message = message,
            tradeInString = tradeInString,
            sendCopy = sendCopy,
            emailFormType = Offer,
            pdnSaveSearch = pdnSaveSearch,
        )
    }

    /**
     * The tab type chooses the adapter: book-appointment and home-test-drive tabs send dateAndTime
     * as lsba, and any other tab sends it as lstd.
     */
    override suspend fun submitEmailFormAppointment(
        name: String,
        email: String,
        phoneNumber: String,
        dateAndTime: String,
        message: String,
        tradeInString: String?,
        sendCopy: Boolean,
        appointmentTabType: AppointmentTabs,
        pdnSaveSearch: Boolean,
    ): String? {
        return submitEmail(
            name = name,
            email = email,
            phoneNumber = phoneNumber,
            dateAndTime = dateAndTime,
            message = message,
            tradeInString = tradeInString,
            sendCopy = sendCopy,
            emailFormType = appointmentTabType,
            pdnSaveSearch = pdnSaveSearch,
        )
    }

    /**
     * General-inquiry form: neither a date nor an offer is sent, and the tab type alone picks the
     * lead source.
     */
    override suspend fun submitEmailFormGeneral(
        name: String,
        email: String,
        phoneNumber: String,
        message: String,
        tradeInString: String?,
        sendCopy: Boolean,
        generalFormType: GeneralTabs,
        pdnSaveSearch: Boolean,
    ): String? {
        return submitEmail(
            name = name,
            email = email,
            phoneNumber = phoneNumber,
            message = message,
            tradeInString = tradeInString,
            sendCopy = sendCopy,
            emailFormType = generalFormType,
            pdnSaveSearch = pdnSaveSearch,
        )
    }
}
