/*
 * Holds the location state for a screen. It reads and changes a SearchLocation through the
 * repository, and it publishes display state, place text, suggestions, typed text and stored-list
 * results as LiveData. Device fixes come from fusedLocation, which gives a fixed location when
 * Espresso is present. In init, each fix is switch-mapped to a coroutine that resolves an Address
 * on the io dispatcher and then refreshes the display state. updateDisplayState is the shared step
 * that turns the repository's location and postal-code rules into PostalCodeRequired,
 * CurrentLocation, NoLocation or place text. A null address or an exception during the lookup goes
 * to handleLocationFailure, which stops updates and can set the repository's error flag.
 */
package ca.zalbezo.location

import android.app.Application
import android.content.Context
import android.location.Address
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import ca.zalbezo.location.interfaces.LocationUIControllerInterface.DisplayState
import ca.zalbezo.models.search.SearchLocation
import ca.zalbezo.utils.ATLog
import ca.zalbezo.utils.FusedLocationLiveData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The ViewModel shall interact solely with the Repository to retrieve the data it needs.
 */
class LocationViewModel(
    internal val repository: ILocationRepository,
    application: Application,
    internal val coroutineDispatcher: CoroutineDispatcherProvider
) : AndroidViewModel(application) {
    /**
     * Holds the lookup for the latest fix, so an older lookup is cancelled when a newer fix
     * arrives.
     */
    private var locationJob: Job? = null
    /**
     * Computed once, on first read: true when the Espresso class is on the classpath. The result
     * decides whether fusedLocation gets a mock location.
     */
    private val isRunningUITest: Boolean by lazy {
        try {
            Class.forName("androidx.test.espresso.Espresso")
            true // Running UI Test.
        } catch (e: ClassNotFoundException) {
            false // Not running UI Test.
        }
    }
    /**
     * Sends any exception thrown in the address-lookup coroutine to handleLocationFailure instead
     * of letting it escape viewModelScope.
     */
    private val exceptionHandler =
        CoroutineExceptionHandler { _, _ -> handleLocationFailure() }

    /**
     * appContext is a getter, so this initializer can use it even though it is declared further
     * down.
     */
    internal val fusedLocation =
        FusedLocationLiveData(
            appContext,
            if (isRunningUITest) {
                // In UI tests every read returns a new Location at the same fixed coordinates, so
                // tests get a predictable fix.
                object : FusedLocationLiveData.IMockLocationData {
                    override val locationData: Location
                        get() {
                            val location = Location("")
                            location.latitude = 43.645595654530595
                            location.longitude = -79.5662693
                            return location
                        }
                }
            } else {
                null
            }
        )

    /**
     * Mutable source behind locationUIStateLiveData. It is written by updateDisplayState, by the
     * lookup coroutine and by the failure path.
     */
    internal val displayStateData = MutableLiveData<DisplayState>()
    val locationUIStateLiveData: LiveData<DisplayState>
        get() = displayStateData

    private val locationSuggestionsData = MutableLiveData<List<String>>()
    val locationSuggestionsLiveData: LiveData<List<String>>
        get() = locationSuggestionsData

    private val typedTextData = MutableLiveData<String>()
    val locationSuggestionsTypedLiveData: LiveData<String>
        get() = typedTextData

    private val uiStateTextData = MutableLiveData<String>()
    val locationUIStateTextLiveData: LiveData<String>
        get() = uiStateTextData

    private val locationInputData = MutableLiveData<UiState<SearchLocation>>()
    val locationInputLiveData: LiveData<UiState<SearchLocation>>
        get() = locationInputData

    /**
     * Assigned in init from fusedLocation. For each fix it emits null first, then Success or Error
     * once the lookup finishes.
     */
    val locationUpdateLiveData: LiveData<UiState<Address>>

    private val locationData = MutableLiveData<SearchLocation>()
    val displayValidLocationLiveData: LiveData<SearchLocation>
        get() = locationData

    private val onStoreListToPrefsData = MutableLiveData<Boolean>()
    val onStoreListToPrefsLiveData: LiveData<Boolean>
        get() = onStoreListToPrefsData

    /**
     * Requires the repository to be a LocationRepository; with any other ILocationRepository this
     * cast throws ClassCastException.
     */
    val address: Address?
        get() = (repository as LocationRepository).currentAddressLocation

    /**
     * Fetched from the repository on every access. The methods below read it once into a local
     * before making several checks.
     */
    val location: SearchLocation
        get() = repository.getLocation(appContext)

    /**
     * Order matters: a pending mandatory postal code takes priority over any stored location, so
     * no location state is published until it is entered.
     */
    internal fun updateDisplayState() {
        if (repository.isPostalCodeMandatoryAndPending(appContext)) {
            displayStateData.value = DisplayState.PostalCodeRequired
        } else {
            val location: SearchLocation = location
            if (location.isLocationValid) {
                if (location.useCurrentLocation()) {
                    displayStateData.value = DisplayState.CurrentLocation
                } else {
                    uiStateTextData.value = location.place
                }

                // Every valid location is published here, whether it is current or manual.
                locationData.value = location
            } else {
                displayStateData.value = DisplayState.NoLocation
            }
            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_api", location.toString())
            }
        }
    }

    internal val appContext: Context
        get() = getApplication<Application>().applicationContext

    /**
     * Called both for a null address and through exceptionHandler. Example: in manual mode with an
     * invalid location, it stops updates, resets the location and returns without touching the
     * display state or the error flag.
     */
    internal fun handleLocationFailure() {
        val location: SearchLocation = location
        val useCurrentLocation: Boolean = location.useCurrentLocation()
        fusedLocation.stopLocationUpdates()
        // If it was reset from last connection drop, then on location found,
        //the location is dirty and needs to be reset.
        if (!location.isLocationValid) {
            location.reset(true)
        }
        if (!useCurrentLocation) {
            return
        }
        // postValue can be called from any thread; observers get the update later on the main
        // thread.
        displayStateData.postValue(DisplayState.NoLocation)
        repository.hasError = true
    }

    fun hasError(): Boolean {
        return repository.hasError
    }

    fun isLocationValid(): Boolean {
        return repository.isLocationValid(appContext)
    }

    fun isPostalCodeMandatoryAndPending(): Boolean {
        return repository.isPostalCodeMandatoryAndPending(appContext)
    }

    fun getLocationListFromPrefs(): String? {
        return repository.getLocationListFromPrefs(getApplication<Application>().applicationContext)
    }

    /**
     * When a postal code is mandatory, the entered text is also saved as the postal code. The same
     * cast rule as for address applies.
     */
    fun onLocationEntered(location: String) {
        if ((repository as LocationRepository).isPostalCodeMandatory) {
            repository.savePostalCodeToPrefs(appContext, location)
        }
        this.location.place = location
        updateDisplayState()
        // this.location is read again after updateDisplayState, so the emitted value reflects the
        // repository at that moment.
        locationInputData.value = UiState.Success(this.location)
    }

    /**
     * Example: manual mode with a valid place does nothing. Current-location mode, or any invalid
     * location, starts a new search.
     */
    fun refreshLocation(isLocationPermissionGranted: Boolean) {
        if (isPostalCodeMandatoryAndPending()) {
            return
        }
        val location: SearchLocation = location
        if (location.useCurrentLocation() || !location.isLocationValid) {
            this.startFindingLocation(isLocationPermissionGranted = isLocationPermissionGranted)
        }
    }

    fun reset() {
        val location = location
        location.reset(true)
        displayStateData.value = DisplayState.NoLocation
    }

    fun setLocation(searchLocation: SearchLocation) {
        repository.setLocation(searchLocation)
        updateDisplayState()
    }

    fun setLocationSuggestions(locationSuggestions: List<String>) {
        locationSuggestionsData.value = locationSuggestions
    }

    /**
     * Denied permission clears the location and shows NoLocation. The search itself runs only
     * while locationUpdateLiveData has an active observer.
     */
    fun startFindingLocation(isLocationPermissionGranted: Boolean) {

        fusedLocation.startLocationUpdates()
        if (repository.isPostalCodeMandatoryAndPending(appContext)) {
            return
        } else if (!isLocationPermissionGranted) {
            displayStateData.value = DisplayState.NoLocation
            location.reset(false)
            return
        }

        val location: SearchLocation = location
        location.setUseCurrentLocation(true)
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_location", "LocationController called findMe()")
        }
        if (locationUpdateLiveData.hasActiveObservers()) {
            // A stored fix that is recent enough is reused by redrawing the state instead of
            // asking for a new fix.
            if (repository.isLastLocationWithinLimit()) {
                updateDisplayState()
            } else {
                // return location as dirty as search will not find one.
                location.reset(false)
                // Detecting stays shown until the switchMap lookup in init publishes a result.
                displayStateData.value = DisplayState.Detecting
                fusedLocation.startLocationUpdates()
                fusedLocation.findMe()
            }
        }
    }

    fun storeLocationListToPrefs(preferences: String): Boolean {
        val result =
            repository.storeLocationListToPrefs(getApplication<Application>().applicationContext, preferences)
        // Observers and the caller receive the same boolean.
        onStoreListToPrefsData.value = result
        return result
    }

    fun updateLocationSuggestions(typedText: String) {
        // Typed text is dropped while a mandatory postal code is pending, so observers of
        // locationSuggestionsTypedLiveData see nothing new then.
        if (!repository.isPostalCodeMandatoryAndPending(getApplication<Application>().applicationContext)) {
            typedTextData.value = typedText
        }
    }

    init {
        // Runs after all the property initializers above, so fusedLocation already exists.
        // switchMap gives each fix its own LiveData, and observers follow only the newest one.
        locationUpdateLiveData = fusedLocation.switchMap { location: Location ->
            val locationLiveData = MutableLiveData<UiState<Address>>()
            // Cancelling first leaves the old job inactive, so the check below passes every time
            // and a lookup is launched for each fix.
            locationJob?.cancel()
            if (locationJob?.isActive != true) {

                locationJob = viewModelScope.launch(exceptionHandler) {
                    // The repository lookup runs on the io dispatcher; the rest of the coroutine
                    // resumes on viewModelScope's main dispatcher.
                    val address = withContext(coroutineDispatcher.io) {
                        repository.onFindLocation(appContext, location)
                    }

                    updateDisplayState()
                    // After the general refresh, current-location mode is forced to
                    // CurrentLocation, even if updateDisplayState chose NoLocation.
                    if (!repository.isPostalCodeMandatoryAndPending(appContext) &&
                        this@LocationViewModel.location.useCurrentLocation()
                    ) {
                        displayStateData.value = DisplayState.CurrentLocation
                    }
                    val newState: UiState<Address> = when {
                        address != null -> {
                            // A resolved address ends location updates; a null address goes
                            // through handleLocationFailure and is reported as Error.
                            fusedLocation.stopLocationUpdates()
                            UiState.Success(address)
                        }
                        else -> {
                            handleLocationFailure()
                            UiState.Error(
                                java.lang.NullPointerException("The Address returned is null.")
                            )
                        }
                    }
                    locationLiveData.value = newState
                }
            }

            // Emits null right away, so observers see the new fix as pending until the coroutine
            // sets the result.
            locationLiveData.value = null
            locationLiveData
        }
    }
}
