package ca.zalbezo.mygarage.manageads.presentation

import androidx.compose.runtime.Composable
import ca.zalbezo.mygarage.manageads.presentation.viewmodels.ManageAdsViewModelProvider

/**
 * Shows [ManageAds] backed by preview data.
 */
internal val manageAdsPreviewContent: @Composable () -> Unit = {
    ManageAds(ManageAdsViewModelProvider().providePreview())
}
