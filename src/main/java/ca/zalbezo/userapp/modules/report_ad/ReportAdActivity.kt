/*
 * Opens the report-an-ad screen for one vehicle and builds its view model by hand. The view model
 * factory reads the vehicle from the intent and assembles a config: the legal page URLs, the
 * stored seller email, the ad id and a preset reason. It also wires the email endpoint into the
 * report use case. The screen hands back routes: one closes the activity, the other opens a web
 * page. When a report succeeds, the callback given to the view model saves the current time in the
 * shared preferences.
 */
package ca.zalbezo.userapp.modules.report_ad

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.email.EmailEndpoint
import ca.zalbezo.report_ad.callbacks.FormValues
import ca.zalbezo.report_ad.callbacks.ReportAdCallback
import ca.zalbezo.report_ad.constants.Extra
import ca.zalbezo.report_ad.constants.ReportAdReason
import ca.zalbezo.report_ad.domain.providers.ReportAdConfigProvider
import ca.zalbezo.report_ad.domain.use_cases.ReportAdUseCaseDefault
import ca.zalbezo.report_ad.presentation.ReportAdScreen
import ca.zalbezo.report_ad.presentation.view_models.ReportAdViewModel
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.modules.build_config.ConfigProvider

/**
 * Hosts the report form for the vehicle passed under [Extra.REPORT_AD_VEHICLE] (ReportListingHelper);
 * a sent report stores its time, which holds back the next report for a minute.
 */
class ReportAdActivity : AppCompatActivity(), ReportAdCallback {
    /**
     * The factory runs only when the view model is first created for this activity's store; after
     * a rotation the existing view model is reused and none of this is read again.
     */
    private val viewModel: ReportAdViewModel by viewModels {
        viewModelFactory {
            initializer {
                @Suppress("DEPRECATION")
                val vehicle = intent.getSerializableExtra(Extra.REPORT_AD_VEHICLE) as ATVehicle
                val config = object : ReportAdConfigProvider {
                    override val termsOfUseUrl = ConfigProvider.provideTermsOfUseUrl()
                    override val privacyPolicyUrl = ConfigProvider.providePrivacyPolicyUrl()
                    // With no stored email the form starts from an empty string.
                    override val email = UserAppSharedPref.getEmailSellerUserEmail() ?: ""
                    // For sourceID 5 and foreignID 1234 the ad id is "5-1234".
                    override val vehicleAdId = "${vehicle.sourceID}-${vehicle.foreignID}"
                    override val reportAdReason = ReportAdReason.FRAUD_SCAM
                }
                @Suppress("UNCHECKED_CAST")
                val endpoint = (MarketplaceApi.instance.endpoints[EmailEndpoint::class.java] as Lazy<EmailEndpoint>).value
                // The application context is captured instead of the activity because the callback
                // lives as long as the view model, which outlives a recreated activity.
                val appContext = applicationContext
                ReportAdViewModel(config, ReportAdUseCaseDefault(DispatcherProviderDefault(), endpoint), object : ReportAdCallback {
                    override fun onReportAdSuccess(formValues: FormValues) {
                        UserAppSharedPref.storeLastReportAdTime(appContext, System.currentTimeMillis())
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AxleTheme {
                // Close ends the activity; OpenWeb hands the URL to whatever app handles
                // ACTION_VIEW.
                ReportAdScreen(viewModel) { event ->
                    when (event) {
                        is Route.CloseComposeView -> finish()
                        is Route.OpenWeb -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
                    }
                }
            }
        }
    }

    override fun onReportAdSuccess(formValues: FormValues) {
        UserAppSharedPref.storeLastReportAdTime(this, System.currentTimeMillis())
    }
}
