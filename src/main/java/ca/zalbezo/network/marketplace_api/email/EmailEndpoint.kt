/*
 * Four suspend email calls, each taking a request and reporting its outcome as a Result<Unit>:
 * success carries no data, failure carries the exception.
 */
package ca.zalbezo.network.marketplace_api.email

import ca.zalbezo.network.marketplace_api.MarketplaceApi

interface EmailEndpoint : MarketplaceApi.Endpoint {
    suspend fun reportAd(reportAdRequest: ReportAdRequest): Result<Unit>
    suspend fun requestCarfaxReport(leadInfoRequest: LeadInfoRequest): Result<Unit>
    suspend fun sendEmailLeads(leadInfoRequest: LeadInfoRequest): Result<Unit>
    suspend fun viewCarfaxReport(leadInfoRequest: LeadInfoRequest): Result<Unit>
}
