package ca.zalbezo.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

@Instrumented
object BitmapUtil {

    private val sampleSizes = intArrayOf(2, 4, 8, 16, 32)

    // file lock
    private val lock = Any()

    @JvmStatic
    fun decodeByteArray(jpegBytes: ByteArray, reqWidth: Int, reqHeight: Int): Bitmap? {
        // The first pass sets inJustDecodeBounds, so it only fills outWidth and outHeight and
        // returns no bitmap. The sample size is then computed from those bounds before the real
        // decode.
        val options = BitmapFactory.Options().apply {

            inJustDecodeBounds = true
        }

        // Calculate inSampleSize
        BitmapFactoryInstrumentation.decodeByteArray(jpegBytes, 0, jpegBytes.size, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false

        var decodedBitmap: Bitmap?
        try {
            // A failed or unsupported decode returns null. Running out of memory is caught below,
            // so both cases give the caller null instead of a crash.
            decodedBitmap = BitmapFactoryInstrumentation.decodeByteArray(jpegBytes, 0, jpegBytes.size, options)
            if (decodedBitmap == null) {
                ATLog.e("at_imgcache", "decodeByteArray gets null")
            }
        } catch (error: OutOfMemoryError) {
            ATLog.e("at_imgcache", error)
            decodedBitmap = null
        }

        return decodedBitmap
    }

    @JvmStatic
    fun decodeSampledBitmapFromFile(filename: String?, reqWidth: Int, reqHeight: Int): Bitmap? {
        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options().apply {

            inJustDecodeBounds = true
        }
        // This is a bounds-only pass, like the one in decodeByteArray. A null or unreadable
        // filename leaves outWidth and outHeight unset for calculateInSampleSize.
        BitmapFactoryInstrumentation.decodeFile(filename, options)

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        val decodedBitmap: Bitmap?
        try {
            // An out-of-memory error returns null. Any other decode failure also shows up as null
            // from decodeFile.
            decodedBitmap = BitmapFactoryInstrumentation.decodeFile(filename, options)
        } catch (error: OutOfMemoryError) {
            ATLog.e("at_imgcache", error)
            return null
        }

        return decodedBitmap
    }

    /**
     * write JPEG into file
     *
     * @param jpegBytes : to be written bytes
     * @param filePath  : file path to be written
     * @return file
     */
    @JvmStatic
    fun writeJpegBytesIntoFile(jpegBytes: ByteArray?, filePath: String): File? {
        var fos: FileOutputStream? = null
        // All writers share one lock, so one caller's exists check and write finish before
        // another's starts. Only one caller creates a given path.
        synchronized(lock) {
            try {
                val file = File(filePath)
                // An existing file is returned as is and never overwritten, even if jpegBytes
                // differ.
                if (file.exists()) {
                    if (ATLog.DEBUG_V_ON) {
                        ATLog.v("at_imgcache", "writeJpegBytesIntoFile file $filePath already exists")
                    }
                    return file
                }
                try {
                    fos = FileOutputStream(file)
                    // A null jpegBytes throws NullPointerException here, and the IOException
                    // handler below does not catch it.
                    fos!!.write(jpegBytes!!)
                    fos!!.flush()
                    return file
                } finally {
                    try {
                        // The stream is closed whether or not write or flush threw. A close
                        // failure is only logged and does not change the returned file.
                        fos?.close()
                    } catch (e: IOException) {
                        ATLog.e("at_imgcache", e)
                    }

                }
            } catch (e: IOException) {
                // Any IOException from opening or writing returns null. A partly written file may
                // still be left at filePath.
                return null
            }

        }
    }

    /**
     * Images no larger than the requested size on both edges keep 1. For example, 1000x1000
     * requested at 500x100 starts at round(1000/500) = 2. It then climbs to 5, where 1,000,000/25
     * = 40,000 pixels is within 1.2*50,000. Finally 5 rounds up to 8.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        // The starting ratio uses the shorter edge: height for landscape, width for portrait or
        // square. For example, 4000x3000 at 800x600 gives round(3000/600) = 5.
        if (height > reqHeight || width > reqWidth) {

            if (width > height) {
                inSampleSize = (height.toFloat() / reqHeight).roundToInt()
            } else {
                inSampleSize = (width.toFloat() / reqWidth).roundToInt()
            }

            // Set a size for our potential image that is approx 20% above the requested width/height
            val inputPixels = (width * height).toFloat()
            val desiredPixels = 1.2f * (reqWidth * reqHeight)
            var updated = false

            var currentPixelCount = inputPixels / (inSampleSize * inSampleSize)
            // The sample size grows one step at a time until the decoded pixel count is at most
            // 1.2 times the requested area.
            while (currentPixelCount > desiredPixels) {
                inSampleSize++
                updated = true
                currentPixelCount = inputPixels / (inSampleSize * inSampleSize)
            }

            if (updated) {

                if (inSampleSize < 2) {
                    inSampleSize = 2 // An adjusted sample size is never below 2
                } else {
                    // A size that was raised strictly between two entries of sampleSizes snaps up
                    // to the next one, so 5 becomes 8. Exact powers of two and values of 32 or
                    // more stay unchanged.
                    for (i in 0 until sampleSizes.size - 1) {
                        if (sampleSizes[i] < inSampleSize) {
                            if (inSampleSize < sampleSizes[i + 1]) {
                                inSampleSize = sampleSizes[i + 1]
                                break
                            }
                        }
                    }
                }

            }

        }

        return inSampleSize
    }

    /**
     * Helper method that gets the dimensions of a bitmap resource and then determines the appropriate `inSampleSize`
     * value and then decodes and scales the bitmap in a memory-efficient manner.
     *
     * @param res       Resources object with which to lookup the input stream.
     * @param resId     Resource identifier of the desired drawable.
     * @param reqWidth  Requested width of the bitmap.
     * @param reqHeight Requested height of the bitmap.
     * @return Scaled bitmap.
     */
    fun decodeSampledBitmapFromResource(res: Resources?, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap {
        val options = BitmapFactory.Options().apply {

            inJustDecodeBounds = true
        }

        // This is a bounds-only pass. The second decodeResource call below does the real decode
        // with the computed sample size.
        BitmapFactoryInstrumentation.decodeResource(res, resId, options)

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

        options.inJustDecodeBounds = false
        return BitmapFactoryInstrumentation.decodeResource(res, resId, options)
    }

    fun rotateBitmap(bitmap: Bitmap?, degreeOfRotation: Int): Bitmap? {
        if (bitmap != null) {
            val matrix = Matrix()
            matrix.postRotate(degreeOfRotation.toFloat())
            try {
                // The bitmap is rotated about its origin with filtering. A null input or running
                // out of memory returns null.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            } catch (error: OutOfMemoryError) {
                ATLog.e("at_data", error)
            }

        }

        return null
    }

}
