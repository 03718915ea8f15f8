/*
 * Builds the tabbed email form for one vehicle from the config in the intent and puts it in the
 * activity's placeholder. The topic ID decides which tab opens first, and the vehicle's seller
 * type and flags decide which tabs exist.
 */
package ca.zalbezo.userapp.emailform

import android.os.Bundle
import ca.zalbezo.emailforms.model.EmailDealerConfigWithTabs
import ca.zalbezo.emailforms.model.GeneralInquiry
import ca.zalbezo.emailforms.model.GeneralInquiryDelivery
import ca.zalbezo.emailforms.model.Offer
import ca.zalbezo.emailforms.model.PriceDropSaveSearchType
import ca.zalbezo.emailforms.model.TestDrive
import ca.zalbezo.emailforms.ui.fragment.EmailFormLeadFragment
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.ui.BaseATAppCompatActivity
import ca.zalbezo.utils.constants.UserAppConstants.EmailTopic

/**
 * The email form about a vehicle; its [EmailFormConfig] comes as "EmailFormValues". It shows the
 * tabbed [EmailFormLeadFragment], opened on the tab of the config's email topic and sending
 * through a [LegacyEmailCallback] for the vehicle.
 */
class EmailFormLeadActivity : BaseATAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_placeholder)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState != null) return
        val values = intent.getSerializableExtra("EmailFormValues") as EmailFormConfig
        val vehicle = values.atVehicle
        // Two topic IDs each lead to the test drive and offer tabs; any other topic, including
        // unknown ones, opens the general inquiry.
        val formType = when (values.topicId) {
            EmailTopic.Inquiry_Android_Delivery.id() -> GeneralInquiryDelivery
            EmailTopic.Inquiry_Android_TestDrive.id(), EmailTopic.Dealer_Inquiry_Android_TestDrive_Toastr.id() -> TestDrive
            EmailTopic.Inquiry_Android_MakeOffer.id(), EmailTopic.Dealer_Inquiry_Android_MakeOffer_Toastr.id() -> Offer
            else -> GeneralInquiry
        }
        // Appointments, offers and trade-ins are dealers' services; a private seller gets the
        // general inquiry alone.
        val dealer = !vehicle.isPrivate
        // The appointment and cash offer tabs need both a dealer and the vehicle's own flag.
        // pdssType is converted by entry name, so both enums must share their names, or valueOf
        // throws IllegalArgumentException.
        val config = EmailDealerConfigWithTabs(
            emailFormType = formType,
            callback = LegacyEmailCallback(vehicle, vehicle.adLocation, values.upSellInfo),
            isNPV = vehicle.isNewPV,
            vehicleString = vehicle.toYMMTString().orEmpty(),
            hasOffer = dealer,
            hasBookAppointment = dealer && vehicle.hasBookAppointment(),
            hasTestDrive = dealer,
            hasTradeIn = dealer,
            hasIco = dealer && vehicle.isICOEnabled,
            pdssType = PriceDropSaveSearchType.valueOf(values.priceDropSaveSearchType.name),
        )
        // replace, rather than add, leaves this fragment as the placeholder's only content.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_placeholder, EmailFormLeadFragment.newInstance(config))
            .commit()
    }
}
