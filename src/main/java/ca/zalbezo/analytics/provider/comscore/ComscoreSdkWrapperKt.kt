/*
 * Publisher id constant plus an extension writing each IdParams map entry as a persistent label on
 * a configuration.
 */
@file:JvmName("ComscoreSdkWrapperKt")

package ca.zalbezo.analytics.provider.comscore

import com.comscore.PublisherConfiguration

internal const val PUBLISHER_ID = "COMSCORE_PUBLISHER_ID"

internal fun PublisherConfiguration.addPersistentLabels(
    idParams: IdParams
) {
    idParams.toMap().forEach {
        setPersistentLabel(it.key, it.value)
    }
}
