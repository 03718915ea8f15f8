/*
 * Loads one vehicle from the server for an activity and keeps at most one load running. execute
 * cancels a live task before starting a new one, and onPause cancels the current one.
 */
package ca.zalbezo.userapp.legacy.util

import android.app.Activity

import ca.zalbezo.userapp.legacy.network.asyntasks.LoadSingleVehicleFromServerAsyncTask

/**
 * A task for fetching a vehicle from the server.
 */
class FetchVehicleTask {

    private var loadTask: LoadSingleVehicleFromServerAsyncTask? = null

    fun execute(
        context: Activity,
        foreignId: String,
        sourceId: String,
        adLocation: AdLocationHelper.AdLocation,
    ) {

        if (ATAsyncTask.isTaskAlive(loadTask)) {
            loadTask?.cancel(false)
        }

        loadTask = LoadSingleVehicleFromServerAsyncTask(context, adLocation)

        loadTask?.execute(foreignId, sourceId)
    }

    /**
     * The cancelled task stays referenced until the next execute replaces it.
     */
    fun onPause() {
        if (ATAsyncTask.isTaskAlive(loadTask)) {
            loadTask?.cancel(false)
        }
    }
}
