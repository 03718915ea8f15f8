/*
 * Keeps one process-wide in-memory bitmap cache keyed by image URL plus requested size, next to
 * the shared ImageDiskLruCache used for disk lookups. getInstance builds the single instance on
 * its first call from the given or default parameters; later calls ignore their parameters.
 * addBitmapToCache stores only in memory, while disk reads go through getBitmapFromDiskCache to
 * ImageDiskLruCache. Each public instance method is synchronized on the cache object.
 */
package ca.zalbezo.userapp.legacy.imagecache;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;

@SuppressWarnings("deprecation")
@Deprecated
public class ImageCache {
    /**
     * 2 * 1024 * 1024 = 2,097,152, the default memory budget in bytes.
     */
    private static final int DEFAULT_MEM_CACHE_SIZE = 1024 * 1024 * 2;

    private static final boolean DEFAULT_MEM_CACHE_ENABLED = true;
    private static final boolean DEFAULT_DISK_CACHE_ENABLED = true;
    private static final boolean DEFAULT_CLEAR_DISK_ON_INIT = false;

    /**
     * 30 * 1024 * 1024 = 31,457,280; ImageDiskLruCache starts trimming once its byte total reaches
     * this value.
     */
    public static final int DEFAULT_DISK_CACHE_SIZE = 1024 * 1024 * 30;

    private static ImageCache instance;
    /**
     * Left null when the memory cache is disabled; the disk field is likewise null when the disk
     * cache is disabled.
     */
    private ImageLruCache<CacheKey, Bitmap> memCache;
    private ImageDiskLruCache diskCache;

    private ImageCache(ImageCacheParams cacheParams) {
        initCaches(cacheParams);
    }

    /**
     * The disk cache is the shared ImageDiskLruCache singleton, so clearing on init deletes the
     * files for every user of it. Overriding sizeOf makes the LruCache budget count getBitmapSize
     * per bitmap instead of the default of one unit per entry.
     */
    private synchronized void initCaches(ImageCacheParams cacheParams) {
        if (ImageCacheParams.isDiskCacheEnabled(cacheParams)) {
            diskCache = ImageDiskLruCache.getInstance();
            if (ImageCacheParams.isClearDiskOnInit(cacheParams)) {
                diskCache.clearCache();
            }
        }

        if (ImageCacheParams.isMemCacheEnabled(cacheParams)) {
            memCache = new ImageLruCache<CacheKey, Bitmap>(ImageCacheParams.getMemCacheSize(cacheParams)) {
                @Override
                protected int sizeOf(CacheKey key, Bitmap bitmap) {
                    return AndroidUtils.getBitmapSize(bitmap);
                }
            };
        }
    }

    /**
     * Only the first call's parameters take effect; a null argument on that call means defaults.
     */
    public static synchronized ImageCache getInstance(ImageCacheParams cacheParams) {
        if (instance == null) {
            if (cacheParams == null) {
                cacheParams = new ImageCacheParams();
            }
            instance = new ImageCache(cacheParams);
        }

        return instance;
    }

    /**
     * A square bitmap of 400 by 400 is exactly 160000 pixels and is kept, while 401 by 400 is
     * skipped. A bitmap already cached under the same key is kept and the new one dropped.
     */
    public synchronized void addBitmapToCache(String key, Bitmap bitmap, int imageSize) {
        // skip bitmaps larger than 160000 pixels
        if ((key == null) || (bitmap == null) || (bitmap.getWidth() * bitmap.getHeight() > 160000)) {
            return;
        }

        // Combining URL and size keeps the same image at different requested sizes as separate
        // entries.
        CacheKey memKey = new CacheKey(key, imageSize);
        // Add to memory cache
        if (memCache != null && memCache.get(memKey) == null) {
            try {
                memCache.put(memKey, bitmap);
            } catch (OutOfMemoryError e) {
                // An out-of-memory error while storing is logged and the bitmap is simply not
                // cached.
                ATLog.e("at_data", e);
            }
        }
    }

