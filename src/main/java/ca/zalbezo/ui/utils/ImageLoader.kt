/*
 * Loads remote images into an ImageView through Glide, with a fallback drawable used both as the
 * placeholder and as the result for an empty URL. Public overloads differ only in what
 * Glide.with() receives (Context, Activity, Fragment or View), which sets the lifecycle the
 * request is tied to. Overloads taking an ImageDownloadSize first pass the URL through
 * buildImageUrl; the others load it as given. Every path ends in one of two private loaders, one
 * for Drawable and one for Bitmap, which share the same empty-URL fallback and listener chaining.
 */
package ca.zalbezo.ui.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import ca.zalbezo.utils.CommonConst
import ca.zalbezo.utils.CrashlyticsHelper
import ca.zalbezo.utils.StringHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

object ImageLoader {
    /**
     * One RequestOptions instance is shared by every load; each request sets its placeholder on it
     * just before applying it.
     */
    private val requestOptions = RequestOptions()

    private fun buildImageUrl(url: String?, size: CommonConst.ImageDownloadSize): String? {
        var newUrl = url
        if (!StringHelper.isEmpty(newUrl) && newUrl!!.lowercase().indexOf("http") == 0 && StringHelper.isNotEmpty(size.cgiParam())) {
            newUrl += (if (newUrl.contains('?')) "&" else "?") + size.cgiParam()
        }
        return newUrl
    }

    private fun loadDrawableWithPlaceholder(
        requestManager: RequestManager,
        url: String?,
        imageView: ImageView,
        @DrawableRes defaultImgResId: Int,
        vararg listeners: RequestListener<Drawable>
    ) {
        // An empty URL is reported as a non-fatal error and the default drawable is loaded
        // directly, so no placeholder is applied and the listeners are never attached or called.
        if (StringHelper.isEmpty(url)) {
            CrashlyticsHelper.logError(Exception(ImageLoader::class.java.simpleName + " Attempting to load an image with an empty or null URL string."))
            requestManager.load(defaultImgResId).into(imageView)
            return
        }
        val options = requestOptions.placeholder(defaultImgResId)
        var requestBuilder = requestManager.load(url)
        // Each listener is added in order, and Glide calls all of them for the request rather than
        // only the last one.
        if (listeners?.isNotEmpty() == true) {
            for (listener in listeners) {
                requestBuilder = requestBuilder.addListener(listener)
            }
        }
        requestBuilder.apply(options).into(imageView)
    }

    /**
     * Size-aware Drawable path: rewrites the URL for the requested download size, then defers to
     * the placeholder loader, including its empty-URL fallback.
     */
    private fun loadDrawableWithSize(
        requestManager: RequestManager,
        rawUrl: String?,
        downloadSize: CommonConst.ImageDownloadSize,
        imageView: ImageView,
        @DrawableRes defaultImgResId: Int,
        vararg listeners: RequestListener<Drawable>
    ) {
        val url = buildImageUrl(rawUrl, downloadSize)
        loadDrawableWithPlaceholder(requestManager, url, imageView, defaultImgResId, *listeners)
    }

    private fun loadBitmapWithPlaceholder(
        requestManager: RequestManager,
        url: String?,
        imageView: ImageView,
        @DrawableRes defaultImgResId: Int,
        vararg listeners: RequestListener<Bitmap>
    ) {
        if (StringHelper.isEmpty(url)) {
            CrashlyticsHelper.logError(Exception(ImageLoader::class.java.simpleName + " Attempting to load an image with an empty or null URL string."))
            requestManager.load(defaultImgResId).into(imageView)
            return
        }
        val options = requestOptions.placeholder(defaultImgResId)
        // asBitmap() makes Glide decode to a Bitmap, which matches the RequestListener<Bitmap>
        // type of the listeners.
        var requestBuilder = requestManager.asBitmap().load(url)
        if (listeners?.isNotEmpty() == true) {
            for (listener in listeners) {
                requestBuilder = requestBuilder.addListener(listener)
            }
        }
        requestBuilder.apply(options).into(imageView)
    }

