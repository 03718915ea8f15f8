package ca.zalbezo.userapp.savesearch.interfaces;

/**
 * A generic interface for making and receiving callbacks from the SaveSearchController
 * which harmonizes the callbacks from asynchronous network operations and allows activities
 * to easily propagate these callbacks to their various components in a harmonized way.
 *
 * Components which wish to integrate with the SaveSearchController by receiving strong typed
 * callbacks from it should implement this interface to ensure that they are receiving
 * callbacks with all of the various possible states. isAvailable should be implemented in order
 * to monitor whether the component which owns the SaveSearchController is still available to
 * receive callbacks.
 */
public interface SaveSearchApiCallbacks {

    /**
     * Request failed before a usable server reply.
     */
    void onSaveSearchFailed();

    void onSearchSaved(final boolean isGAEventTrackable);

    /**
     * Server replied but rejected the save.
     */
    void onSaveSearchErrorResponse();

    void onDeleteSearchFailed();

    void onSearchDeleted();

    void onDeleteSearchErrorResponse();

    /**
     * Return false once the owner is gone so no further callbacks are delivered.
     */
    boolean isAvailable();
}
