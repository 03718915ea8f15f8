package ca.zalbezo.userapp.model.landingpage;

import ca.zalbezo.utils.StringHelper;

/**
 * Widget class for the Valuations module
 */
public class ValuationsWidget extends BaseWidget{

    @Override
    public boolean isComplete() {
        // Skips title and data checks, since valuations show only widget-level settings.
        return StringHelper.isNotEmpty(getWidgetDescription())
                && getWidgetType() != null
                && getMaxCount() > 0
                && getPosition() >= 0
                && StringHelper.isNotEmpty(getSource());
    }

    @Override
    public boolean isDataElementComplete(Object dataElement) {
        // No data associated with this widget, just need the above widget specific information to display
        // the widget
        return true;
    }
}
