/*
 * Holds the state of an email lead form, built from two sources: one EmailFormConfig set from
 * outside and an immutable snapshot of what the user has entered. Every title, hint, default
 * message, visibility flag, error and validity flag is derived from those two sources. Config-only
 * values are LiveData maps, and anything that also reads the lead snapshot is a StateFlow built
 * with combine. The UI observes these values and calls the setters, which replace the snapshot
 * through copy; the validate methods turn the snapshot into string-resource error ids. Until
 * setEmailFormConfig is called, every config-based StateFlow keeps its initial value. ICO trade-in
 * offers, contact details and sending all go through the config's callback.
 */
package ca.zalbezo.emailforms.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import ca.zalbezo.email_forms.R
import ca.zalbezo.emailforms.callbacks.EmailDealerCallback
import ca.zalbezo.emailforms.model.AppointmentTabs
import ca.zalbezo.emailforms.model.BookAppointment
import ca.zalbezo.emailforms.model.BookAppointmentHomeTestDrive
import ca.zalbezo.emailforms.model.Dealer
import ca.zalbezo.emailforms.model.EmailDealerConfig
import ca.zalbezo.emailforms.model.EmailDealerFormType
import ca.zalbezo.emailforms.model.EmailFeedbackConfig
import ca.zalbezo.emailforms.model.EmailFormConfig
import ca.zalbezo.emailforms.model.EmailFormLeadData
import ca.zalbezo.emailforms.model.EmailFormType
import ca.zalbezo.emailforms.model.EmailReportConfig
import ca.zalbezo.emailforms.model.Feedback
import ca.zalbezo.emailforms.model.GeneralInquiry
import ca.zalbezo.emailforms.model.GeneralInquiryDelivery
import ca.zalbezo.emailforms.model.GeneralTabs
import ca.zalbezo.emailforms.model.Offer
import ca.zalbezo.emailforms.model.OfferTabs
import ca.zalbezo.emailforms.model.Report
import ca.zalbezo.emailforms.model.TabbedFormType
import ca.zalbezo.emailforms.model.TestDrive
import ca.zalbezo.ico.model.IcoOffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class EmailFormLeadViewModel : ViewModel() {

    /**
     * Single source for every config-derived value. setEmailFormConfig writes it through
     * LiveData's value setter, so it must be called on the main thread.
     */
    internal val mutableEmailFormConfig = MutableLiveData<EmailFormConfig>()
    val emailFormConfig: LiveData<EmailFormConfig> = mutableEmailFormConfig
    /**
     * Emits only once a config has been set, so the StateFlows built on it show their initial
     * values until then.
     */
    private val emailFormTypeFlow: Flow<EmailFormType> =
        emailFormConfig.map { config -> config.emailFormType }.asFlow()
    val currentTabConfiguration: StateFlow<EmailFormTabConfiguration?> =
        TabConfigurationFlow(emailFormConfig.asFlow()).stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * Starts as a default EmailFormLeadData. Each setter swaps in a new copy rather than mutating
     * it, because only a new value makes StateFlow emit; a copy that equals the current value is
     * dropped by StateFlow.
     */
    internal val leadData = MutableStateFlow(EmailFormLeadData())

    // NPV general inquiries and plain dealer forms start without a default message
    val defaultMessageText = emailFormConfig.map { config ->
        when (config) {
            is EmailDealerConfig -> {
                // Worked cases: with isNPV true and Offer, the make-an-offer message is used; with
                // isNPV true and GeneralInquiry, there is no message; with isNPV false and
                // GeneralInquiry, the general query message is used.
                if (!config.isNPV || config.emailFormType != GeneralInquiry) {
                    when (config.emailFormType) {
                        Dealer -> null
                        BookAppointment -> R.string.email_book_appointment_default_message
                        BookAppointmentHomeTestDrive -> R.string.email_home_test_drive_default_message
                        TestDrive -> R.string.email_schedule_test_drive_default_message
                        GeneralInquiry -> R.string.email_general_query_default_message
                        GeneralInquiryDelivery -> R.string.email_general_delivery_default_message
                        Offer -> R.string.email_make_an_offer_default_message
                    }
                } else null
            }
            is EmailFeedbackConfig -> null
            is EmailReportConfig -> null
        }
    }.distinctUntilChanged()

    /**
     * Matches the rule in validateMessageEmitError: the message is only required for Dealer and
     * Report forms.
     */
    val messageRequired = emailFormConfig.map { config ->
        config.emailFormType is Dealer || config.emailFormType is Report
    }.distinctUntilChanged()

    val vehicleString = emailFormConfig.map {
        VehicleStringFunction().apply(it)
    }.distinctUntilChanged()

    /**
     * The when has no else, so it must cover every emailFormType. Dealer form types, Feedback and
     * Report each have their own title.
     */
    val toolbarTitle = emailFormConfig.map { config ->
        when (config.emailFormType) {
            is EmailDealerFormType -> R.string.email_seller_title
            is Feedback -> R.string.submit_feedback
            is Report -> ca.zalbezo.report_ad.R.string.report_ad
        }
    }.distinctUntilChanged()

    val messageHint = emailFormConfig.map { config ->
        when (config.emailFormType) {
            is Dealer -> R.string.email_dealer_default_message
            is TabbedFormType -> ca.zalbezo.utils.android.R.string.message
            is Feedback -> ca.zalbezo.utils.android.R.string.message
            is Report -> ca.zalbezo.utils.android.R.string.description
        }
    }.distinctUntilChanged()

    /**
     * Null until an ICO offer is fetched by tryUpdateIcoVehicle.
     */
    val tradeInIco: StateFlow<IcoOffer?> =
        leadData.map { data -> data.icoOffer }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Whether the config offers ICO trade-ins at all. distinctUntilChanged keeps an unchanged
     * answer from re-running the combines below it.
     */
    private val tradeInEnabledFlow = emailFormConfig.map {
        HasIcoFunction().apply(it)
    }.asFlow().distinctUntilChanged()
    private val tradeInValidFlow = leadData.map {
        it.isTradeInValidOrDisabled()
    }

    /**
     * combine waits until all three inputs have emitted once, and tradeInEnabledFlow needs a
     * config first, so trade_in_label is shown until then.
     */
    val tradeInSwitchText =
        combine(tradeInEnabledFlow, TradeInSwitchFlow(leadData), leadData) { hasIco, switchChecked, data ->
            TradeInSwitchText(hasIco, switchChecked, data)
        }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                R.string.trade_in_label
            )

    /**
     * Each error flow holds a string resource id, and null means no error. They change only
     * through the validate methods and resetValidation, never on typing alone.
     */
    private val mutableNameError = MutableStateFlow<Int?>(null)
    val nameError: StateFlow<Int?> = mutableNameError
    private val mutableEmailError = MutableStateFlow<Int?>(null)
    val emailError: StateFlow<Int?> = mutableEmailError
    private val mutablePhoneError = MutableStateFlow<Int?>(null)
    val phoneError: StateFlow<Int?> = mutablePhoneError
    private val mutableMessageError = MutableStateFlow<Int?>(null)
    val messageError: StateFlow<Int?> = mutableMessageError
    private val mutableOfferError = MutableStateFlow<Int?>(null)
    val offerError: StateFlow<Int?> = mutableOfferError
    private val mutableTradeInError = MutableStateFlow<Int?>(null)
    val tradeInError: StateFlow<Int?> = mutableTradeInError

    /**
     * False while no tab configuration exists yet, since the flow it reads starts as null.
     */
    val tabLayoutVisibility = currentTabConfiguration.map {
        it?.shouldShowTabs() ?: false
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Defaults to true before a config arrives, so the field is shown rather than hidden during
     * that gap.
     */
    val nameVisibility = emailFormTypeFlow.map {
        it is TabbedFormType
                || it is BookAppointmentHomeTestDrive
                || it is Report
    }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    val emailVisibility = emailFormTypeFlow.map {
        it is TabbedFormType
                || it is BookAppointmentHomeTestDrive
    }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    val phoneVisibility = emailFormTypeFlow.map {
        it !is Dealer
    }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * Offer forms collect an offer amount instead of a message; see offerVisibility.
     */
    val messageVisibility = emailFormTypeFlow.map {
        it != Offer
    }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    val reasonVisibility = emailFormTypeFlow.map {
        it is Report
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val sendCopyVisibility = emailFormTypeFlow.map {
        it !is TabbedFormType
    }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    val tradeInSwitchVisibility = emailFormConfig.map {
        HasTradeInFunction().apply(it)
    }.distinctUntilChanged()

    /**
     * False until a config is set, then re-evaluated on every change to the config or the lead
     * snapshot.
     */
    val tradeInTextFieldVisibility = emailFormConfig.asFlow().combine(leadData) { config, data ->
        TradeInTextFieldVisibility(config, data)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * All four conditions must hold. For example, with the switch on, ICO enabled, the trade-in
     * valid and an expired offer present, this is true and the description and button below are
     * also true, because an expired offer counts like a missing one there.
     */
    val tradeInIcoVehicleVisibility =
        combine(tradeInValidFlow, tradeInEnabledFlow, leadData) { tradeInValidOrDisabled, tradeInEnabled, data ->
            data.tradeInSwitchChecked
                    && tradeInEnabled
                    && tradeInValidOrDisabled
                    && data.icoOffer != null
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val tradeInIcoDescriptionVisibility =
        combine(tradeInValidFlow, tradeInEnabledFlow, leadData) { tradeInValidOrDisabled, tradeInEnabled, data ->
            data.tradeInSwitchChecked
                    && tradeInEnabled
                    && tradeInValidOrDisabled
                    && (data.icoOffer == null || data.icoOfferExpired)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val tradeInIcoButtonVisibility =
        combine(tradeInValidFlow, tradeInEnabledFlow, leadData) { tradeInValidOrDisabled, tradeInEnabled, data ->
            data.tradeInSwitchChecked
                    && tradeInEnabled
                    && tradeInValidOrDisabled
                    && (data.icoOffer == null || data.icoOfferExpired)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val pdnSaveSearchVisibility = emailFormConfig.map {
        PdssNotPdOnSsOnFunction().apply(it)
    }.distinctUntilChanged()

    val pdnSaveSearchTextViewValue = emailFormConfig.map {
        PdssTextIdFunction().apply(it)
    }.distinctUntilChanged()

    val subjectVisibility = emailFormTypeFlow.map {
        it == GeneralInquiry
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val offerVisibility = emailFormTypeFlow.map {
        it == Offer
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * BookAppointmentHomeTestDrive is not listed, so it shows no date/time field.
     */
    val dateTimeVisibility = emailFormTypeFlow.map {
        it == TestDrive
                || it == BookAppointment
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Starts hidden and is set to true by submit.
     */
    internal val mutableLoadingVisibility = MutableLiveData(false)
    val loadingVisibility: LiveData<Boolean> = mutableLoadingVisibility

    /**
     * Re-checked on every snapshot change and false until a config arrives, so a form without a
     * config cannot be submitted.
     */
    val isFormValid: StateFlow<Boolean> = combine(emailFormTypeFlow, leadData) { emailFormType, data ->
        isEmailFormValid(emailFormType, data)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * These start as empty strings and are filled by loadSSOInfo.
     */
    private val mutableNameSSO = MutableLiveData("")
    val nameSSO: LiveData<String> = mutableNameSSO

    private val mutableEmailSSO = MutableLiveData("")
    val emailSSO: LiveData<String> = mutableEmailSSO

    private val mutablePhoneSSO = MutableLiveData("")
    val phoneSSO: LiveData<String> = mutablePhoneSSO

    fun setPdnPushNotificationChecked(pushNotification: Boolean) {
        leadData.value = leadData.value.copy(pdnPushNotificationSwitchChecked = pushNotification)
    }

    fun setPdnSaveSearchChecked(saveSearchPdn: Boolean) {
        leadData.value = leadData.value.copy(pdnSaveSearchSwitchChecked = saveSearchPdn)
    }

    fun setSendCopyChecked(sendCopy: Boolean) {
        leadData.value = leadData.value.copy(sendCopySwitchChecked = sendCopy)
    }

    fun setTradeInSwitchChecked(tradeInSwitchEnabled: Boolean) {
        leadData.value = leadData.value.copy(tradeInSwitchChecked = tradeInSwitchEnabled)
    }

    fun setMessage(message: String) {
        leadData.value = leadData.value.copy(message = message)
    }

    fun setOffer(offer: String) {
        leadData.value = leadData.value.copy(offer = offer)
    }

    fun setReason(reason: String) {
        leadData.value = leadData.value.copy(reason = reason)
    }

    fun setName(name: String) {
        leadData.value = leadData.value.copy(name = name)
    }

    fun setDateTime(dateTime: String) {
        leadData.value = leadData.value.copy(dateTime = dateTime)
    }

    fun setEmail(email: String) {
        leadData.value = leadData.value.copy(email = email)
    }

    fun setSubject(subject: String) {
        leadData.value = leadData.value.copy(subject = subject)
    }

    fun setPhone(phone: String) {
        leadData.value = leadData.value.copy(phone = phone)
    }

    /**
     * Replacing the config re-derives every config-based value but leaves the lead snapshot as it
     * is.
     */
    fun setEmailFormConfig(emailFormConfig: EmailFormConfig) {
        mutableEmailFormConfig.value = emailFormConfig
    }

    fun setTradeIn(tradeIn: String) {
        leadData.value = leadData.value.copy(tradeIn = tradeIn)
    }

    /**
     * Does nothing unless the config's callback is an EmailDealerCallback.
     */
    fun launchIco(activity: Activity) {
        ((emailFormConfig.value?.callback as? EmailDealerCallback)?.startIco(activity))
    }

    fun tryUpdateIcoVehicle(context: Context) {
        (emailFormConfig.value?.callback as? EmailDealerCallback)?.let {
            // The offer is read from the callback each time. A null offer clears any earlier one,
            // and because of the fallback below its expired flag becomes false.
            val icoOffer = it.getIcoOffer(context)
            this.leadData.value =
                this.leadData.value.copy(
                    icoOffer = icoOffer,
                    icoOfferExpired = icoOffer?.hasExpired() ?: false
                )
        }
    }

    /**
     * Forms other than Dealer and Report always clear the message error, since their message is
     * optional. For example, a Feedback form with a blank message gets no error.
     */
    fun validateMessageEmitError() {
        val messageError = if (
            ((emailFormConfig.value?.emailFormType is Dealer)
                    || (emailFormConfig.value?.emailFormType is Report))
        ) {
            if (!leadData.value.isMessageValid()) {
                ca.zalbezo.ui.R.string.lead_form_required_error_message
            } else {
                null
            }
        } else {
            null
        }
        mutableMessageError.value = messageError
    }

    fun validateNameEmitError() {
        // Reports only the generic required error, whatever isNameValid rejected.
        mutableNameError.value = if (!leadData.value.isNameValid()) {
            ca.zalbezo.ui.R.string.lead_form_required_error_message
        } else {
            null
        }
    }

    fun validateEmailEmitError() {
        // Blank is checked first, so an empty field shows "required" rather than "invalid". For
        // example, "" gives the required message and "abc" gives the invalid-email message.
        mutableEmailError.value = if (leadData.value.email.isBlank()) {
            ca.zalbezo.ui.R.string.lead_form_required_error_message
        } else if (!leadData.value.isEmailValid()) {
            ca.zalbezo.ui.R.string.ui_input_email_invalid
        } else {
            null
        }
    }

    fun validatePhoneEmitError() {
        // Phone is optional: a blank value gives no error, and only a non-blank value that fails
        // isPhoneValid is flagged.
        mutablePhoneError.value = if (leadData.value.phone.isNotBlank() && !leadData.value.isPhoneValid()) {
            ca.zalbezo.ui.R.string.ui_input_phone_invalid
        } else {
            null
        }
    }

    fun validateOfferEmitError() {
        mutableOfferError.value = if (!leadData.value.isOfferValid()) {
            ca.zalbezo.ui.R.string.lead_form_required_error_message
        } else {
            null
        }
    }

    fun validateTradeInEmitError() {
        // Uses the same check as tradeInValidFlow, so the error and the ICO visibilities agree on
        // when a trade-in is acceptable.
        mutableTradeInError.value = if (!leadData.value.isTradeInValidOrDisabled()) {
            ca.zalbezo.ui.R.string.lead_form_required_error_message
        } else {
            null
        }
    }

    /**
     * Clears all six error flows without touching the entered data, so later validate calls
     * re-flag whatever is still invalid.
     */
    fun resetValidation() {
        mutableNameError.value = null
        mutableEmailError.value = null
        mutablePhoneError.value = null
        mutableMessageError.value = null
        mutableOfferError.value = null
        mutableTradeInError.value = null
    }

    fun loadSSOInfo() {
        // With no config or no callback, each field is set to "" instead of keeping an old value.
        with(mutableEmailFormConfig.value) {
            mutableNameSSO.value = this?.callback?.SSOName ?: ""
            mutableEmailSSO.value = this?.callback?.SSOEmail ?: ""
            mutablePhoneSSO.value = this?.callback?.SSOPhone ?: ""
        }
    }

    fun saveSSOInfo() {
        with(mutableEmailFormConfig.value) {
            // Stores whatever name, email and phone are in the snapshot now; nothing here checks
            // them first. Without a config or callback this does nothing.
            this?.callback?.storeSSOInfo(
                leadData.value.name,
                leadData.value.email,
                leadData.value.phone
            )
        }
    }

    /**
     * Shows the loading indicator on Main, then sends the form through its config's callback on IO.
     * @return null when the lead was sent, else the error message
     */
    suspend fun submit(): String? {
        // LiveData's value setter must run on the main thread, so the loading flag is set there
        // before switching to IO.
        withContext(Dispatchers.Main) {
            mutableLoadingVisibility.value = true
        }
        return withContext(Dispatchers.IO) { submitEmailForm() }
    }

    /**
     * The general tab is always present, while the appointment and offer tabs are optional.
     */
    data class EmailFormTabConfiguration(
        val generalTab: GeneralTabs,
        val appointmentTab: AppointmentTabs?,
        val offerTab: OfferTabs?,
    ) {
        // Tabs are only needed when there is more than the general tab
        fun shouldShowTabs(): Boolean = appointmentTab != null || offerTab != null
    }
}
