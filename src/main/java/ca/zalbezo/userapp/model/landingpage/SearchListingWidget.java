/*
 * Vehicle-list widget. An element is complete only when it is non-null, has a foreign id, a
 * positive source id, a year, a make, a model, a positive price and a main image URL.
 * BaseWidget.isDataComplete removes any element that fails this check.
 */
package ca.zalbezo.userapp.model.landingpage;

import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.StringHelper;

/**
 * Widget class to display a list of vehicles
 */
public class SearchListingWidget extends BaseWidget<ATVehicle>{

    @Override
    public String toString() {
        return "SearchListingWidget{} " + super.toString();
    }

    @Override
    public boolean isDataElementComplete(ATVehicle dataElement) {
        return dataElement != null
                && StringHelper.isNotEmpty(dataElement.getForeignID())
                && dataElement.getSourceID() > 0
                && StringHelper.isNotEmpty(dataElement.getYear())
                && StringHelper.isNotEmpty(dataElement.getMake())
                && StringHelper.isNotEmpty(dataElement.getModel())
                && dataElement.getPrice() > 0
                && StringHelper.isNotEmpty(dataElement.getMainImageUrl());
    }
}
