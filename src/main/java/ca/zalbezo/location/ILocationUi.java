/*
 * The screen contract: supply a LocationViewModel, open place entry for a SearchLocation, and show
 * an error message.
 */
package ca.zalbezo.location;

import ca.zalbezo.models.search.SearchLocation;

public interface ILocationUi {
    LocationViewModel getLocationViewModel();

    void openPlaceInput(SearchLocation searchLocation);

    void showErrorDialog(String message);
}
