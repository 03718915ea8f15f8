/*
 * Loads image URLs into ImageViews through Glide, from a Context, Activity, Fragment or View. Each
 * public overload gets the RequestManager for its host from Glide.with and passes it to
 * loadDrawable, or to loadBitmap for the Fragment bitmap variant. Overloads that take an
 * ImageDownloadSize first send the URL through appendSizeParam. An empty or null URL is logged to
 * Crashlytics and replaced by the placeholder drawable. Every request that has a URL starts from
 * the shared static RequestOptions, with that call's placeholder set on it.
 */
package ca.zalbezo.uiutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ca.zalbezo.utils.CommonConst;
import ca.zalbezo.utils.CrashlyticsHelper;
import ca.zalbezo.utils.StringHelper;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.util.Locale;

/**
 * Simple wrapper around Glide library to also take in a size and append that param on URls that can accept them.
 */

public class ImageLoader {


    /**
     * Base options for every request that has a URL; each load sets its placeholder on the value
     * this returns.
     */
    private static RequestOptions defaultRequestOptions = new RequestOptions();

    /**
     * Appends the size CGI parameter to external (http) URLs.
     */
    private static String appendSizeParam(String headerUrl, CommonConst.ImageDownloadSize sizeToCgiParam) {
        // Null or empty input is returned unchanged, so the loaders still take their placeholder
        // path.
        if (StringHelper.isEmpty(headerUrl)) {
            return headerUrl;
        }
        // The parameter is added only to URLs that start with "http" in any letter case, which
        // includes https, and only when the size has a non-empty cgiParam; local or resource paths
        // pass through untouched.
        if (headerUrl.toLowerCase(Locale.US).indexOf("http") == 0 && StringHelper.isNotEmpty(sizeToCgiParam.cgiParam())) { // Image is external, we can add the CGI params.
            // With cgiParam "w=200", a URL ending "a.jpg" becomes "a.jpg?w=200", while one ending
            // "a.jpg?x=1" already has a query and becomes "a.jpg?x=1&w=200".
            headerUrl = headerUrl + (headerUrl.indexOf('?') >= 0 ? "&" : "?") + sizeToCgiParam.cgiParam();
        }
        return headerUrl;
    }

    ///////////////////////////////////////////////// Private ///////////////////////////////////////////////////////////////

    private static RequestOptions getDefaultRequestOptions() {
        return defaultRequestOptions;
    }

    /**
     * Loads the url as a bitmap into the imageview, adding the listeners before the options are applied.
     */
    private static void loadBitmap(@NonNull RequestManager requestManager, @Nullable String url, @NonNull ImageView viewReference, @DrawableRes int placeHolderDrawableRes, RequestListener<Bitmap>... optionalRequestListeners) {
        // For an empty URL a non-fatal error is logged and the placeholder resource itself is
        // loaded into the view; the listeners are never attached, so they get no callback.
        if (StringHelper.isEmpty(url)) {
            String PREFIX = ImageLoader.class.getSimpleName();
            CrashlyticsHelper.logError(new Exception(PREFIX + " Attempting to load an image with an empty or null URL string."));
            requestManager.load(placeHolderDrawableRes).into(viewReference);
            return;
        }
        // The placeholder shows while the URL loads.
        RequestOptions requestForThisInstance = getDefaultRequestOptions().placeholder(placeHolderDrawableRes);
        // asBitmap makes Glide decode to a Bitmap, which is why the listeners here are typed
        // RequestListener<Bitmap>.
        RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap().load(url);
        // The varargs array is null only when a caller passes an explicit null; listeners are
        // added in the order given.
        if (optionalRequestListeners != null && optionalRequestListeners.length > 0) {
            RequestListener<Bitmap>[] listeners = optionalRequestListeners;
            for (RequestListener<Bitmap> listener : listeners) {
                requestBuilder = requestBuilder.addListener(listener);
            }
        }
        // Options are applied after the listeners are added, and into() starts the load into the
        // view.
        requestBuilder.apply(requestForThisInstance).into(viewReference);
    }

    /**
     * Base method for loading into an imageview using the glide requestManager.
     */
    private static void loadDrawable(@NonNull RequestManager requestManager, @Nullable String url, @NonNull ImageView viewReference, @DrawableRes int placeHolderDrawableRes, RequestListener<Drawable>... optionalRequestListeners) {
        // Same empty-URL fallback as loadBitmap: log the error, show the placeholder and skip the
        // listeners.
        if (StringHelper.isEmpty(url)) {
            String PREFIX = ImageLoader.class.getSimpleName();
            CrashlyticsHelper.logError(new Exception(PREFIX + " Attempting to load an image with an empty or null URL string."));
            requestManager.load(placeHolderDrawableRes).into(viewReference);
            return;
        }
        RequestOptions requestForThisInstance = getDefaultRequestOptions().placeholder(placeHolderDrawableRes);
        // Without asBitmap, Glide resolves the URL to a Drawable, which matches the
        // RequestListener<Drawable> type.
        RequestBuilder<Drawable> requestBuilder = requestManager.load(url);
        if (optionalRequestListeners != null && optionalRequestListeners.length > 0) {
            RequestListener<Drawable>[] listeners = optionalRequestListeners;
            for (RequestListener<Drawable> listener : listeners) {
                requestBuilder = requestBuilder.addListener(listener);
            }
        }
        requestBuilder.apply(requestForThisInstance).into(viewReference);
    }

