/*
 * Abstract base that listens to both the save-search and save-vehicle controllers. It reports
 * itself as always available and gives empty bodies to every status callback declared here, so a
 * subclass overrides only the events it handles.
 */
package ca.zalbezo.userapp.legacy.ui.phone.carprooflead

import ca.zalbezo.userapp.savesearch.controller.SaveSearchController
import ca.zalbezo.userapp.savevehicle.SaveVehicleController

abstract class CarProofLeadSaveListener : SaveSearchController.Listener, SaveVehicleController.Listener {
    override fun isAvailable(): Boolean = true

    override fun onUnlockUI() {
    }

    override fun onSubscriptionSuccessful() {
    }

    override fun onSubscribeCancelled() {
    }

    override fun onSaveSearchFailed() {
    }

    override fun onSaveSearchErrorResponse() {
    }

    override fun onSearchDeleted() {
    }

    override fun onDeleteSearchFailed() {
    }

    override fun onDeleteSearchErrorResponse() {
    }

    override fun onSaveVehicleSubscribeCancelled() {
    }

    override fun onFailedToSaveToken() {
    }

    override fun onSubscribeRequested(notificationsOn: Boolean) {
    }

    override fun onSubscribeRequested() {
    }
}
