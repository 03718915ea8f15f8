/*
 * Declares what a location UI must offer: toggling a progress indicator, and filling the location
 * field either from a search location or from one of these display states.
 */
package ca.zalbezo.location.interfaces;

import ca.zalbezo.models.search.SearchLocation;

public interface LocationUIControllerInterface {
	public static enum DisplayState {
		NoLocation, CurrentLocation, Detecting, PostalCodeRequired
	}

	public void setInProgress(boolean shouldDisplay);

	public void setLocationDisplayEditText(SearchLocation currentSearchLocation);

	public void setLocationDisplayEditText(DisplayState displayState);
}
