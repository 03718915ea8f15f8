/*
 * Every check copies one valid base record and changes only the field under test, then calls
 * isValid with a tab object, or calls a submission getter. The cases are on the data model alone,
 * so no view is created.
 */
package ca.zalbezo.emailforms

import ca.zalbezo.emailforms.model.Dealer
import ca.zalbezo.emailforms.model.EmailFormLeadData
import ca.zalbezo.emailforms.model.GeneralInquiry
import ca.zalbezo.emailforms.model.Offer
import ca.zalbezo.emailforms.model.Report
import ca.zalbezo.emailforms.model.isValid
import ca.zalbezo.ico.model.IcoOffer
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The legacy tabbed email form's field checks, per tab, and what it submits as the trade-in. */
@RunWith(RobolectricTestRunner::class)
class EmailFormLeadDataTest {
    /**
     * Only a name and email are set, enough for a general inquiry but not for the tabs that need
     * more fields.
     */
    private val ok = EmailFormLeadData(name = "Jane Doe", email = "jane@example.com")
    /**
     * Its year, make and model make up the trade-in text expected when an offer is present.
     */
    private val ico = IcoOffer("D1", 12000, null, null, "", 2015, "Honda", "Civic", Instant.parse("2030-01-01T00:00:00Z"))

    @Test
    fun eachTabRefusesItsBadFields() {
        assertTrue(ok.isValid(GeneralInquiry))
        // A name of only a space counts as missing.
        assertFalse(ok.copy(name = " ").isValid(GeneralInquiry))
        assertFalse(ok.copy(email = "jane@").isValid(GeneralInquiry))
        // A phone is optional, but one that is given must be a full number; the dashed form is
        // accepted.
        assertFalse(ok.copy(phone = "12").isValid(GeneralInquiry))
        assertTrue(ok.copy(phone = "416-555-1234").isValid(GeneralInquiry))
        // The trade-in switch needs its details, or an instant cash offer in their place.
        assertFalse(ok.copy(tradeInSwitchChecked = true).isValid(GeneralInquiry))
        assertTrue(ok.copy(tradeInSwitchChecked = true, icoOffer = ico).isValid(GeneralInquiry))

        // The offer tab requires an offer amount.
        assertFalse(ok.isValid(Offer))
        assertTrue(ok.copy(offer = "18000").isValid(Offer))
        // The dealer tab requires both a subject and a message.
        assertFalse(ok.isValid(Dealer))
        assertTrue(ok.copy(subject = "Price", message = "Still available?").isValid(Dealer))
        // A report needs no name, only an email, a reason and a message.
        assertTrue(EmailFormLeadData(email = "jane@example.com", reason = "Fraud", message = "Fake ad").isValid(Report))
    }

    @Test
    fun submittedTradeInAndOffer() {
        // Typed trade-in text is not submitted while the switch is off.
        assertNull(ok.copy(tradeIn = "2012 Ford Focus").getTradeInForSubmission())
        assertEquals("2012 Ford Focus", ok.copy(tradeIn = "2012 Ford Focus", tradeInSwitchChecked = true).getTradeInForSubmission())
        // An instant cash offer takes the place of the typed text even with the switch off,
        // submitted as year, make and model.
        assertEquals("2015 Honda Civic", ok.copy(tradeIn = "2012 Ford Focus", icoOffer = ico).getTradeInForSubmission())
        // A non-numeric offer is submitted as 0.
        assertEquals(0, ok.copy(offer = "lots").getOfferForSubmission())
    }
}
