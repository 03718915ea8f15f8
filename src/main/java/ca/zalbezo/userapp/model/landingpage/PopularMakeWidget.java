/*
 * Widget for popular makes. An item counts as complete only when its main photo URL, search
 * criteria and make are all non-empty.
 */
package ca.zalbezo.userapp.model.landingpage;

import ca.zalbezo.utils.StringHelper;

public class PopularMakeWidget extends BaseWidget<PopularMakeWidgetItem> {
    public PopularMakeWidget() {
    }

    @Override
    public String toString() {
        return "PopularMakeWidget{} " + super.toString();
    }

    @Override
    public boolean isDataElementComplete(PopularMakeWidgetItem dataElement) {
        return StringHelper.isNotEmpty(dataElement.getMainPhotoUrl())
                && StringHelper.isNotEmpty(dataElement.getSearchCriteria())
                && StringHelper.isNotEmpty(dataElement.getMake());
    }
}
