/*
 * Builds and launches one chooser that offers image picking and, when a camera app resolves,
 * taking a photo into a temporary file shared through a FileProvider. choosePhoto prepares both
 * intents and starts the chooser through SessionTracker. It returns the file path so the caller
 * can read the capture once the result arrives.
 */
package ca.zalbezo.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateFormat

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.core.content.FileProvider

import ca.zalbezo.android.SessionTracker

import java.io.File
import java.io.IOException
import java.util.Calendar

/**
 * The timestamp prefix plus createTempFile's random part keeps names distinct; a null external
 * directory falls back to the system temp directory.
 */
@Throws(IOException::class)
private fun Context.createImageFile(): File {
    // Create an image file name
    val timeStamp: String = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance()).toString()
    val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    return File.createTempFile(
        "JPEG_${timeStamp}_", /* prefix */
        ".jpg", /* suffix */
        storageDir, /* directory */
    )
}

/**
 * Returns null when no camera app resolves or the file can't be created; the capture intent is
 * still offered then, but without EXTRA_OUTPUT.
 */
fun choosePhoto(activity: Activity, title: String, resultLauncher: ActivityResultLauncher<Intent>): String? {
    var photoFileUri: String? = null

    // captureIntent camera app
    val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
        takePictureIntent.resolveActivity(activity.packageManager)
            ?.also {
                // Create the File where the photo should go
                val photoFile: File? = try {
                    activity.createImageFile()
                } catch (ex: IOException) {
                    // Error occurred while creating the File
                    ATLog.e("at_bmp", "Image file creation failed", ex)
                    null
                }
                // Continue only if the File was successfully created
                photoFile?.also {
                    // The authority must match a FileProvider declared for the app, or
                    // getUriForFile throws.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        activity,
                        "${activity.packageName}.fileprovider",
                        it,
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    // return the path of the file to the caller
                    photoFileUri = "file:${it.absolutePath}"
                }
            }
    }

    // galleryIntent for photo
    val chooserIntent = Intent(Intent.ACTION_CHOOSER).also { intent ->
        if (isPhotoPickerAvailable()) {
            Intent(MediaStore.ACTION_PICK_IMAGES).apply {
                type = "image/*"
                intent.putExtra(Intent.EXTRA_INTENT, this)
            }
        } else {
            Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "image/*"
                intent.putExtra(Intent.EXTRA_INTENT, this)
            }
        }
    }

    // Show the chooser dialog
    chooserIntent.run {
        putExtra(Intent.EXTRA_TITLE, title)
        // Listing the camera intent beside the picker lets one dialog offer both.
        putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(captureIntent))
        SessionTracker.startActivityForResult(activity, this, resultLauncher)
    }
    return photoFileUri
}

/**
 * Whether the system photo picker is available (API 33 and above).
 */
@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.TIRAMISU)
fun isPhotoPickerAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
