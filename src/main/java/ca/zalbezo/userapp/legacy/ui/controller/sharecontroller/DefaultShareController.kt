/*
 * Builds and launches an Android share sheet for a vehicle ad. A fragment first gets a launcher
 * from buildShareLauncher. launchShareVehicleIntent then loads the vehicle, builds the share URL
 * and text from string resources, wraps them in a plain-text ACTION_SEND chooser and hands it to
 * that launcher. The result comes back to onShareResult, which ignores it.
 */
package ca.zalbezo.userapp.legacy.ui.controller.sharecontroller

import android.annotation.SuppressLint
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper
import ca.zalbezo.userapp.modules.build_config.Config

object DefaultShareController {

    // The share result is not used.
    private fun onShareResult(result: ActivityResult) {
    }

    private fun createShareIntent(
        title: String,
        subject: String,
        text: String,
    ): Intent {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TITLE, title)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        // Wrapping the intent in a chooser with a null title makes the system show its app picker
        // instead of going straight to a default app.
        return Intent.createChooser(shareIntent, null)
    }

    fun buildShareLauncher(fragment: Fragment): ActivityResultLauncher<Intent> {
        return fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::onShareResult
        )
    }

    @SuppressLint("StringFormatInvalid")
    fun launchShareVehicleIntent(
        launcher: ActivityResultLauncher<Intent>,
        fragment: Fragment,
        vehicleId: CompositeId?
    ) {
        // If the id or its sourceId is null, the call returns without sharing anything.
        val sourceId = vehicleId?.sourceId ?: return
        val foreignId = vehicleId.foreignId

        // If the vehicle cannot be loaded, nothing is shared, because the body text needs the
        // vehicle's toYMMString value.
        val vehicle = ATVehicleHelper.loadATVehicle(
            sourceId,
            foreignId
        ) ?: return

        val contentUrl = Config.WebViews.buildShareAdUrl(
            sourceId,
            foreignId
        )
        val title = fragment.getString(R.string.share_ad_title)
        val subject = fragment.getString(
            R.string.share_ad_body,
            vehicle.toYMMString(),
            contentUrl
        )

        // With these arguments, the formatted body fills both the title and text extras, and the
        // share_ad_title string goes into the subject extra.
        val intent = createShareIntent(
            subject,
            title,
            subject
        )

        return launcher.launch(intent)
    }
}
