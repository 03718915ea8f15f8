/*
 * Context and package helpers: find the hosting activity, read package info on any API level, and
 * split a Uri's query into a map.
 */
package ca.zalbezo.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat

/** The activity this context is or wraps, or null when it wraps none. */
tailrec fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext?.getActivity()
    else -> null
}

/**
 * Flags are zero on both paths. A package that isn't installed makes the call throw
 * NameNotFoundException.
 */
@Suppress("DEPRECATION")
fun PackageManager.packageInfo(packageName: String): PackageInfo =
    if (Build.VERSION.SDK_INT >= 33) getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
    else getPackageInfo(packageName, 0)

/**
 * The long version code is truncated to Int, which drops its upper 32 bits.
 */
fun PackageInfo.getVersionCodeSimple(): Int = PackageInfoCompat.getLongVersionCode(this).toInt()

/** Each query parameter's first value by name. */
val Uri.queryParameters: Map<String, String>
    get() = queryParameterNames.associateWith { getQueryParameter(it).orEmpty() }
