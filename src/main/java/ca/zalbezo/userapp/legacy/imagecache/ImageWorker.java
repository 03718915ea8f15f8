/*
 * Loads bitmaps into ImageViews through background tasks, layered over a memory cache, a disk
 * cache or a local file decode, and the subclass's processBitmap fetch. loadImage is the entry
 * point. An empty url shows the placeholder, and a memory hit is set at once. Otherwise any task
 * already on the view for another url is cancelled, and a new BitmapWorkerTask is run through an
 * ImageLoadingManager or unmanaged. The task is tied to its view by an AsyncDrawable set as the
 * view's drawable, which getBitmapWorkerTask reads back, while the task holds the view only
 * weakly. Results go into the shared ImageCache and are announced to handlers kept as weak
 * references in mLoadHandlerList.
 */
package ca.zalbezo.userapp.legacy.imagecache;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.BitmapUtil;
import ca.zalbezo.utils.CommonConst;
import ca.zalbezo.utils.StringHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

@Deprecated
public abstract class ImageWorker {
    /**
     * Extra pause in doInBackground before processBitmap for remote urls. Cancellation and the
     * view are checked again after it, so a task cancelled during the pause skips the fetch.
     */
    private static final long LOAD_DELAY_MS = 60L;
    /**
     * May be null: loadImage and doInBackground check it before every use.
     */
    private ImageCache imageCache;
    /**
     * Holds the application context rather than the one passed in, so the worker does not keep a
     * shorter-lived context alive.
     */
    protected Context mContext;
    /**
     * Null until the first addImageLoadedHandler. Handlers are held weakly, so registering one
     * does not keep it alive. Cleared references stay in the list and are skipped at dispatch.
     */
    protected List<WeakReference<ImageLoadedHandler>> mLoadHandlerList = null;

    /**
     * The url given to callbacks differs by path: memory hits and empty urls pass the caller's
     * url, while task results pass the size-appended request url. onImageFailedToLoad gets a null
     * view when the view was collected.
     */
    public interface ImageLoadedHandler {
        void onImageFailedToLoad(ImageView imageView, String url);

        void onImageLoaded(ImageView imageView, String url, Bitmap bitmap);
    }

    /**
     * Called only from doInBackground, for remote urls, when no cached bitmap was found, the task
     * is not cancelled and the view is still alive. A null return leads to the placeholder and a
     * failure callback.
     */
    protected abstract Bitmap processBitmap(String url, int reqSize, BitmapWorkerTask bitmapWorkerTask, CommonConst.ImageDownloadSize imageDownloadSize);

