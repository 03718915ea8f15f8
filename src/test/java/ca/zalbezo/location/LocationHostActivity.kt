/*
 * Test host screen that implements ILocationUi with its own LocationViewModel and records error
 * messages instead of showing a dialog; subclasses override postalCodeMandatory.
 */
package ca.zalbezo.location

import android.location.Geocoder
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ca.zalbezo.models.search.SearchLocation

/** A screen hosting the location input and the search form, as MainTabsActivity does; postal code optional. */
open class LocationHostActivity : AppCompatActivity(), ILocationUi {
    /**
     * It is read once, when the lazy view model is first built.
     */
    open val postalCodeMandatory = false
    var errorShown: String? = null

    /**
     * The view model is built on first use, after onCreate, so Geocoder(this) gets a created
     * context.
     */
    private val viewModel by lazy {
        getLocationViewModel(LocationRepository(Geocoder(this), postalCodeMandatory), application, CoroutineDispatcherProvider())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate, so the screen's views inflate with a Material
        // Components theme.
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    override fun getLocationViewModel(): LocationViewModel = viewModel

    override fun openPlaceInput(searchLocation: SearchLocation) {}

    override fun showErrorDialog(message: String) {
        // Tests read errorShown to see the message that would have been shown.
        errorShown = message
    }
}
