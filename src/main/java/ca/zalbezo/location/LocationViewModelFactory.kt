/*
 * Builds LocationViewModel instances for ViewModelProvider and passes each one the repository,
 * application and dispatcher provider it was given.
 */
package ca.zalbezo.location

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LocationViewModelFactory(
    private val repository: ILocationRepository,
    private val application: Application,
    private val coroutineDispatcher: CoroutineDispatcherProvider
): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts LocationViewModel or any supertype of it; every other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(LocationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LocationViewModel(repository, application, coroutineDispatcher) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class. Expected ${LocationViewModel::class.java.simpleName}")
    }
}
