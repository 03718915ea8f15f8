/*
 * Hosts the medium editorial widget's collection, handing each bound intent to a new row factory.
 */
package ca.zalbezo.app_widgets.service

import android.content.Intent
import android.widget.RemoteViewsService

class EditorialMediumAppWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return EditorialMediumWidgetRemoteViewFactory(applicationContext, intent)
    }
}
