/*
 * Loads a bitmap for a URL by trying the disk cache first and otherwise downloading the bytes over
 * HTTP, storing them in the disk cache and decoding them at the requested size. processBitmap is
 * the ImageWorker hook and passes straight to downloadBitmapInRam. That method consults the
 * BitmapWorkerTask through canBeAborted twice, so work stops before the network call and again
 * before the decode. The shared ImageDiskLruCache singleton is both read and written here, and
 * every failure path ends in a null return rather than an exception.
 */
package ca.zalbezo.userapp.legacy.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

import ca.zalbezo.userapp.legacy.util.IOHelper;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.BitmapUtil;
import ca.zalbezo.utils.CommonConst;
import ca.zalbezo.utils.CrashlyticsHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

@Deprecated
@Instrumented
public class ImageFetcher extends ImageWorker {

    /**
     * The connectivity check only logs when no network is found; construction goes ahead either
     * way.
     */
    public ImageFetcher(Context context) {
        super(context);
        verifyConnection(context);
    }

    private void checkConnection(Context context) {
        if (context == null) {
            ATLog.e("at_imgcache", "checkConnection - context is null");
        } else {
            // The connectivity service is looked up through the application context.
            // getActiveNetworkInfo may return null when no network is active, and the next
            // condition treats that like a disconnected network.
            final ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            } else {
                ATLog.e("at_imgcache", "checkConnection - no connection found");
            }
        }
    }

    private void verifyConnection(Context context) {
        checkConnection(context);
    }

    /**
     * Returns the decoded bitmap, or null for an aborted task on a cache miss, an empty response,
     * a failed decode, an I/O error or an out-of-memory error. The downloaded file is cached even
     * when the task is aborted after download or the decode later fails.
     */
    public Bitmap downloadBitmapInRam(String urlString, final BitmapWorkerTask task, int reqSize, CommonConst.ImageDownloadSize density) {

        final ImageDiskLruCache cd = ImageDiskLruCache.getInstance();

        // The cache lookup is keyed by both URL and reqSize, so a hit returns without touching the
        // task or the network.
        Bitmap bitmap = cd.get(urlString, reqSize);
        if (bitmap != null) {
            // Bitmap found in cache
            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_imgcache", "downloadBitmap - found in cache - " + ImageWorker.extractImageFileName(urlString));
            }
            return bitmap;
        }

        // This check comes only after the cache miss, so an aborted task can still be served from
        // cache but never starts a download.
        if (task.canBeAborted()) {
            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_imgcache", "downloadBitmapInRam no cache hit, the view is gone, discard before hitting server");
            }
            return null;
        }

        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_imgcache", "downloadBitmap - downloading - " + ImageWorker.extractImageFileName(urlString));
        }

        HttpURLConnection urlConnection = null;
        BufferedInputStream in = null;
        ByteArrayOutputStream out = null;

        try {
            final URL url = new URL(urlString);
            // The connection is wrapped by the New Relic instrumentation before the stream is
            // opened, so the request is reported to that agent.
            urlConnection = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
            in = new BufferedInputStream(urlConnection.getInputStream(), IOHelper.NETWORK_IO_BUFFER_LEN);

            // density.bufferSize() is only the initial capacity and the stream grows if the image
            // is larger. Bytes are copied in NETWORK_IO_BUFFER_LEN chunks until read returns -1.
            out = new ByteArrayOutputStream(density.bufferSize());
            byte[] buff = new byte[IOHelper.NETWORK_IO_BUFFER_LEN];
            int read = 0;
            while ((read = in.read(buff)) != -1) {
                out.write(buff, 0, read);
            }

            try {
                out.flush();
            } catch (IOException e) {
                ATLog.e("at_imgcache", e.toString());
            }

            byte[] imageData = out.toByteArray();

            // Setting out to null after a successful close keeps the finally block from closing it
            // a second time.
            try {
                out.close();
                out = null;
            } catch (IOException e) {
                ATLog.e("at_imgcache", "Error in downloadBitmap - " + e);
            }

            if (imageData != null && imageData.length > 0) {

                // store the downloaded jpeg in the disk cache
                final Pair<String, String> paths = cd.createFilePath(urlString);
                // paths.first is the file the JPEG bytes are written to, and paths.second is the
                // key under which that file is registered. If either is missing, the bytes skip
                // the cache but are still decoded.
                if (paths.second != null && paths.first != null) {
                    final File cacheFile = BitmapUtil.writeJpegBytesIntoFile(imageData, paths.first);
                    if (cacheFile != null) {
                        ImageDiskLruCache.getInstance().put(paths.second, cacheFile);
                    } else {
                        ATLog.e("at_imgcache", "downloadBitmap - could not save jpeg bytes to cacheFile");
                    }
                } else {
                    ATLog.e("at_imgcache", "downloadBitmap - could not create file path");
                }

                // This is the second abort check: the download is already done and cached, so only
                // the decode is skipped.
                if (task.canBeAborted()) {
                    if (ATLog.DEBUG_V_ON) {
                        ATLog.v("at_imgcache", "downloadBitmapInRam after download, the view is gone, discard before decode");
                    }
                    return null;
                }

                // reqSize is passed as both the width and the height target.
                bitmap = BitmapUtil.decodeByteArray(imageData, reqSize, reqSize);

                if (bitmap != null) {
                    return bitmap;
                } else {
                    ATLog.e("at_imgcache", "downloadBitmap - after decodeByteArray result is null - " + ImageWorker.extractImageFileName(urlString));
                    return null;
                }
            }

        } catch (final IOException e) {
            // File not found is not logged as an error.
            if (!(e instanceof FileNotFoundException)) {
                ATLog.e("at_imgcache", "Error in downloadBitmap - " + e);
            }
        } catch (final OutOfMemoryError e) {
            CrashlyticsHelper.logError("downloadBitmapInRam out of memmory ", new Exception(e));
            ATLog.e("at_imgcache", "Error in downloadBitmap - " + e);
        } finally {
            // Cleanup runs on every path, including the early returns inside the try, so the
            // connection is disconnected and both streams are closed whatever happened.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ATLog.e("at_imgcache", "Error in downloadBitmap - " + e);
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (final Exception e) {
                    ATLog.e("at_imgcache", e);
                }
            }
        }
        // Reached when the body was empty or when an IOException or OutOfMemoryError was caught.
        return null;
    }

    @Override
    protected Bitmap processBitmap(String urlString, int reqSize, BitmapWorkerTask bitmapWorkerTask, CommonConst.ImageDownloadSize density) {
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_imgcache", "processBitmap - " + urlString);
        }
        return downloadBitmapInRam(urlString, bitmapWorkerTask, reqSize, density);
    }

}
