/*
 * Callback for a widget loader: success passes the widget, failure passes a message.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks.landingpage;

import ca.zalbezo.userapp.model.landingpage.BaseWidget;

public interface GetWidgetAsyncTaskListener {

    void onGetWidgetComplete(BaseWidget widget);
    void onError(String errorMessage);
}
