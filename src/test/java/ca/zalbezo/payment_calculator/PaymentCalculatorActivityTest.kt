/*
 * Drives the payment calculator under Robolectric against a local backend stub. Tests open the
 * calculator from a details page or through the legacy helper, read the starting financing from
 * the launch intent, change inputs through the views, and compare the shown payment with what the
 * financing model computes for the same inputs. Other tests call the finance models directly for
 * term and parsing cases. One test sends an inquiry and waits for the lead request to reach the
 * stub server. start fills opened, which the payment checks depend on.
 */
package ca.zalbezo.payment_calculator

import android.os.Looper
import android.os.Parcel
import android.view.View
import androidx.fragment.app.Fragment
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData.FinanceCalculatorType
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2
import ca.zalbezo.payment_calculator.ui.fragment.DetailFragment
import ca.zalbezo.payment_calculator.ui.fragment.InquiryFragment
import ca.zalbezo.userapp.legacy.AppHelper
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.modules.paymentcalculator.PaymentCalculatorActivity
import ca.zalbezo.userapp.modules.paymentcalculator.PaymentCalculatorStateLegacy
import ca.zalbezo.payment_calculator.view_model.PaymentCalculatorPresenter
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.openDetailsPage
import ca.zalbezo.testing.settle
import ca.zalbezo.testing.shown
import ca.zalbezo.utils.ATLog
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentCalculatorActivityTest {
    private val res = RuntimeEnvironment.getApplication().resources
    /**
     * Started when each test instance is built, on the fixed default port; tearDown shuts it down
     * so the next test can bind that port again.
     */
    private val server = BackendServer.start(BackendServer.DEFAULT_PORT)

    @After
    fun tearDown() = server.shutdown()

    /**
     * Financing with two credit ratings, monthly and biweekly payments, and 36- and 60-month
     * terms. Each call parses a new object, so callers may change the result.
     */
    private fun data() = FinanceCalculatorDataV2.fromJson(JSONObject("""{"FinanceInfoV2":{
        "InternetPrice":30000,"Disclaimer":"Rates are estimates",
        "CreditRatings":[{"Rating":"Excellent","Rate":0},{"Rating":"Fair","Rate":3}],
        "FinanceIncentiveInfo":{"DealerSelectedPrice":"Internet","VehiclePaymentFrequency":["Monthly","BiWeekly"],
          "Terms":[{"Term":36,"MinimumPrice":0,"MaximumPrice":100000,"Rate":4.99},
                   {"Term":60,"MinimumPrice":0,"MaximumPrice":100000,"Rate":5.99}]}}}"""))!!

    /**
     * Runs every task queued on the main looper. The tests call it after inputs so that listeners
     * and fragment changes apply before the next step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The vehicle's financing as the calculator opened with it (a copy, which the calculator does not change). */
    private lateinit var opened: FinanceCalculatorDataV2

    /**
     * Round-trips the data through a Parcel to get a separate instance. The data position is reset
     * to 0 so reading starts where writing began, and the parcel is recycled once read.
     */
    private fun copy(data: FinanceCalculatorDataV2): FinanceCalculatorDataV2 = Parcel.obtain().run {
        writeParcelable(data, 0)
        setDataPosition(0)
        readParcelable<FinanceCalculatorDataV2>(javaClass.classLoader)!!.also { recycle() }
    }

    /** The calculator as a user opens it: the details page of the Lakeshore Motors Corolla (901001, whose dealer offers
     *  financing: the backend's FinanceInfoV2), its payment calculator section's button. */
    private fun start(): DetailFragment {
        val page = openDetailsPage("winter tires")
        page.shown(R.id.cta_payment_calculator)!!.performClick()
        // The intent the tap started is read through settle, which must yield a non-null intent
        // for the test to go on.
        val intent = settle { shadowOf(page.requireActivity()).nextStartedActivity }!!
        // The financing is copied before the activity is built from the same intent, so opened
        // keeps the starting values whatever the calculator does with its own.
        opened = copy(intent.getParcelableExtra<PaymentCalculatorStateLegacy>(PaymentCalculatorPresenter.EXTRA_PAYMENT_CALCULATOR_STARTING_SATE)!!.financeCalculatorData)
        val activity = Robolectric.buildActivity(PaymentCalculatorActivity::class.java, intent).setup().get()
        idle()
        // The first destination shown must be the DetailFragment; otherwise the cast fails.
        return current(activity) as DetailFragment
    }

    /**
     * Returns the fragment currently shown: the primary navigation fragment of the nav host in
     * nav_host_container, which changes as the calculator navigates.
     */
    private fun current(activity: PaymentCalculatorActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!
            .childFragmentManager.primaryNavigationFragment!!

    /** The details page's calculator shows the vehicle's payment at its dealer's terms and their disclaimer; a changed
     *  term, credit rating, frequency, cash down and trade-in recompute it. */
    @Test
    fun theDetailsPageOpensTheCalculatorOnTheVehiclesFinancingAndChangedInputsRecomputeThePayment() {
        val fragment = start()
        // The header shows the listing's title, and the dealer price frame is visible.
        assertEquals("2021 Toyota Corolla LE", fragment.binding.header.vehicleTitle.text.toString())
        assertEquals(View.VISIBLE, fragment.binding.header.dealerPriceFrame.visibility)
        val before = fragment.binding.paymentSummary.binding.paymentTitle.text.toString()
        // Compared against a copy, because opened itself is changed below to build the expected
        // payment.
        assertEquals(copy(opened).getCostPerFrequency(FinanceCalculatorType.Finance, res), before)
        // The disclaimer shown is the one the starting financing carries.
        assertEquals(opened.disclaimer, fragment.binding.paymentDisclaimer.disclaimer.text.toString())
        assertTrue(opened.disclaimer!!.startsWith("Financing on approved credit."))

        // Sets term index 0, credit rating index 1 and frequency index 1, each followed by idle so
        // its selection listener runs before the next change.
        fragment.binding.termSpinner.setSelection(0)
        idle()
        fragment.binding.creditRatingSpinner.setSelection(1)
        idle()
        fragment.binding.frequencySpinner.setSelection(1)
        idle()
        fragment.binding.cashDownEditText.setText("5000")
        fragment.binding.tradeInEditText.setText("2000")
        idle()

        // The same inputs are set on opened, the financing the calculator started from: term 36
        // for the first term entry, credit rating 1, frequency 1, 5000 cash down and 2000
        // trade-in.
        val expected = opened.apply {
            tradeIn = 2000
            getFinanceCalculatorIncentiveInfo(FinanceCalculatorType.Finance)!!.apply {
                termSelection = 36
                creditRatingIndex = 1
                setSelectedFrequencyIndex(1)
                cashDown = 5000
            }
        }.getCostPerFrequency(FinanceCalculatorType.Finance, res)
        val after = fragment.binding.paymentSummary.binding.paymentTitle.text.toString()
        assertEquals(expected, after)
        // Guards against a payment that matched only because the inputs had no effect.
        assertNotEquals(before, after)
    }

    /** The legacy details page gives the vehicle itself, as AppHelper.startFinanceCalculatorActivity does. */
    @Test
    fun theLegacyDetailsPageOpensTheCalculatorForItsVehicle() {
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val page = Fragment()
        // commitNow attaches the empty fragment at once, so the helper receives a fragment that is
        // already in its activity.
        host.supportFragmentManager.beginTransaction().add(page, null).commitNow()
        val vehicle = ATVehicle().apply { setYear("2020"); setMake("Honda"); setModel("Civic"); financeCalculatorDataV2 = data() }
        AppHelper.startFinanceCalculatorActivity(page, FinanceCalculatorType.Finance, vehicle, null)
        // The helper starts the calculator through the host, whose next started intent is then
        // used to build the activity.
        val activity = Robolectric.buildActivity(PaymentCalculatorActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idle()
        val fragment = current(activity) as DetailFragment
        // The header title is the vehicle's own year, make and model text.
        assertEquals(vehicle.toYMMTString(), fragment.binding.header.vehicleTitle.text.toString())
        // data() parses a new object here, so the expected payment starts from the same unchanged
        // financing the vehicle carried.
        assertEquals(data().getCostPerFrequency(FinanceCalculatorType.Finance, res), fragment.binding.paymentSummary.binding.paymentTitle.text.toString())
    }

    @Test
    fun aTermOfEighteenMonthsIsPaidOverEighteenMonths() {
        val data = FinanceCalculatorData(FinanceCalculatorData.FinanceCalculatorUILayout.PRIVATE_AND_NPV).apply {
            // 18000 paid monthly over 18 terms: the expected installment is 1000, within 0.001.
            vehiclePrice = 18000; term = 18; frequency = FinanceCalculatorData.Frequency.MONTHLY
        }
        assertEquals(1000.0, data.getPaymentInstallment(), 0.001)
        val v2 = FinanceCalculatorDataV2.fromJson(JSONObject("""{"FinanceInfoV2":{"FinanceIncentiveInfo":{"DealerSelectedPrice":"Internet",
            "VehiclePaymentFrequency":["Monthly"],"Terms":[{"Term":18,"MinimumPrice":0,"MaximumPrice":100000,"Rate":4.99}]}}}"""))!!
        // The V2 model with a single 18-month term gives 18 monthly periods.
        assertEquals(18, v2.getNumberOfPeriods(FinanceCalculatorType.Finance, FinanceCalculatorData.Frequency.MONTHLY))
    }

    @Test
    fun aMissingFirstCreditRatingStillGivesTheFinancing() {
        // The first CreditRatings entry is JSON null, and parsing must still yield data with the
        // 60-month term.
        val data = FinanceCalculatorData.fromJson(JSONObject("""{"FinanceInfo":{"VehiclePrice":20000,
            "VehiclePaymentFrequency":["Monthly"],"VehicleTermRates":[{"Term":60,"Rate":4.99}],
            "CreditRatings":[null,{"Rating":"Good","Rate":1.5}]}}"""), FinanceCalculatorData.FinanceCalculatorUILayout.PRIVATE_AND_NPV, res)
        assertEquals(60, data!!.term)
    }

    @Test
    fun inquiryFormRejectsBadInputAndSendsGood() {
        ATLog.sIsCrashlyticsEnabled = false
        val detail = start()
        // The inquiry button navigates to InquiryFragment once the looper is idled.
        detail.binding.inquiryButton.performClick()
        idle()
        val inquiry = current(detail.requireActivity() as PaymentCalculatorActivity) as InquiryFragment
        val b = inquiry.binding
        b.emailEditText.setText("not-an-email")
        b.phoneEditText.setText("12")
        // With no name, a malformed email and a two-digit phone, sending sets an error on each of
        // the three fields, and the sending progress stays GONE.
        b.sendInquiryButton.performClick()
        assertEquals(res.getString(ca.zalbezo.ui.R.string.name_required), b.nameTextInputLayout.error)
        assertEquals(res.getString(ca.zalbezo.ui.R.string.ui_input_email_invalid), b.emailTextInputLayout.error)
        assertEquals(res.getString(ca.zalbezo.ui.R.string.ui_input_phone_invalid), b.phoneTextInputLayout.error)
        assertEquals(View.GONE, b.sendingInquiryProgress.visibility)

        b.nameEditText.setText("Jane Doe")
        b.emailEditText.setText("jane@example.com")
        b.phoneEditText.setText("416-555-1234")
        // Valid values clear all three errors and show the sending progress.
        b.sendInquiryButton.performClick()
        assertNull(b.nameTextInputLayout.error)
        assertNull(b.emailTextInputLayout.error)
        assertNull(b.phoneTextInputLayout.error)
        assertEquals(View.VISIBLE, b.sendingInquiryProgress.visibility)

        // The inquiry goes to the vehicle's seller as an email lead; its thank-you shows, back on the details.
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds of real time, idling the main looper and sleeping 20 ms
        // between checks, so the stub's response can arrive and the toast can be posted.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        assertEquals(res.getString(R.string.email_sell_thankyou_prompt), ShadowToast.getTextOfLatestToast())
        // takeRequest with a zero timeout yields null once no request is queued, which ends the
        // sequence. first then throws if none of the drained requests was the lead.
        val lead = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.first { it.path == "/api/email/ad/lead" }
        // The lead body must carry the entered email and the ad id 901001.
        assertTrue(lead.body.readUtf8().let { it.contains("jane@example.com") && it.contains("901001") })
        // After the thank-you, the calculator shows DetailFragment again.
        assertTrue(current(detail.requireActivity() as PaymentCalculatorActivity) is DetailFragment)
    }
}
