/*
 * Drives a home-screen list widget of editorial articles. onUpdate hands each widget id to
 * updateAppWidget, which sets a broadcast click template, then fetches articles asynchronously
 * with Retrofit. On success it rewrites each publicationDate to display form and binds the list to
 * a RemoteViewsService intent. The widget is pushed to the AppWidgetManager only inside the
 * callback, so nothing changes on screen until the request ends. A tapped row comes back as a
 * broadcast with the private action, and onReceive turns it into an activity launch; onDeleted
 * reports removal.
 */
package ca.zalbezo.app_widgets.provider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews

import ca.zalbezo.analytics.lib.values.AnalyticEditorialAppWidgetType
import ca.zalbezo.app_widgets.R
import ca.zalbezo.app_widgets.WidgetsRetrofitClient
import ca.zalbezo.app_widgets.helper.EditorialWidgetHelper
import ca.zalbezo.app_widgets.models.GetNewsFeatureArticles
import ca.zalbezo.app_widgets.service.EditorialLargeAppWidgetService
import ca.zalbezo.utils.ATLog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implementation of App Widget functionality.
 */
class EditorialAppWidgetProviderLarge : AppWidgetProvider() {



    /**
     * Keeps only the date part: "2020-03-05T14:30:00" parses, then formats as "2020-03-05". Both
     * formatters use the device zone, so the calendar day in the input text is kept. Text after
     * the seconds is ignored, but text that does not match the pattern makes parse throw.
     */
    fun convertUTCFormat(utcformat: String?): String? {
        val utcSimpleDateFormat  = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val utsSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date: Date? = utcSimpleDateFormat.parse(utcformat)
        if (date != null) {
            return utsSimpleDateFormat.format(date)
        }
        return null
    }

    /**
     * Each id is handled on its own, and each gets its own network request.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * The same RemoteViews instance is captured by the callback, which fills in the list and
     * publishes it.
     */
    private fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.editorial_app_widget_large)

        val intent = Intent(context, EditorialAppWidgetProviderLarge::class.java)
        intent.action = ACTION_OPEN_ACTIVITY_LARGE
        intent.setPackage(context.packageName)
        // Using appWidgetId as the request code keeps one PendingIntent per widget instance.
        val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
            context,
            appWidgetId,
            intent,
            EditorialWidgetHelper.getWidgetPendingIntentFlag()
        )
        views.setPendingIntentTemplate(R.id.large_widget_list, pendingIntent)

        // Initialization must run before apiService is used.
        WidgetsRetrofitClient.initFromContext(context)
        val call = WidgetsRetrofitClient.apiService.getWidgetsData(EditorialWidgetHelper.getLangString(),
            true, NUMBER_OF_RESULT)
        call.enqueue(object : Callback<List<GetNewsFeatureArticles>> {
            override fun onResponse(
                call: Call<List<GetNewsFeatureArticles>>,
                response: Response<List<GetNewsFeatureArticles>>
            ) {
                if (response.isSuccessful) {
                    response.body()?.let { it ->
                        for (article in it) {
                            // Two-step conversion: "2020-03-05T14:30:00" becomes "2020-03-05", is
                            // read as UTC midnight, then is shown as "March 05, 2020" in
                            // UTC as well, so the day stays the same in every device zone.
                            var dateStr = convertUTCFormat(article.publicationDate)
                            val date = dateStr?.toDate()
                            dateStr = date?.formatTo("MMMM dd, yyyy", TimeZone.getTimeZone("UTC"))
                            // If conversion yields null, the article keeps the original string
                            // from the server.
                            if (dateStr != null) {
                                article.publicationDate = dateStr
                            }

                        }
                    }
                    // This runs after the loop, so the service intent carries the already
                    // formatted dates.
                    views.setRemoteAdapter(
                        R.id.large_widget_list, EditorialWidgetHelper.getServiceIntent(
                            context, EditorialLargeAppWidgetService::class.java, appWidgetId,
                            response.body() as java.util.ArrayList<GetNewsFeatureArticles>
                        ));
                    views.setEmptyView(R.id.large_widget_list, R.id.empty_view);
                    appWidgetManager.updateAppWidget(appWidgetId, views);
                } else {
                    // On an error response no text is set, so empty_view shows whatever its layout
                    // already holds.
                    views.setEmptyView(R.id.large_widget_list, R.id.empty_view);
                    appWidgetManager.updateAppWidget(appWidgetId, views);
                    ATLog.d("Large app widgets api call error response: " + response.errorBody());
                }
            }

            override fun onFailure(call: Call<List<GetNewsFeatureArticles>>, t: Throwable) {
                views.setEmptyView(R.id.large_widget_list, R.id.empty_view);
                // Only on a network failure is the empty view's text replaced with the
                // load-failure message.
                views.setTextViewText(R.id.empty_view, context.getString(R.string.appWidgetArticleLoadFail));
                appWidgetManager.updateAppWidget(appWidgetId, views);
                ATLog.d("Failed to load data for large app widgets: " + t.message)
            }
        })

    }


    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // Passes the large-widget preference key and the LARGE type, so removal is tracked
        // separately for this widget size.
        EditorialWidgetHelper.handleWidgetUnInstallTracking(
            context,
            EditorialWidgetHelper.KEY_EDITORIAL_PREF_LARGE_WIDGETS,
            appWidgetIds,
            AnalyticEditorialAppWidgetType.LARGE
        )
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Handles only row clicks. The item's URL is expected in the "key_opening_url" extra and
        // becomes the launched intent's data.
        if (null != intent && ACTION_OPEN_ACTIVITY_LARGE == intent.action) {
            val intentOpenActivity: Intent = EditorialWidgetHelper.getWidgetClickIntent(
                context,
                "editorial - large"
            )
            intentOpenActivity.data = Uri.parse(intent.getStringExtra("key_opening_url"))
            // Required because the activity is started from a receiver context rather than an
            // activity.
            intentOpenActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intentOpenActivity);
        }
        // Called in every case, so the standard update and delete broadcasts still reach onUpdate
        // and onDeleted.
        super.onReceive(context, intent)
    }

    companion object {
        private const val ACTION_OPEN_ACTIVITY_LARGE = "open_activity_large_widget"
        /**
         * Sent to getWidgetsData as its third argument.
         */
        private const val NUMBER_OF_RESULT = 3
    }

    /**
     * The default pattern and UTC zone match what convertUTCFormat produces: "2020-03-05" becomes
     * midnight UTC on that day.
     */
    fun String.toDate(dateFormat: String = "yyyy-MM-dd", timeZone: TimeZone = TimeZone.getTimeZone("UTC")): Date? {
        val parser = SimpleDateFormat(dateFormat, Locale.getDefault())
        parser.timeZone = timeZone
        return parser.parse(this)
    }

    /**
     * The zone defaults to the device zone, so callers that want a fixed day must pass UTC, as
     * updateAppWidget does.
     */
    fun Date.formatTo(dateFormat: String, timeZone: TimeZone = TimeZone.getDefault()): String {
        val formatter = SimpleDateFormat(dateFormat, Locale.getDefault())
        formatter.timeZone = timeZone
        return formatter.format(this)
    }


}