    private static void loadDrawableWithSize(@NonNull RequestManager requestManager, @Nullable String url, @NonNull CommonConst.ImageDownloadSize sizeToCgiParam, @NonNull ImageView viewReference, @DrawableRes int placeHolderDrawableRes, RequestListener<Drawable>... optionalRequestListeners) {
        // Adds the size parameter and then delegates, so a null or empty URL still reaches the
        // placeholder fallback.
        loadDrawable(requestManager, appendSizeParam(url, sizeToCgiParam), viewReference, placeHolderDrawableRes, optionalRequestListeners);
    }

    private static void loadBitmapWithSize(@NonNull RequestManager requestManager, @Nullable String url, @NonNull CommonConst.ImageDownloadSize sizeToCgiParam, @NonNull ImageView viewReference, @DrawableRes int placeHolderDrawableRes, RequestListener<Bitmap>... optionalRequestListeners) {
        // Bitmap counterpart: adds the size parameter first, then calls loadBitmap.
        loadBitmap(requestManager, appendSizeParam(url, sizeToCgiParam), viewReference, placeHolderDrawableRes, optionalRequestListeners);
    }

    ///////////////////////////////////////////////// PUBLIC ///////////////////////////////////////////////////////////////


    // CONTEXT

    public static void loadImage( @NonNull Context  context, @Nullable String url, @NonNull CommonConst.ImageDownloadSize size, @NonNull ImageView imageView, @DrawableRes int drawableRes, RequestListener<Drawable>... listener) {
        // Glide.with(context) supplies the RequestManager; the other overloads differ only in the
        // host passed to Glide.with and in whether a size parameter is added.
        loadDrawableWithSize(com.bumptech.glide.Glide.with(context), url, size, imageView, drawableRes, listener);
    }

    public static void loadImageAsBitmap( @NonNull Fragment fragment, @Nullable String url, @NonNull CommonConst.ImageDownloadSize size, @NonNull ImageView imageView, @DrawableRes int drawableRes, RequestListener<Bitmap>... listener) {
        // The only public entry point that decodes to a Bitmap, and it exists only for a Fragment
        // host.
        loadBitmapWithSize(com.bumptech.glide.Glide.with(fragment), url, size, imageView, drawableRes, listener);
    }

    public static void loadImage( @NonNull Context  context, @Nullable String url, @NonNull ImageView imageView, @DrawableRes int drawableRes, RequestListener<Drawable>... listener) {
        // No size argument, so the URL is loaded exactly as given.
        loadDrawable(com.bumptech.glide.Glide.with(context), url, imageView, drawableRes, listener);
    }


    // ACTIVITY

    public static void loadImage( @NonNull Activity activity, @Nullable String url, @NonNull CommonConst.ImageDownloadSize size, @NonNull ImageView imageView, @DrawableRes int drawableRes, RequestListener<Drawable>... listener) {
        loadDrawableWithSize(com.bumptech.glide.Glide.with(activity), url, size, imageView, drawableRes, listener);
    }

    public static void loadImage( @NonNull Activity activity, @Nullable String url, @NonNull ImageView imageView, @DrawableRes int drawableRes, RequestListener<Drawable>... listener) {
        loadDrawable(com.bumptech.glide.Glide.with(activity), url, imageView, drawableRes, listener);
    }

    // FRAGMENT

    public static void loadImage( @NonNull Fragment fragment, @Nullable String url, @NonNull CommonConst.ImageDownloadSize size, @NonNull ImageView imageView, @DrawableRes int drawableRes, RequestListener<Drawable>... listener) {
        loadDrawableWithSize(com.bumptech.glide.Glide.with(fragment), url, size, imageView, drawableRes, listener);
    }

    public static void loadImage( @NonNull Fragment fragment, @Nullable String url, @NonNull ImageView imageView, @DrawableRes int drawableRes, RequestListener<Drawable>... listener) {
        loadDrawable(com.bumptech.glide.Glide.with(fragment), url, imageView, drawableRes, listener);
    }


    // VIEW

    public static void loadImage( @NonNull View view, @Nullable String url, @NonNull CommonConst.ImageDownloadSize size, @NonNull ImageView imageView, @DrawableRes int drawableRes, RequestListener<Drawable>... listener) {
        loadDrawableWithSize(com.bumptech.glide.Glide.with(view), url, size, imageView, drawableRes, listener);
    }

    public static void loadImage( @NonNull View view, @Nullable String url, @NonNull ImageView imageView, @DrawableRes int drawableRes, RequestListener<Drawable>... listener) {
        loadDrawable(com.bumptech.glide.Glide.with(view), url, imageView, drawableRes, listener);
    }

}
