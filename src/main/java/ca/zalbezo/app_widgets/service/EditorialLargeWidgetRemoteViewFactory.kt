/*
 * Builds the large editorial widget's rows from an article list carried in the creating intent,
 * read once in onCreate and emptied in onDestroy. Row 0 uses a main layout with title and date,
 * later rows a second layout with description and date. Each row gets a fill-in intent with the
 * widget id and a deep-link URL.
 */
package ca.zalbezo.app_widgets.service

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import ca.zalbezo.app_widgets.R
import ca.zalbezo.app_widgets.helper.EditorialWidgetHelper
import ca.zalbezo.app_widgets.models.GetNewsFeatureArticles
import ca.zalbezo.extensions.serializable
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.utils.CrashlyticsHelper
import java.util.concurrent.ExecutionException

class EditorialLargeWidgetRemoteViewFactory(
    private val context: Context,
    val intent: Intent
) : RemoteViewsService.RemoteViewsFactory {
    /**
     * Starts empty, so getCount returns 0 until onCreate replaces it.
     */
    private var widgetLargeDataList: ArrayList<GetNewsFeatureArticles> = arrayListOf()
    var appWidgetId = 0

    override fun onCreate() {
        // A missing extra gives 0, the value of AppWidgetManager.INVALID_APPWIDGET_ID.
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
        // Without "service_bundle" the chain yields null and the non-null cast throws. The cast
        // cannot check element types, so a wrong element type fails only when an item is read.
        widgetLargeDataList =
            intent.extras
                ?.getBundle("service_bundle")
                ?.serializable(
                    "serializable_widget_data",
                    ArrayList::class.java
                ) as ArrayList<GetNewsFeatureArticles>
    }

    /**
     * The list is filled only in onCreate, so a data-change notice re-renders the same articles.
     */
    override fun onDataSetChanged() {
        //Left blank
    }

    override fun onDestroy() {
        widgetLargeDataList.clear()
    }

    override fun getCount(): Int {
        return widgetLargeDataList.size
    }

    override fun getViewAt(position: Int): RemoteViews {
        val remoteView: RemoteViews
        // Position 0 takes the main layout and other positions the regular one, the two view types
        // getViewTypeCount reports.
        if (position == 0) {
            remoteView =
                RemoteViews(context.packageName, R.layout.widget_item_view_large_main)
            // customImages[0] is read without a check, so every article needs at least one custom
            // image.
            val getEditorialUri =
                widgetLargeDataList[position].customImages[0].thumbnail
            val imageBitmap = EditorialWidgetHelper.getImageBitmap(
                getEditorialUri,
                context,
                AndroidUtils.convertDpToInt(12.0f, context)
            )

            try {
                // Only ExecutionException is handled; anything else thrown by get() or the Bitmap
                // cast leaves getViewAt.
                val bitmapImage = imageBitmap.get() as Bitmap
                remoteView.setImageViewBitmap(
                    R.id.img_vehicle_thumbnail_large_main,
                    bitmapImage
                )
                remoteView.setTextViewText(
                    R.id.txt_vehicle_title_large_main,
                    widgetLargeDataList[position].title
                )
                remoteView.setTextViewText(
                    R.id.txt_vehicle_date_large_main,
                    widgetLargeDataList[position].publicationDate
                )
            } catch (exception: ExecutionException) {
                CrashlyticsHelper.logError(exception)
                // The placeholder replaces the thumbnail, but title and date stay unset because
                // their calls follow get() in the try.
                remoteView.setImageViewResource(
                    R.id.img_vehicle_thumbnail_large_main,
                    R.drawable.large_widget_preview
                )
            }
            val extras = Intent()
            extras.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            extras.putExtra(
                "key_opening_url",
                EditorialWidgetHelper.getDeeplinkUrl(widgetLargeDataList[position].urlDeeplink, "editorial - large")
            )
            // Only the thumbnail is clickable in this row. The fill-in intent merges into the
            // pending-intent template set on the host collection view.
            remoteView.setOnClickFillInIntent(R.id.img_vehicle_thumbnail_large_main, extras)
        } else {
            remoteView =
                RemoteViews(context.packageName, R.layout.widget_item_view_large)
            val getEditorialUri =
                widgetLargeDataList[position].customImages[0].thumbnail
            val imageBitmap = EditorialWidgetHelper.getImageBitmap(
                getEditorialUri,
                context,
                AndroidUtils.convertDpToInt(12.0f, context)
            )

            try {
                val bitmapImage = imageBitmap.get() as Bitmap
                remoteView.setImageViewBitmap(
                    R.id.img_vehicle_thumbnail_large,
                    bitmapImage
                )
                // Later rows put the description, not the title, in the title view.
                remoteView.setTextViewText(
                    R.id.txt_vehicle_title_large,
                    widgetLargeDataList[position].description
                )
                remoteView.setTextViewText(
                    R.id.txt_date_title_large,
                    widgetLargeDataList[position].publicationDate
                )
            } catch (exception: ExecutionException) {
                // With no fallback here, a failed image leaves this row's image and text as the
                // layout defines them.
                CrashlyticsHelper.logError(exception)
            }
            val extras = Intent()
            extras.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            extras.putExtra(
                "key_opening_url",
                EditorialWidgetHelper.getDeeplinkUrl(widgetLargeDataList[position].urlDeeplink, "editorial - large")
            )
            remoteView.setOnClickFillInIntent(R.id.large_widget_child, extras)
        }
        return remoteView
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getItemId(position: Int): Long {
        // Position ids stay stable because the list does not change between onCreate and
        // onDestroy.
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }
}
