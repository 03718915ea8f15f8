/*
 * Extension that lets any ViewModelStoreOwner get its LocationViewModel through
 * LocationViewModelFactory.
 */
@file:JvmName("LocationViewModelFactoryKt")

package ca.zalbezo.location

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

fun ViewModelStoreOwner.getLocationViewModel(
    repository: ILocationRepository,
    application: Application,
    coroutineDispatcher: CoroutineDispatcherProvider
): LocationViewModel {
    // The provider returns the owner's existing instance when there is one; the factory runs only
    // on first creation.
    return ViewModelProvider(this,
        LocationViewModelFactory(repository, application, coroutineDispatcher))[LocationViewModel::class.java]
}
