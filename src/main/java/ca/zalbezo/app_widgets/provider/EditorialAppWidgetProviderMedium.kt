/*
 * Keeps each medium editorial home-screen widget showing a list of fetched articles, and turns
 * taps on list rows into an activity launch. For every widget id, onUpdate builds fresh
 * RemoteViews and installs a broadcast template aimed back at this same provider. It then requests
 * the article data asynchronously and pushes the views to AppWidgetManager only once that request
 * ends. Rows are filled by EditorialMediumAppWidgetService, which gets the fetched list through
 * the intent built by EditorialWidgetHelper. Row taps come back to onReceive, which starts the
 * activity, and onDeleted passes removed ids to the helper's uninstall tracking.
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
import ca.zalbezo.app_widgets.service.EditorialMediumAppWidgetService
import ca.zalbezo.utils.ATLog

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditorialAppWidgetProviderMedium : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    private fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // A new RemoteViews is built on each call and captured by the callback, so every outcome
        // of this request is applied to this one instance.
        val views = RemoteViews(context.packageName, R.layout.editorial_app_widget_medium)
        val clickIntent = Intent(context, EditorialAppWidgetProviderMedium::class.java).apply {
            action = ACTION_OPEN_ACTIVITY_MEDIUM
            `package` = context.packageName
        }
        // Using appWidgetId as the request code keeps each widget's PendingIntent distinct, so one
        // widget's template does not replace another's.
        val clickPendingIntent = PendingIntent.getBroadcast(
            context,
            appWidgetId, /*requestCode*/
            clickIntent, /*intent*/
            EditorialWidgetHelper.getWidgetPendingIntentFlag() /*flags*/
        )
        // The template supplies the action and target, and each row is expected to add fill-in
        // extras such as "key_opening_url", which onReceive reads.
        views.setPendingIntentTemplate(R.id.medium_widget_list, clickPendingIntent)
        val retrofit = WidgetsRetrofitClient
        retrofit.initFromContext(context)
        // The request asks for NUMBER_OF_RESULT (2) articles and is queued, so onUpdate returns
        // before any data arrives.
        retrofit.apiService.getWidgetsData(EditorialWidgetHelper.getLangString(), true, NUMBER_OF_RESULT).enqueue(object :
            Callback<List<GetNewsFeatureArticles>> {
            override fun onResponse(
                call: Call<List<GetNewsFeatureArticles>>,
                response: Response<List<GetNewsFeatureArticles>>
            ) {
                if (response.isSuccessful) {
                    // A successful response with a null body makes no updateAppWidget call, so the
                    // widget keeps whatever it showed before.
                    response.body()?.let {
                        // The fetched list travels inside the service intent, so the row factory
                        // renders exactly what this request returned.
                        views.setRemoteAdapter(
                            R.id.medium_widget_list, EditorialWidgetHelper.getServiceIntent(
                                context, EditorialMediumAppWidgetService::class.java,
                                appWidgetId, response.body() as ArrayList<GetNewsFeatureArticles>
                            )
                        )
                        // The host shows empty_view whenever the adapter reports zero rows.
                        views.setEmptyView(R.id.medium_widget_list, R.id.empty_view)
                        appWidgetManager.updateAppWidget(appWidgetId, views)
                    }
                } else {
                    // On an HTTP error status no adapter is set, and empty_view keeps its layout
                    // text. Only onFailure replaces that text with the load-failure string.
                    views.setEmptyView(R.id.medium_widget_list, R.id.empty_view)
                    appWidgetManager.updateAppWidget(appWidgetId, views)
                    ATLog.d("Medium app widgets api call error response: ${response.errorBody()}")
                }
            }

            override fun onFailure(call: Call<List<GetNewsFeatureArticles>>, t: Throwable) {
                views.setEmptyView(R.id.medium_widget_list, R.id.empty_view)
                views.setTextViewText(R.id.empty_view, context.getString(R.string.appWidgetArticleLoadFail))
                appWidgetManager.updateAppWidget(appWidgetId, views)
                ATLog.d("Failed to load data for medium app widgets: ${t.message}")
            }
        })
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        EditorialWidgetHelper.handleWidgetUnInstallTracking(
            context,
            EditorialWidgetHelper.KEY_EDITORIAL_PREF_MEDIUM_WIDGETS,
            appWidgetIds,
            AnalyticEditorialAppWidgetType.MEDIUM
        )
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Only broadcasts carrying this provider's private action are handled here. Every intent
        // still reaches super, so update and delete dispatch keep working.
        if (intent != null && ACTION_OPEN_ACTIVITY_MEDIUM == intent.action) {
            val widgetClickIntent =
                EditorialWidgetHelper.getWidgetClickIntent(context, "editorial - medium")
            widgetClickIntent.data = Uri.parse(intent.getStringExtra("key_opening_url"))
            // FLAG_ACTIVITY_NEW_TASK is needed because a broadcast receiver's context has no
            // activity task to start into.
            widgetClickIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(widgetClickIntent)
        }
        super.onReceive(context, intent)
    }

    companion object {
        private const val ACTION_OPEN_ACTIVITY_MEDIUM = "open_activity_medium_widget"
        /**
         * This is the article count requested per update, with one article per list row.
         */
        private const val NUMBER_OF_RESULT = 2
    }
}