    /**
     * Returns null when the view is null, when its drawable is not an AsyncDrawable (for example
     * after a bitmap was set), or when the task has been collected.
     */
    public static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                return ((AsyncDrawable) drawable).getBitmapWorkerTask();
            }
        }
        return null;
    }

    /**
     * Set on a view by loadImage with a null bitmap, so it shows nothing while it marks the view
     * as loading. The task is held weakly so the drawable does not keep it alive.
     */
    public static class AsyncDrawable extends BitmapDrawable {
        private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

        public AsyncDrawable(Resources resources, Bitmap bitmap, BitmapWorkerTask bitmapWorkerTask) {
            super(resources, bitmap);
            this.bitmapWorkerTaskReference = new WeakReference<>(bitmapWorkerTask);
        }

        public BitmapWorkerTask getBitmapWorkerTask() {
            return this.bitmapWorkerTaskReference.get();
        }
    }

    /**
     * Returns false when the view's task already loads this same url, so loadImage starts no
     * duplicate. Otherwise it cancels a task for another url and returns true. Example: a view
     * loading .../a.jpg asked for .../b.jpg gets that task cancelled and true; asked again for
     * .../a.jpg it gets false. A view with no task also gives true.
     */
    public static boolean cancelPotentialWork(String url, ImageView imageView) {
        BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
        if (bitmapWorkerTask != null) {
            String taskUrl = bitmapWorkerTask.url;
            if (taskUrl != null && taskUrl.equals(url)) {
                return false;
            }
            if (!bitmapWorkerTask.isCancelled()) {
                bitmapWorkerTask.cancel(true);
                if (ATLog.DEBUG_V_ON) {
                    ATLog.v("at_imgcache", "cancelPotentialWork - cancelled work for " + extractImageFileName(url) + " " + imageView.getTag());
                }
            }
        }
        return true;
    }

    /**
     * Clears the view's drawable only when a live task was cancelled. It returns false, leaving
     * the view untouched, when there is no task or it is already cancelled.
     */
    public static boolean cancelWork(ImageView imageView) {
        BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
        if (bitmapWorkerTask == null || bitmapWorkerTask.isCancelled()) {
            return false;
        }
        bitmapWorkerTask.cancel(true);
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_imgcache", "cancelWork - cancelled work for " + extractImageFileName(bitmapWorkerTask.url) + " tag=" + imageView.getTag());
        }
        imageView.setImageDrawable(null);
        return true;
    }

    private static String appendSizeParam(String url, CommonConst.ImageDownloadSize imageDownloadSize) {
        return (url.toLowerCase(Locale.US).indexOf("http") != 0 || !StringHelper.isNotEmpty(imageDownloadSize.cgiParam())) ? url : url + (url.indexOf('?') >= 0 ? "&" : "?") + imageDownloadSize.cgiParam();
    }

    public static String extractImageFileName(String url) {
        int lastIndexOf;
        if (StringHelper.isEmpty(url) || (lastIndexOf = url.lastIndexOf("/")) < 0 || lastIndexOf == url.length() - 1) {
            return url;
        }
        return url.substring(lastIndexOf + 1);
    }

    /**
     * context must be non-null.
     */
    protected ImageWorker(Context context) {
        this.mContext = context.getApplicationContext();
        this.imageCache = ImageCache.getInstance(null);
    }

    /**
     * Duplicates are allowed: a handler added twice is called twice per event.
     */
    public void addImageLoadedHandler(ImageLoadedHandler imageLoadedHandler) {
        if (this.mLoadHandlerList == null) {
            this.mLoadHandlerList = new ArrayList();
        }
        this.mLoadHandlerList.add(new WeakReference(imageLoadedHandler));
    }

    /**
     * A non-null handler is added alongside any earlier ones rather than replacing them. Null
     * clears every registered handler.
     */
    @Deprecated
    public void setImageLoadedHandler(ImageLoadedHandler imageLoadedHandler) {
        if (imageLoadedHandler != null) {
            addImageLoadedHandler(imageLoadedHandler);
        } else {
            removeImageLoadedHandler((ImageLoadedHandler) null);
        }
    }

    /**
     * Null clears the whole list. Otherwise every live entry that is this exact instance is
     * removed, compared by identity.
     */
    public void removeImageLoadedHandler(ImageLoadedHandler imageLoadedHandler) {
        List<WeakReference<ImageLoadedHandler>> list = this.mLoadHandlerList;
        if (list != null) {
            if (imageLoadedHandler == null) {
                list.clear();
                return;
            }
            ListIterator<WeakReference<ImageLoadedHandler>> listIterator = list.listIterator();
            while (listIterator.hasNext()) {
                WeakReference next = listIterator.next();
                if (!(next.get() == null || next.get() != imageLoadedHandler)) {
                    listIterator.remove();
                }
            }
        }
    }

    public ImageCache getImageCache() {
        return this.imageCache;
    }

    /**
     * Calls each live handler in registration order. A handler must not add or remove handlers
     * from inside the callback, since changing the ArrayList while this loop iterates it throws
     * ConcurrentModificationException.
     */
    private void dispatchImageLoaded(ImageView imageView, String url, Bitmap bitmap) {
        List<WeakReference<ImageLoadedHandler>> list = this.mLoadHandlerList;
        if (list != null) {
            for (WeakReference next : list) {
                if (next.get() != null) {
                    ((ImageLoadedHandler) next.get()).onImageLoaded(imageView, url, bitmap);
                }
            }
        }
    }

    /**
     * Same walk as dispatchImageLoaded, with the same rule against changing the list during
     * callbacks.
     */
    private void dispatchImageFailed(ImageView imageView, String url) {
        List<WeakReference<ImageLoadedHandler>> list = this.mLoadHandlerList;
        if (list != null) {
            for (WeakReference next : list) {
                if (next.get() != null) {
                    ((ImageLoadedHandler) next.get()).onImageFailedToLoad(imageView, url);
                }
            }
        }
    }

    /**
     * Same as the full overload, with appendSizeQuery set to true.
     */
    @SuppressLint({"NewApi"})
    public BitmapWorkerTask loadImage(ImageLoadingManager imageLoadingManager, String url, CommonConst.ImageDownloadSize imageDownloadSize, ImageView imageView, int reqSize, boolean useMemoryCache, int placeholderResId, boolean addToCache, String taskKey) {
        return loadImage(imageLoadingManager, url, imageDownloadSize, imageView, reqSize, useMemoryCache, placeholderResId, addToCache, taskKey, true);
    }

    /**
     * reqSize is the cache size key, useMemoryCache enables the memory lookup, placeholderResId is
     * the placeholder, addToCache is passed to the task, and appendSizeQuery appends the size query.
     */
    @SuppressLint({"NewApi"})
    public BitmapWorkerTask loadImage(ImageLoadingManager imageLoadingManager, String url, CommonConst.ImageDownloadSize imageDownloadSize, ImageView imageView, int reqSize, boolean useMemoryCache, int placeholderResId, boolean addToCache, String taskKey, boolean appendSizeQuery) {
        // placeholderResId of 0 passes this check but, as in the task, only placeholders above 0 are shown.
        if (StringHelper.isEmpty(url)) {
            // A negative placeholderResId skips both the placeholder and the failure callback, so
            // an empty url then returns null silently.
            if (placeholderResId > -1) {
                if (placeholderResId > 0) {
                    imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), placeholderResId));
                }
                dispatchImageFailed(imageView, url);
            }
            return null;
        }
        // requestUrl serves as the memory cache key, the url for the same-url check and the task's
        // url. The original url is kept for callbacks on this path.
        String requestUrl = url;
        if (appendSizeQuery) {
            requestUrl = appendSizeParam(url, imageDownloadSize);
        }
        // The key (url with size query, reqSize) matches what the task stores under.
        Bitmap bitmapFromMemCache = (this.imageCache == null || !useMemoryCache) ? null : this.imageCache.getBitmapFromMemCache(requestUrl, reqSize);
        // A pending task on the view is cancelled first, so work started for another url is
        // stopped before this bitmap is shown.
        if (bitmapFromMemCache != null) {
            cancelWork(imageView);
            imageView.setImageBitmap(bitmapFromMemCache);
            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_imgcache", "RAM hit for image " + extractImageFileName(requestUrl) + " longEdge=" + reqSize);
            }
            dispatchImageLoaded(imageView, url, bitmapFromMemCache);
        } else if (cancelPotentialWork(requestUrl, imageView)) {
            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_imgcache", "RAM hit MISSED for image " + extractImageFileName(requestUrl) + " longEdge=" + reqSize);
            }
            if (requestUrl != null) {
                // The AsyncDrawable is set before execution, so a later loadImage on the same view
                // finds this task through getBitmapWorkerTask. It also clears the old image.
                BitmapWorkerTask bitmapWorkerTask = new BitmapWorkerTask(imageView, requestUrl, reqSize, placeholderResId, addToCache, imageDownloadSize);
                imageView.setImageDrawable(new AsyncDrawable(this.mContext.getResources(), (Bitmap) null, bitmapWorkerTask));
                if (imageLoadingManager != null) {
                    // The returned task lets the caller cancel it.
                    imageLoadingManager.execute(bitmapWorkerTask, requestUrl, taskKey);
                    return bitmapWorkerTask;
                }
                // With no manager, taskKey is not used.
                ImageLoadingManager.executeUnmanaged(bitmapWorkerTask, requestUrl);
                return bitmapWorkerTask;
            }
        }
        return null;
    }

    /**
     * Inner, not static, so it can reach imageCache, processBitmap and the dispatch methods of its
     * ImageWorker.
     */
    public class BitmapWorkerTask extends ATAsyncTask<String, Void, Bitmap> {
        private boolean addToCache = true;
        final CommonConst.ImageDownloadSize downloadSize;
        final int placeholderResId;
        private final int reqSize;
        /**
         * Held weakly so a queued task does not keep its view alive. Once the view is collected,
         * canBeAborted is true and the loading steps are skipped.
         */
        private final WeakReference<ImageView> imageViewRef;
        private final String url;

        /**
         * Left empty: no handler is notified from here, and the view is left as it is.
         */
        @Override
        protected void onCancelled(Bitmap bitmap) {
        }

        /**
         * Throws RuntimeException for a null view. loadImage always passes its own view here.
         */
        public BitmapWorkerTask(ImageView imageView, String url, int reqSize, int placeholderResId, boolean addToCache, CommonConst.ImageDownloadSize imageDownloadSize) {
            if (imageView != null) {
                this.imageViewRef = new WeakReference<>(imageView);
                this.url = url;
                this.reqSize = reqSize;
                this.placeholderResId = placeholderResId;
                this.addToCache = addToCache;
                this.downloadSize = imageDownloadSize;
                return;
            }
            throw new RuntimeException("null image view");
        }

        private ImageView getImageView() {
            return this.imageViewRef.get();
        }

        private String getTagLabel() {
            ImageView imageView = getImageView();
            if (imageView != null) {
                return imageView.getTag() + " ";
            }
            return "[tag:nullImgView] ";
        }

        /**
         * True once the task is cancelled or its view has been collected.
         */
        public boolean canBeAborted() {
            return isCancelled() || getImageView() == null;
        }

        /**
         * Shows the placeholder only when it is above 0 and the view is still alive, using the
         * application context to load it.
         */
        @Override
        protected void onPreExecute() {
            if (this.imageViewRef.get() != null && this.placeholderResId > 0) {
                this.imageViewRef.get().setImageDrawable(ContextCompat.getDrawable(ImageWorker.this.mContext, this.placeholderResId));
            }
        }

        /**
         * Runs in this order: cancel check, pause, cancel check, memory cache, then a local file
         * decode or a disk cache read, then for remote urls a second pause and processBitmap, then
         * a cache store. The url comes from the field; the varargs are not read.
         */
        @Override
        protected Bitmap doInBackground(String... strArr) {
            if (isCancelled()) {
                return null;
            }
            try {
                // Any exception, including an interruption, is swallowed. The check below is what
                // stops a task cancelled during the pause.
                Thread.sleep(60);
            } catch (Exception unused) {
            }
            if (isCancelled()) {
                return null;
            }
            // Looked up again because the bitmap may have been cached after loadImage's lookup.
            // This lookup runs even when loadImage was called with useMemoryCache false.
            Bitmap bitmapFromMemCache = ImageWorker.this.imageCache != null ? ImageWorker.this.imageCache.getBitmapFromMemCache(this.url, this.reqSize) : null;
            // A url not starting with "http" is treated as a local file path
            boolean isLocalFile = this.url.toLowerCase(Locale.US).indexOf("http") != 0;
            // Neither the file decode nor the disk read happens without a cache instance, or once
            // the task is cancelled or the view is gone.
            if (bitmapFromMemCache == null && ImageWorker.this.imageCache != null && !isCancelled() && getImageView() != null) {
                if (isLocalFile) {
                    // Passes reqSize as both the width and the height bound.
                    bitmapFromMemCache = BitmapUtil.decodeSampledBitmapFromFile(this.url, this.reqSize, this.reqSize);
                } else {
                    bitmapFromMemCache = ImageWorker.this.imageCache.getBitmapFromDiskCache(this.url, this.reqSize);
                }
            }
            // Local paths never reach processBitmap, so a failed decode stays null and ends in the
            // placeholder and a failure callback.
            if (!isLocalFile) {
                if (bitmapFromMemCache == null && !isCancelled() && getImageView() != null) {
                    try {
                        Thread.sleep(ImageWorker.LOAD_DELAY_MS);
                    } catch (InterruptedException unused2) {
                    }
                }
                if (bitmapFromMemCache == null && !isCancelled() && getImageView() != null) {
                    bitmapFromMemCache = ImageWorker.this.processBitmap(this.url, this.reqSize, this, this.downloadSize);
                } else if (!isCancelled() && getImageView() == null) {
                    ATLog.e("at_imgcache", "ImageWorker attachedImageView is NULL " + getTagLabel() + ImageWorker.extractImageFileName(this.url));
                }
            }
            // Stored under the same url and reqSize key that loadImage looks up. A bitmap taken
            // from the memory cache is added again too.
            if (bitmapFromMemCache != null && ImageWorker.this.imageCache != null && this.addToCache) {
                if (ATLog.DEBUG_V_ON) {
                    ATLog.v("at_imgcache", "ImageWorker add new bmp to cache");
                }
                ImageWorker.this.imageCache.addBitmapToCache(this.url, bitmapFromMemCache, this.reqSize);
            }
            return bitmapFromMemCache;
        }

        /**
         * Has three outcomes. If the view was collected, it reports failure with a null view. If a
         * bitmap arrived, it fades the bitmap in and reports success. If the bitmap is null, it
         * shows the placeholder when it is above 0 and reports failure.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            ImageView imageView = getImageView();
            if (imageView == null) {
                if (ATLog.DEBUG_V_ON) {
                    ATLog.v("at_imgcache", "ImageWorker onPostExecute imageView is NULL " + ImageWorker.extractImageFileName(this.url) + " tag=" + getTagLabel());
                }
                ImageWorker.this.dispatchImageFailed((ImageView) null, this.url);
            } else if (bitmap != null) {
                imageView.setAlpha(0.0f);
                imageView.setImageBitmap(bitmap);
                // Fades the view from alpha 0 to 1 over 50 ms. The empty listener replaces any
                // listener left on the view's shared ViewPropertyAnimator by earlier animate()
                // calls.
                imageView.animate().alpha(1.0f).setDuration(50).setListener(new Animator.AnimatorListener() {
                    public void onAnimationStart(Animator animator) {
                    }

                    public void onAnimationRepeat(Animator animator) {
                    }

                    public void onAnimationEnd(Animator animator) {
                    }

                    public void onAnimationCancel(Animator animator) {
                    }
                }).start();
                ImageWorker.this.dispatchImageLoaded(imageView, this.url, bitmap);
            } else {
                if (ATLog.DEBUG_V_ON) {
                    ATLog.v("at_imgcache", "ImageWorker onPostExecute image is NULL " + ImageWorker.extractImageFileName(this.url) + " tag=" + getTagLabel());
                }
                if (this.placeholderResId > 0) {
                    imageView.setImageResource(this.placeholderResId);
                }
                ImageWorker.this.dispatchImageFailed(imageView, this.url);
            }
        }
    }

    /**
     * Abstract source of items by position, with getSize giving the item count.
     */
    public static abstract class ImageWorkerAdapter {
        public abstract Object getItem(int i);

        public abstract int getSize();
    }
}
