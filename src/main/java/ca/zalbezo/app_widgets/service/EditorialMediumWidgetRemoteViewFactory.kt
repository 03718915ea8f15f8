/*
 * Builds the medium editorial widget's rows, one layout per article, from a list carried in the
 * creating intent and read once in onCreate. Each row shows a thumbnail and title and falls back
 * to a placeholder image when loading fails. Each row also gets a fill-in intent with the widget
 * id and a deep-link URL.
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

class EditorialMediumWidgetRemoteViewFactory(
    private val context: Context,
    val intent: Intent
) : RemoteViewsService.RemoteViewsFactory {
    /**
     * This is lateinit, so calling getCount or getViewAt before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var widgetDataList: ArrayList<GetNewsFeatureArticles>
    var appWidgetId = 0

    override fun onCreate() {
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
        // Without "service_bundle" the chain yields null and the non-null cast throws. Element
        // types are not checked until an item is read.
        widgetDataList =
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
        widgetDataList.clear()
    }

    override fun getCount(): Int {
        return widgetDataList.size
    }

    override fun getViewAt(position: Int): RemoteViews {
        val remoteView =
            RemoteViews(context.packageName, R.layout.widget_item_view_medium)
        // Every article needs at least one custom image, since index 0 is read without a check.
        val getEditorialUri =
            widgetDataList[position].customImages[0].thumbnail
        val imageBitmap = EditorialWidgetHelper.getImageBitmap(
            getEditorialUri,
            context,
            AndroidUtils.convertDpToInt(20.0f, context)
        )

        try {
            val bitmapImage = imageBitmap.get() as Bitmap
            remoteView.setImageViewBitmap(R.id.img_thumbnail_medium, bitmapImage)
            remoteView.setTextViewText(
                R.id.txt_vehicle_title_medium,
                widgetDataList[position].title
            )
        } catch (exception: ExecutionException) {
            CrashlyticsHelper.logError(exception)
            // The title is set on this path too, so a failed image still leaves the row's text
            // beside the placeholder image.
            remoteView.setImageViewResource(
                R.id.img_thumbnail_medium,
                R.drawable.medium_widget_preview
            )
            remoteView.setTextViewText(
                R.id.txt_vehicle_title_medium, widgetDataList[position].title
            )
        }
        val extras = Intent()
        extras.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        extras.putExtra(
            "key_opening_url",
            EditorialWidgetHelper.getDeeplinkUrl(widgetDataList[position].urlDeeplink, "editorial - medium")
        )
        // Only the thumbnail takes clicks. The host collection view must hold a pending-intent
        // template for this fill-in intent to merge into.
        remoteView.setOnClickFillInIntent(R.id.img_thumbnail_medium, extras)
        return remoteView
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        // Every position uses the same layout, so there is one view type.
        return 1
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }
}
