package ca.zalbezo.analytics.provider.comscore

import android.content.Context
import com.comscore.Analytics
import com.comscore.PublisherConfiguration

internal class DefaultComscoreSdkWrapper : ComscoreSdkWrapper {

    override fun initWithParams(applicationContext: Context, initialIdParams: IdParams) {
        val configuration = PublisherConfiguration.Builder()
                .publisherId(PUBLISHER_ID)
                .persistentLabels(initialIdParams.toMap())
                .build()

        // The client must be registered before start so the initial labels go out with the first
        // data.
        Analytics.getConfiguration()
            .addClient(configuration)

        Analytics.start(applicationContext)
    }

    override fun notifyEventWithIdParams(idParams: IdParams) {
        // Expects the configuration registered under PUBLISHER_ID by initWithParams; called before
        // init it may find none.
        Analytics.getConfiguration()
            .getPublisherConfiguration(PUBLISHER_ID)
            .addPersistentLabels(idParams)

        // A hidden event pushes the updated labels without counting a page view.
        Analytics.notifyHiddenEvent()
    }
}
