package ca.zalbezo.report_ad.domain.use_cases

import ca.zalbezo.common.domain.use_cases.ObservableUseCase
import ca.zalbezo.network.marketplace_api.email.ReportAdRequest

/**
 * Report Ad use case which will call [ca.zalbezo.network.marketplace_api.email.EmailEndpoint.reportAd].
 */

interface ReportAdUseCase : ObservableUseCase<ReportAdRequest, Result<Unit>>
