/*
 * Tracks JPEG files in an app cache directory as an access-ordered map from the SHA-1 hash of a
 * key to a file path, with a running byte total that drives trimming. The singleton registers for
 * media-mount broadcasts and rescans the directory when storage mounts. initCacheDirectory sets
 * mediaAvailable, and the public instance methods return early or empty while it is false. Lookups
 * that miss the map check the file system and register any file found, so a file written to a path
 * from createFilePath becomes an entry on its next lookup.
 */
package ca.zalbezo.userapp.legacy.imagecache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.util.Pair;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.BitmapUtil;
import ca.zalbezo.utils.StringHelper;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("deprecation")
@Deprecated
public class ImageDiskLruCache {
    /**
     * A single trim removes at most 20 of the least recently used files, so the total can stay
     * above the limit until later puts trim again.
     */
    private static final int TRIM_BATCH_SIZE = 20;
    private static final int INITIAL_CAPACITY = 32;
    private static final float LOAD_FACTOR = 0.75f;

    private static ImageDiskLruCache instance;
    /**
     * Running byte total of registered files; raised when files are registered, lowered by
     * trimming, and reset by clearCache.
     */
    private int cacheSize = 0;
    /**
     * Access order is on, so each get moves an entry to the end and iteration starts at the least
     * recently used file. Compound steps lock on the map itself, which is the lock synchronizedMap
     * uses.
     */
    private final Map<String, String> lruEntries = Collections.synchronizedMap(new LinkedHashMap<String, String>(INITIAL_CAPACITY, LOAD_FACTOR, true));
    private MediaMountReceiver mediaReceiver = null;
    /**
     * False until the cache directory exists and is writable; while false, lookups return nothing
     * and writes are skipped.
     */
    private boolean mediaAvailable = false;

    private static void reinitCacheDirectory(ImageDiskLruCache imageDiskCache) {
        imageDiskCache.initCacheDirectory();
    }

