/*
 * Keeps each small editorial widget showing the first fetched article as a title and a rounded
 * thumbnail, which opens that article when tapped. For each widget id, onUpdate builds fresh
 * RemoteViews and requests one article asynchronously. The callback then fills the views, starts
 * loadImage and pushes the views to AppWidgetManager. Unlike the medium widget, the tap target is
 * an activity PendingIntent built directly from the article's deeplink, so taps make no broadcast
 * round trip. Errors show the empty view, and onDeleted reports removed ids to the helper's
 * uninstall tracking under the small-widget key.
 */
package ca.zalbezo.app_widgets.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews

import ca.zalbezo.analytics.lib.values.AnalyticEditorialAppWidgetType
import ca.zalbezo.app_widgets.R
import ca.zalbezo.app_widgets.WidgetsRetrofitClient
import ca.zalbezo.app_widgets.helper.EditorialWidgetHelper
import ca.zalbezo.app_widgets.models.GetNewsFeatureArticles
import ca.zalbezo.utils.ATLog
import ca.zalbezo.utils.AndroidUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.AppWidgetTarget

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditorialAppWidgetProviderSmall : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * Glide loads the bitmap asynchronously, and AppWidgetTarget writes it into img_small_widget
     * and pushes the RemoteViews for appWidgetId itself. Because of this, the image can arrive
     * after the callback has already published the title.
     */
    internal fun loadImage(context: Context, remoteViews: RemoteViews, appWidgetId: Int, imageUrl: String?) {
        val awt = AppWidgetTarget(context, R.id.img_small_widget, remoteViews, appWidgetId)
        // The corner radius is 20 dp, converted to an integer through AndroidUtils before it is
        // passed to RoundedCorners.
        val options: RequestOptions = RequestOptions().transform(RoundedCorners(AndroidUtils.convertDpToInt(20F, context)))
        // The application context is used so the request is not tied to any Activity or Fragment
        // lifecycle, since the receiver context lives only for this broadcast.
        Glide.with(context.applicationContext)
            .asBitmap()
            .load(imageUrl)
            .apply(options)
            .into(awt)
    }

    private fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val views = RemoteViews(context.packageName, R.layout.editorial_app_widget_small)
        // The click intent is built before the request, so the callback only has to attach the
        // article's deeplink as its data.
        val widgetClickIntent = EditorialWidgetHelper.getWidgetClickIntent(context, "editorial - small")
        val retrofit = WidgetsRetrofitClient
        retrofit.initFromContext(context)
        retrofit.apiService.getWidgetsData(
            EditorialWidgetHelper.getLangString(),
            true, NUMBER_OF_RESULT).enqueue(object : Callback<List<GetNewsFeatureArticles>> {
            override fun onResponse(
                call: Call<List<GetNewsFeatureArticles>>,
                response: Response<List<GetNewsFeatureArticles>>
            ) {
                if (response.isSuccessful) {
                    response.body()?.let { articles ->
                        val editorialWidgetObj = articles.firstOrNull() ?: return@let
                        views.setTextViewText(R.id.txt_vehicle_title, editorialWidgetObj.title)
                        // The placeholder is hidden once an article is available to show.
                        views.setViewVisibility(R.id.empty_view, View.GONE)
                        // Only the thumbnail of the article's first custom image is displayed.
                        loadImage(context, views, appWidgetId, editorialWidgetObj.customImages[0].thumbnail)
                        widgetClickIntent.data =
                            Uri.parse(
                                EditorialWidgetHelper.getDeeplinkUrl(
                                    editorialWidgetObj.urlDeeplink,
                                    "editorial - small"
                                )
                            )
                        // Using appWidgetId as the request code keeps each widget's PendingIntent
                        // separate, so widgets showing different articles do not share one
                        // intent's data.
                        val clickPendingIntent = PendingIntent.getActivity(
                            context,
                            appWidgetId,
                            widgetClickIntent, /*intent*/
                            AndroidUtils.pendingIntentFlag
                        )
                        // Only the image is clickable, and the title has no click handler.
                        views.setOnClickPendingIntent(R.id.img_small_widget, clickPendingIntent)
                        appWidgetManager.updateAppWidget(appWidgetId, views)
                    }
                } else {
                    // On an HTTP error status the placeholder keeps its layout text. The
                    // load-failure string is set only in onFailure.
                    views.setViewVisibility(R.id.empty_view, View.VISIBLE)
                    appWidgetManager.updateAppWidget(appWidgetId, views)
                    ATLog.d("Small app widgets api call error response ${response.errorBody()}")
                }
            }

            override fun onFailure(call: Call<List<GetNewsFeatureArticles>>, t: Throwable) {
                views.setViewVisibility(R.id.empty_view, View.VISIBLE)
                views.setTextViewText(R.id.empty_view, context.getString(R.string.appWidgetArticleLoadFail))
                appWidgetManager.updateAppWidget(appWidgetId, views)
                ATLog.d("Failed to load data for small app widgets ${t.message}")
            }
        })
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        EditorialWidgetHelper.handleWidgetUnInstallTracking(
            context,
            EditorialWidgetHelper.KEY_EDITORIAL_PREF_SMALL_WIDGETS,
            appWidgetIds,
            AnalyticEditorialAppWidgetType.SMALL
        )
    }

    companion object {
        /**
         * Only one article is requested because the widget shows only the first one.
         */
        private const val NUMBER_OF_RESULT = 1
    }
}
