/*
 * Widget for the last search: it holds the search parameters and rejects every vehicle element, so
 * BaseWidget.isDataComplete empties any non-null list it is given.
 */
package ca.zalbezo.userapp.model.landingpage;

import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;

public class LastSearchWidget extends BaseWidget<ATVehicle> {
    private SearchParameters searchParameters;

    public SearchParameters getSearchParameters() {
        return searchParameters;
    }

    @Override
    public boolean isDataElementComplete(ATVehicle dataElement) {
        return false;
    }

    public void setSearchParameters(SearchParameters searchParameters) {
        this.searchParameters = searchParameters;
    }
}
