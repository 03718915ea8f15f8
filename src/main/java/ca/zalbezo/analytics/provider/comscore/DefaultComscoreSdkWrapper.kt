package ca.zalbezo.analytics.provider.comscore

import android.content.Context
import com.comscore.Analytics
import com.comscore.PublisherConfiguration

internal class DefaultComscoreSdkWrapper : ComscoreSdkWrapper {

    private lateinit var configuration: PublisherConfiguration

    override fun initWithParams(applicationContext: Context, initialIdParams: IdParams) {
        configuration = PublisherConfiguration.Builder()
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
        // The configuration initWithParams registered: a lookup by PUBLISHER_ID finds it only while
        // the SDK's native core is loaded.
        configuration.addPersistentLabels(idParams)

        // A hidden event pushes the updated labels without counting a page view.
        Analytics.notifyHiddenEvent()
    }
}
