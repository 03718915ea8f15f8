/*
 * Supplies the static helpers that editorial app widgets use to build their intents, images, deep
 * links and analytics events. The only state these helpers touch is the set of widget ids stored
 * as strings in the KEY_EDITORIAL_PREF_FILE preferences, which the uninstall tracker trims before
 * it reports events.
 */
package ca.zalbezo.app_widgets.helper

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticEditorialAppWidgetType
import ca.zalbezo.app_widgets.models.GetNewsFeatureArticles
import ca.zalbezo.shared_pref.SharedPrefHelper
import ca.zalbezo.utils.AndroidUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestOptions
import java.io.Serializable
import java.util.Arrays

class EditorialWidgetHelper {

    companion object {
        private const val KEY_WIDGET_TYPE = "key_widget_type"
        val KEY_EDITORIAL_PREF_FILE = "key_editoral_widgets_prefs"
        val KEY_EDITORIAL_PREF_SMALL_WIDGETS = "key_editoral_prefs_small_widgets"
        val KEY_EDITORIAL_PREF_MEDIUM_WIDGETS = "key_editoral_prefs_medium_widgets"
        val KEY_EDITORIAL_PREF_LARGE_WIDGETS = "key_editoral_prefs_large_widgets"
        const val KEY_SERVICE_BUNDLE = "service_bundle"
        const val KEY_SERIALIZABLE_DATA = "serializable_widget_data"
        const val KEY_UTM_SOURCE = "utm_source"
        const val KEY_UTM_MEDIUM = "utm_medium"
        const val KEY_UTM_COMPAIGN = "utm_campaign"
        const val UTM_SOURCE_VALUE = "zalbezo"
        const val UTM_MEDIUM_VALUE = "widget"
        const val SMALL_WIDGET = "editorial - small"
        const val MEDIUM_WIDGET = "editorial - medium"
        const val LARGE_WIDGET = "editorial - large"

        /**
         * From Android 12 (S) a PendingIntent must state its mutability, so FLAG_MUTABLE is added
         * there; FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take the new extras.
         */
        fun getWidgetPendingIntentFlag(): Int {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        }

        /**
         * submit() starts the load at once and returns a future, so a blocking get on it must run
         * off the main thread.
         */
        fun getImageBitmap(
            imageUrl: String,
            context: Context,
            cornerRadius: Int
        ): FutureTarget<Bitmap> {
            return Glide.with(context).asBitmap()
                .load(imageUrl)
                .apply(RequestOptions().transform(RoundedCorners(cornerRadius)))
                .submit()
        }

        fun getServiceIntent(
            context: Context,
            serviceClass: Class<*>,
            appWidgetId: Int,
            dataArrayList: ArrayList<GetNewsFeatureArticles>
        ): Intent {
            val intent = Intent(context, serviceClass)
            val bundle = Bundle()
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Intents that differ only in extras compare equal, so writing the intent's own URI,
            // which includes the widget id, into data keeps one intent distinct per widget.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            // The list travels as one Serializable value inside a nested bundle, so the receiver
            // reads KEY_SERVICE_BUNDLE first and then KEY_SERIALIZABLE_DATA.
            bundle.putSerializable(
                EditorialWidgetHelper.KEY_SERIALIZABLE_DATA,
                dataArrayList as Serializable?
            )
            intent.putExtra(EditorialWidgetHelper.KEY_SERVICE_BUNDLE, bundle)
            return intent
        }

        /**
         * Adds tracking parameters, e.g. a link becomes
         * ...?utm_source=zalbezo&utm_medium=widget&utm_campaign=editorial - small.
         */
        fun getDeeplinkUrl(deeplinkUrl: String, widgetType: String): String {
            // appendQueryParameter percent-encodes each value, so the spaces in a type such as
            // SMALL_WIDGET come out as %20, and parameters already in the link are kept.
            val uri = Uri.parse(deeplinkUrl).buildUpon()
                .appendQueryParameter(KEY_UTM_SOURCE, EditorialWidgetHelper.UTM_SOURCE_VALUE)
                .appendQueryParameter(KEY_UTM_MEDIUM, EditorialWidgetHelper.UTM_MEDIUM_VALUE)
                .appendQueryParameter(KEY_UTM_COMPAIGN, widgetType)
                .build()
            return uri.toString()
        }

        /**
         * The splash screen is looked up by class name at run time, so Class.forName throws
         * ClassNotFoundException if that class is absent from the app.
         */
        fun getWidgetClickIntent(context: Context, widgetType: String): Intent {
            val splashIntent = Intent()
            splashIntent.setClass(
                context, Class.forName(
                    "ca.zalbezo.userapp.legacy.ui.phone.SplashActivity"
                )
            )
            splashIntent.putExtra(KEY_WIDGET_TYPE, widgetType)
            return splashIntent
        }

        /**
         * Example: stored ids {"3","5","7"} with appWidgetIds [3, 7] leave {"5"} saved back. With
         * nothing stored, an install event is sent instead, and an uninstall event follows in
         * either case.
         */
        fun handleWidgetUnInstallTracking(
            context: Context?,
            prefsKey: String,
            appWidgetIds: IntArray?,
            widgetType: AnalyticEditorialAppWidgetType
        ) {
            var widgetIdList = HashSet<String>()
            // Copying into a new HashSet lets removeAll work on a private set rather than on the
            // one the preference helper returned.
            if ((SharedPrefHelper.getPreferenceStringSet(
                    context,
                    EditorialWidgetHelper.KEY_EDITORIAL_PREF_FILE, prefsKey
                )) != null
            ) {
                widgetIdList = HashSet<String>(
                    SharedPrefHelper.getPreferenceStringSet(
                        context,
                        EditorialWidgetHelper.KEY_EDITORIAL_PREF_FILE, prefsKey
                    )!!
                )
            }
            if (widgetIdList.isNotEmpty()) {
                // Arrays.toString gives "[3, 7]"; trimming the brackets and splitting on ", "
                // yields ["3","7"], the same text form in which the ids are stored.
                val updatedList =
                    Arrays.toString(appWidgetIds).substring(
                        1,
                        Arrays.toString(appWidgetIds).length - 1
                    )
                        .split(", ").toTypedArray()
                widgetIdList.removeAll(HashSet<String>(updatedList.asList()))
                SharedPrefHelper.storePreferenceStringSet(
                    context,
                    EditorialWidgetHelper.KEY_EDITORIAL_PREF_FILE,
                    prefsKey,
                    widgetIdList
                )
            } else {
                AnalyticsCore.sendEvent(AnalyticsEvent.InstallAppWidget(widgetType))
            }

            AnalyticsCore.sendEvent(AnalyticsEvent.UnInstallAppWidget(widgetType))
        }

        /**
         * Returns the two-letter code, unlike the fr-ca or en-ca value the widget HTTP client
         * sends as Accept-Language.
         */
        fun getLangString(): String {
            return if (AndroidUtils.isFrench) "fr" else "en"
        }
    }

}
