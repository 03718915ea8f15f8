/*
 * Result codes a lead form returns, one for each on/off combination of price drop and save search.
 */
package ca.zalbezo.email_forms.new_lead_form.constants

object ActivityResultCode {
    const val LEAD_FORM_NO_ACTION = 0
    const val LEAD_FORM_SAVE_SEARCH = 111556
    const val LEAD_FORM_PRICE_DROP = 111557
    const val LEAD_FORM_PRICE_DROP_SAVE_SEARCH = 111555
}
