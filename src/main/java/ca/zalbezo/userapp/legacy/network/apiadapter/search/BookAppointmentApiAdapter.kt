/*
 * Sends a book-appointment request by reusing the send-to-seller adapter. It replaces only the
 * URL, which is the marketplace endpoint plus a fixed path, and the JSON body, which is built from
 * the lead, its source and its extra collection.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.search

import ca.zalbezo.userapp.model.LeadInfo
import ca.zalbezo.userapp.modules.build_config.Config
import org.json.JSONException

internal class BookAppointmentApiAdapter(leadInfo: LeadInfo?) : SendEmailToSellerApiAdapter(
  leadInfo
) {
  override fun getBaseUrl(): String {
    return Config.Endpoints.marketUrl + bookAppointmentPath
  }

  @Throws(JSONException::class)
  override fun getPostData(): String {
    return mLeadInfo.toBookAppointmentJson("", mLeadSource, mExtraCollection).toString()
  }

  companion object {
    private const val bookAppointmentPath = "/api/email/ad/bookappt"
  }
}