    public synchronized void clearCaches() {
        diskCache.clearCache();
        memCache.evictAll();
    }

    public synchronized void clearMemCaches() {
        ATLog.d("at_imgcache", "++++ clear in memory cache image cache ++++");
        memCache.evictAll();
    }

    public static class ImageCacheParams {
        /**
         * Memory budget in the same units as AndroidUtils.getBitmapSize, in bytes per the
         * constructor's documentation.
         */
        private int memCacheSize;

        private boolean memCacheEnabled;
        private boolean diskCacheEnabled;
        private boolean clearDiskOnInit;

        /**
         * Create a set of image cache parameters with default values that can be provided to
         * {@link ImageCache#getInstance(ImageCacheParams)}
         */
        public ImageCacheParams() {
            memCacheSize = DEFAULT_MEM_CACHE_SIZE;
            memCacheEnabled = DEFAULT_MEM_CACHE_ENABLED;
            diskCacheEnabled = DEFAULT_DISK_CACHE_ENABLED;
            clearDiskOnInit = DEFAULT_CLEAR_DISK_ON_INIT;
        }

        /**
         * Create a set of image cache parameters that can be provided to
         * {@link ImageCache#getInstance(ImageCacheParams)}
         * @param memCacheSize Memory cache size in bytes.
         * @param memCacheEnabled Whether the memory cache is used.
         * @param diskCacheEnabled Whether the disk cache is used.
         * @param clearDiskOnInit Whether the disk cache is cleared on creation.
         */
        public ImageCacheParams(int memCacheSize, boolean memCacheEnabled,
                boolean diskCacheEnabled, boolean clearDiskOnInit) {
            this.memCacheSize = memCacheSize;

            this.memCacheEnabled = memCacheEnabled;
            this.diskCacheEnabled = diskCacheEnabled;
            this.clearDiskOnInit = clearDiskOnInit;
        }

        static boolean isClearDiskOnInit(ImageCacheParams cacheParams) {
            return cacheParams.clearDiskOnInit;
        }

        static boolean isDiskCacheEnabled(ImageCacheParams cacheParams) {
            return cacheParams.diskCacheEnabled;
        }

        static int getMemCacheSize(ImageCacheParams cacheParams) {
            return cacheParams.memCacheSize;
        }

        static boolean isMemCacheEnabled(ImageCacheParams cacheParams) {
            return cacheParams.memCacheEnabled;
        }
    }

    static class ImageLruCache<K, V> extends LruCache<K, V> {

        public ImageLruCache(int maxSize) {
            super(maxSize);
        }
    }

    private static class CacheKey {
        /**
         * Built as URL, colon, size, so a URL "a" at size 300 becomes "a:300"; equals and hashCode
         * both use this string.
         */
        private String key;

        public CacheKey(String imageUrl, int imageSize) {
            key = imageUrl + ":" + imageSize;
        }

        @Override
        public boolean equals(Object obj) {

            // isInstance is false for null, so comparing with null returns false.
            if (!CacheKey.class.isInstance(obj)) {
                return false;
            } else {
                return this.key.equals(((CacheKey) obj).key);
            }
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }

        @Override
        public String toString() {
            return key;
        }
    }

    /**
     * Returns null when the disk cache is disabled or the disk cache has no readable file for this
     * URL.
     */
    public synchronized Bitmap getBitmapFromDiskCache(String imageUrl, int imageSize) {
        if (diskCache != null) {
            return diskCache.get(imageUrl, imageSize);
        }
        return null;
    }

    /**
     * Checks memory only and does not fall through to disk; callers try getBitmapFromDiskCache
     * themselves on a miss.
     */
    public synchronized Bitmap getBitmapFromMemCache(String imageUrl, int imageSize) {
        if (memCache != null) {
            CacheKey cacheKey = new CacheKey(imageUrl, imageSize);
            Bitmap memCachedBitmap = memCache.get(cacheKey);
            if (memCachedBitmap != null) {
                return memCachedBitmap;
            }
        }
        return null;
    }
}