    private class MediaMountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
                if (ATLog.DEBUG_V_ON)
                    ATLog.v("at_imgcache", "***=== media mounted receiver received event ===***" + action);
                reinitCacheDirectory(getInstance());
            }
        }
    }

    private File cacheDir;

    /**
     * Media-mount broadcasts carry a file: URI, so the filter needs the file data scheme to match
     * them.
     */
    private ImageDiskLruCache() {
        mediaReceiver = new MediaMountReceiver();
        cacheDir = null;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addDataScheme("file");
        ATApp.getApp().registerReceiver(mediaReceiver, intentFilter);
        initCacheDirectory();
    }

    /**
     * Needs cacheDir already set; hash "abc" maps to "abc.jpg" inside the cache directory.
     */
    private String getFilePath(String key) {
        return cacheDir.getAbsolutePath() + File.separator + key + ".jpg";
    }

    private synchronized void initCacheDirectory() {
        File cacheRootDir = ATApp.getApp().getImageCacheRootDir();
        if (cacheRootDir == null) {
            mediaAvailable = false;
            return;
        }
        // The cache directory is a named folder under the app's image cache root; a null root
        // marks media unavailable and keeps the previous directory.
        cacheDir = new File(cacheRootDir.getPath() + File.separator + ATApp.getApp().getImageCacheFolderName());
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        mediaAvailable = cacheDir.isDirectory() && cacheDir.canWrite();
        loadDirectory();
    }

    /**
     * Rescans the directory, keeping entries already known and adding new .jpg files with their
     * sizes, then trims once.
     */
    private void loadDirectory() {
        if (!mediaAvailable) {
            ATLog.w("--- image cache loadDirectory(), media is not available ---");
            return;
        }

        long stTime = System.currentTimeMillis();

        final File[] cacheFiles = cacheDir.listFiles();
        if (cacheFiles == null) {
            ATLog.e("at_data", "ImageDiskLruCache loadDirectory listFiles is null.");
            return;
        }
        String filename = "";
        for (final File f : cacheFiles) {
            filename = f.getName();
            if (filename.contains(".jpg") && f.exists()) {
                // getName holds no separator, so lastIndexOf gives -1 and the substring starts at
                // 0: "abc.jpg" becomes the key "abc".
                String filenameExt = filename.substring(filename.lastIndexOf(File.separatorChar) + 1, filename.lastIndexOf('.'));
                synchronized(lruEntries) {
                    if (!lruEntries.containsKey(filenameExt)) {
                        lruEntries.put(filenameExt, f.getAbsolutePath());
                        cacheSize += f.length();
                    }
                }
            }
        }
        trimDiskCache();

        long finishTime = System.currentTimeMillis();
        ATLog.e("at_imgcache", ">>>>>>>>>>>> Img disk LRU cache loadDirectory time: " + (finishTime - stTime) + " filesNum="+cacheFiles.length);
    }

    private void registerExistingFile(String key, String file) {
        put(key, new File(file));
    }

    private void trimDiskCache() {
        // Trimming starts at the limit itself: a total of exactly 31,457,280 bytes already
        // triggers it.
        if (cacheSize < ImageCache.DEFAULT_DISK_CACHE_SIZE) {
            return;
        }

        for (int i=0; i < TRIM_BATCH_SIZE; i++) {
            // A fresh iterator each pass takes the current eldest entry, then the entry is removed
            // from the map, its file deleted and its length subtracted.
            Iterator<Map.Entry<String, String>> iterator = lruEntries.entrySet().iterator();
            if (iterator.hasNext()) {
                final Map.Entry<String, String> entry = iterator.next();
                final File file = new File(entry.getValue());
                final long fileSize = file.length();

                lruEntries.remove(entry.getKey());
                file.delete();
                cacheSize -= fileSize;

                if (ATLog.DEBUG_V_ON) ATLog.v("at_imgcache", "trimDiskCache - Removed cache file, " + file + ", " + fileSize);
            }
            else {
                break;
            }
        }
    }

    public static synchronized ImageDiskLruCache getInstance() {
        if (instance == null) {
            instance = new ImageDiskLruCache();
        }
        return instance;
    }

    /**
     * Resets the map and the byte total, then deletes the files in the directory.
     */
    public void clearCache() {
        if (!mediaAvailable) {
            ATLog.w("--- image cache clearCache(), media is not available ---");
            return;
        }
        lruEntries.clear();
        cacheSize = 0;
        clearCache(cacheDir);
    }

    /**
     * Looks up the SHA-1 of the key; a file found on disk but missing from the map is registered
     * through put before returning true.
     */
    public boolean containsKey(String key) {
        if (!mediaAvailable) {
            ATLog.w("--- image cache containsKey(), media is not available ---");
            return false;
        }
        String hash = StringHelper.SHA1(key);

        if (lruEntries.containsKey(hash)) {
            return true;
        }
        // if could not find key from map, check file system.
        String filePath = cacheDir.getAbsolutePath() + File.separator + hash + ".jpg";
        File file = new File(filePath);
        if (file.exists()) {
            registerExistingFile(hash, filePath);
            return true;
        }
        return false;
    }

    /**
     * Returns the target file path and the hash key, or two nulls while media is unavailable. It
     * neither creates the file nor registers it.
     */
    public Pair<String, String> createFilePath(String key) {
        if (!mediaAvailable) {
            ATLog.w("--- image cache createFilePath(): is not writable ---");
            return new Pair<String, String>(null, null);
        }
        String hash = StringHelper.SHA1(key);
        String filePath = getFilePath(hash);

        return new Pair<String, String>(filePath, hash);
    }

    /**
     * Decodes the file sampled to imageSize in both dimensions. Holding the map lock keeps the
     * lookup and any registration of an unlisted file together, and the map read also refreshes
     * the entry's access order.
     */
    public Bitmap get(String key, int imageSize) {
        if (key == null) {
            return null;
        }
        if (!mediaAvailable) {
            ATLog.w("--- image cache get(), media is not available ---");
            return null;
        }
        Bitmap bitmap = null;
        String hash = StringHelper.SHA1(key);

        synchronized (lruEntries) {
            File file;

            final String filePath = lruEntries.get(hash);
            if (filePath != null) {
                if (ATApp.isManifestDebuggable() && ATLog.DEBUG_V_ON) ATLog.v("at_imgcache", "Disk cache hit");
                bitmap = BitmapUtil.decodeSampledBitmapFromFile(filePath, imageSize, imageSize);
            } else {
                String existingFile = getFilePath(hash);

                file = new File(existingFile);
                if (file.exists()) {
                    registerExistingFile(hash, existingFile);

                    if (ATApp.isManifestDebuggable() && ATLog.DEBUG_V_ON) ATLog.v("at_imgcache", "Disk cache hit (existing file)");
                    bitmap = BitmapUtil.decodeSampledBitmapFromFile(existingFile, imageSize, imageSize);
                }
            }
        }

        return bitmap;
    }

    /**
     * The key must appear in the file's absolute path after its first character or a
     * RuntimeException is thrown; "abc" in a path ending in "abc.jpg" passes. A missing file is
     * ignored, and a key already present is not counted twice.
     */
    public void put(String key, File file) {
        if (!mediaAvailable) {
            ATLog.w("--- image cache put(), media is not available ---");
            return;
        }

        if (file.getAbsolutePath().indexOf(key) <= 0) {
            throw new RuntimeException("Inavlid image cache key");
        }

        if (!file.exists()) {
            return;
        }

        synchronized(lruEntries) {
            final String existing = lruEntries.get(key);
            if (existing == null) {
                lruEntries.put(key, file.getAbsolutePath());
                cacheSize += file.length();
                trimDiskCache();
            }
        }
    }

    /**
     * Deletes only the direct children of the directory; a directory that does not exist is left
     * alone.
     */
    public static void clearCache(File cacheDir) {
        if (!cacheDir.exists()) {
            return;
        }
        final File[] files = cacheDir.listFiles();
        if (files == null) {
            ATLog.e("at_data", "ImageDiskLruCache clearCache listFiles is null.");
            return;
        }
        for (int i = 0; i < files.length; i++) {
            files[i].delete();
        }
    }
}
