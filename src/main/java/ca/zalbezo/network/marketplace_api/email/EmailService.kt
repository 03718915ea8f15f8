/*
 * Declares Retrofit suspend endpoints that POST ad-related email requests and return
 * Response<OKWithMessage>. Three of them send LeadInfoRequest, and abuse reports send
 * ReportAdRequest.
 */
package ca.zalbezo.network.marketplace_api.email

import ca.zalbezo.network.marketplace_api.common.entities.OKWithMessage
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface EmailService {

    /**
     * Returning Response means a non-2xx reply arrives as a value rather than an exception, so
     * callers must check isSuccessful themselves.
     */
    @POST("$adApiPath/lead")
    suspend fun sendEmailLeads(
        @Body leadInfoRequest: LeadInfoRequest
    ): Response<OKWithMessage>

    @POST("$adApiPath/requestcarfaxreport")
    suspend fun requestCarfaxReport(
        @Body leadInfoRequest: LeadInfoRequest
    ): Response<OKWithMessage>

    @POST("$adApiPath/viewcarfaxreport")
    suspend fun viewCarfaxReport(
        @Body leadInfoRequest: LeadInfoRequest
    ): Response<OKWithMessage>

    @POST("$adApiPath/abuse")
    suspend fun reportAd(
        @Body reportAdRequest: ReportAdRequest
    ): Response<OKWithMessage>

    /**
     * The leading slash makes these paths resolve from the host root, ignoring any path in the
     * base URL.
     */
    private companion object {
        private const val adApiPath = "/api/email/ad"
    }
}