    /**
     * Bitmap counterpart of loadDrawableWithSize; it is reached only through the Fragment overload
     * of loadImageAsBitmap.
     */
    private fun loadBitmapWithSize(
        requestManager: RequestManager,
        rawUrl: String?,
        downloadSize: CommonConst.ImageDownloadSize,
        imageView: ImageView,
        @DrawableRes defaultImgResId: Int,
        vararg listeners: RequestListener<Bitmap>
    ) {
        val url = buildImageUrl(rawUrl, downloadSize)
        loadBitmapWithPlaceholder(requestManager, url, imageView, defaultImgResId, *listeners)
    }

    @JvmStatic
    fun loadImageAsBitmap(
        fragment: Fragment,
        rawUrl: String?,
        downloadSize: CommonConst.ImageDownloadSize,
        imageView: ImageView,
        @DrawableRes defaultImgResId: Int,
        vararg listeners: RequestListener<Bitmap>
    ) {
        loadBitmapWithSize(Glide.with(fragment), rawUrl, downloadSize, imageView, defaultImgResId, *listeners)
    }

    fun loadImage(
        context: Context,
        rawUrl: String?,
        downloadSize: CommonConst.ImageDownloadSize,
        imageView: ImageView,
        @DrawableRes defaultImgResId: Int,
        vararg listeners: RequestListener<Drawable>
    ) {
        loadDrawableWithSize(Glide.with(context), rawUrl, downloadSize, imageView, defaultImgResId, *listeners)
    }

    /**
     * Without a download size the raw URL is loaded as given, including any query string it
     * already carries.
     */
    fun loadImage(
        context: Context,
        rawUrl: String?,
        imageView: ImageView,
        @DrawableRes defaultImgResId: Int,
        vararg listeners: RequestListener<Drawable>
    ) {
        loadDrawableWithPlaceholder(Glide.with(context), rawUrl, imageView, defaultImgResId, *listeners)
    }

    fun loadImage(
        activity: Activity,
        rawUrl: String?,
        downloadSize: CommonConst.ImageDownloadSize,
        imageView: ImageView,
        @DrawableRes defaultImgResId: Int,
        vararg listeners: RequestListener<Drawable>
    ) {
        loadDrawableWithSize(Glide.with(activity), rawUrl, downloadSize, imageView, defaultImgResId, *listeners)
    }

    fun loadImage(
        activity: Activity,
        rawUrl: String?,
        imageView: ImageView,
        @DrawableRes defaultImgResId: Int,
        vararg listeners: RequestListener<Drawable>
    ) {
        loadDrawableWithPlaceholder(Glide.with(activity), rawUrl, imageView, defaultImgResId, *listeners)
    }

    @JvmStatic
    fun loadImage(
        fragment: Fragment,
        rawUrl: String?,
        downloadSize: CommonConst.ImageDownloadSize,
        imageView: ImageView,
        @DrawableRes defaultImgResId: Int,
        vararg listeners: RequestListener<Drawable>
    ) {
        loadDrawableWithSize(Glide.with(fragment), rawUrl, downloadSize, imageView, defaultImgResId, *listeners)
    }

    @JvmStatic
    fun loadImage(
        fragment: Fragment,
        rawUrl: String?,
        imageView: ImageView,
        @DrawableRes defaultImgResId: Int,
        vararg listeners: RequestListener<Drawable>
    ) {
        loadDrawableWithPlaceholder(Glide.with(fragment), rawUrl, imageView, defaultImgResId, *listeners)
    }

    @JvmStatic
    fun loadImage(
        view: View,
        rawUrl: String?,
        downloadSize: CommonConst.ImageDownloadSize,
        imageView: ImageView,
        @DrawableRes defaultImgResId: Int,
        vararg listeners: RequestListener<Drawable>
    ) {
        loadDrawableWithSize(Glide.with(view), rawUrl, downloadSize, imageView, defaultImgResId, *listeners)
    }

    fun loadImage(
        view: View,
        rawUrl: String?,
        imageView: ImageView,
        defaultImgResId: Int,
        vararg listeners: RequestListener<Drawable>
    ) {
        loadDrawableWithPlaceholder(Glide.with(view), rawUrl, imageView, defaultImgResId, *listeners)
    }
}
