/*
 * Sends ad reports, Carfax requests and lead emails through emailService and turns each reply into
 * a Result<Unit>. Every method follows the same path: call the service, raise a NetworkError
 * carrying the status code and error body for a non-successful response, cast the body to
 * OKWithMessage, then translate any throwable into NetworkError, NullError or OtherError inside
 * runCatching before mapOKWithMessage reshapes the result. Only sendEmailLeads then passes its
 * result to logClientError.
 */
package ca.zalbezo.network.marketplace_api.email

import ca.zalbezo.network.marketplace_api.common.entities.OKWithMessage
import ca.zalbezo.network.marketplace_api.common.entities.mapOKWithMessage
import ca.zalbezo.network.marketplace_api.common.errors.NetworkError
import ca.zalbezo.network.marketplace_api.common.errors.NullError
import ca.zalbezo.network.marketplace_api.common.errors.OtherError
import ca.zalbezo.network.marketplace_api.common.log.EmailLeadsLogger

class EmailEndpointDefault(
    private val emailLeadsLogger: EmailLeadsLogger,
    private val emailService: EmailService
) : EmailEndpoint {

    /**
     * Logs through emailLeadsLogger only when the result failed with a NetworkError whose code is
     * a 4xx client status; successes have no exception and are skipped.
     */
    private fun logClientError(result: Result<Unit>) {
        val error = result.exceptionOrNull()

        // For example, a 404 is logged while a 500 or a NullError is not.
        if (error is NetworkError && error.code in 400..499) {
            emailLeadsLogger.log(error)
        }
    }

    override suspend fun reportAd(reportAdRequest: ReportAdRequest): Result<Unit> {
        return runCatching {
            try {
                val response = emailService.reportAd(reportAdRequest)
                if (!response.isSuccessful) {
                    // A missing error body becomes an empty string, used as both messages of the
                    // NetworkError.
                    val errorMessage = response.errorBody()?.string() ?: ""
                    throw NetworkError(response.code(), errorMessage, errorMessage)
                }
                // A null body fails this non-null cast with a NullPointerException, mapped to
                // NullError below; a body of another type throws ClassCastException and becomes
                // OtherError.
                response.body() as OKWithMessage
            } catch (e: Throwable) {
                // Falls back to the exception's class name when it has no message, so the domain
                // error always has text.
                val message = e.message ?: e.javaClass.name
                // Anything that is not already a NetworkError is wrapped in a domain error
                throw when (e) {
                    is NetworkError -> e
                    is NullPointerException -> NullError(message)
                    else -> OtherError(message)
                }
            }
        }.mapOKWithMessage()
    }

    override suspend fun requestCarfaxReport(leadInfoRequest: LeadInfoRequest): Result<Unit> {
        return runCatching {
            try {
                val response = emailService.requestCarfaxReport(leadInfoRequest)
                if (!response.isSuccessful) {
                    val errorMessage = response.errorBody()?.string() ?: ""
                    throw NetworkError(response.code(), errorMessage, errorMessage)
                }
                response.body() as OKWithMessage
            } catch (e: Throwable) {
                val message = e.message ?: e.javaClass.name
                throw when (e) {
                    is NetworkError -> e
                    is NullPointerException -> NullError(message)
                    else -> OtherError(message)
                }
            }
        }.mapOKWithMessage()
    }

    /**
     * The only method here that logs; logClientError inspects the result after mapOKWithMessage,
     * so it sees whatever failure that mapping returns.
     */
    override suspend fun sendEmailLeads(leadInfoRequest: LeadInfoRequest): Result<Unit> {
        return runCatching {
            try {
                val response = emailService.sendEmailLeads(leadInfoRequest)
                if (!response.isSuccessful) {
                    val errorMessage = response.errorBody()?.string() ?: ""
                    throw NetworkError(response.code(), errorMessage, errorMessage)
                }
                response.body() as OKWithMessage
            } catch (e: Throwable) {
                val message = e.message ?: e.javaClass.name
                throw when (e) {
                    is NetworkError -> e
                    is NullPointerException -> NullError(message)
                    else -> OtherError(message)
                }
            }
        }.mapOKWithMessage().also { logClientError(it) }
    }

    /**
     * Same request, error translation and mapping as reportAd, with no client-error logging.
     */
    override suspend fun viewCarfaxReport(leadInfoRequest: LeadInfoRequest): Result<Unit> {
        return runCatching {
            try {
                val response = emailService.viewCarfaxReport(leadInfoRequest)
                if (!response.isSuccessful) {
                    val errorMessage = response.errorBody()?.string() ?: ""
                    throw NetworkError(response.code(), errorMessage, errorMessage)
                }
                response.body() as OKWithMessage
            } catch (e: Throwable) {
                val message = e.message ?: e.javaClass.name
                throw when (e) {
                    is NetworkError -> e
                    is NullPointerException -> NullError(message)
                    else -> OtherError(message)
                }
            }
        }.mapOKWithMessage()
    }
}
