/*
 * Declares suspend POST calls for ad leads, vehicle-history report requests and abuse reports.
 * Each returns the raw Response, so callers must check the status and read the OKWithMessage body
 * themselves.
 */
package ca.zalbezo.network.marketplaceapi.email

import ca.zalbezo.network.marketplaceapi.common.entities.OKWithMessage
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface EmailService {
    @POST("/api/email/ad/lead")
    suspend fun sendEmailLeads(@Body leadInfoRequest: LeadInfoRequest): Response<OKWithMessage>

    /**
     * The three ad endpoints take the same LeadInfoRequest body, and only the path decides what
     * the server does with it.
     */
    @POST("/api/email/ad/requestcarfaxreport")
    suspend fun requestCarfaxReport(@Body leadInfoRequest: LeadInfoRequest): Response<OKWithMessage>

    @POST("/api/email/ad/viewcarfaxreport")
    suspend fun viewCarfaxReport(@Body leadInfoRequest: LeadInfoRequest): Response<OKWithMessage>

    @POST("/api/email/abuse")
    suspend fun reportAd(@Body reportAdRequest: ReportAdRequest): Response<OKWithMessage>
}
