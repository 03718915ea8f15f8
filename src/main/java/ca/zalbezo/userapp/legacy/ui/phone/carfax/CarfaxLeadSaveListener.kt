/*
 * Gives one base class for listeners of both the save-search and save-vehicle controllers. It
 * reports itself as available and makes each failure, delete and subscription callback listed here
 * a no-op, so subclasses override only the events they care about.
 */
package ca.zalbezo.userapp.legacy.ui.phone.carfax

import ca.zalbezo.userapp.savesearch.controller.SaveSearchController
import ca.zalbezo.userapp.savevehicle.SaveVehicleController

abstract class CarfaxLeadSaveListener :
    SaveSearchController.Listener,
    SaveVehicleController.Listener {
    override fun isAvailable() = true

    override fun onFailedToSaveToken() {}
    override fun onSaveSearchFailed() {}
    override fun onSaveSearchErrorResponse() {}
    override fun onDeleteSearchFailed() {}
    override fun onDeleteSearchErrorResponse() {}

    override fun onSubscribeRequested() {}
    override fun onSubscribeRequested(notificationsOn: Boolean) {}
    override fun onSubscriptionSuccessful() {}
    override fun onUnlockUI() {}
    override fun onSubscribeCancelled() {}
    override fun onSearchDeleted() {}
    override fun onSaveVehicleSubscribeCancelled() {}
}
