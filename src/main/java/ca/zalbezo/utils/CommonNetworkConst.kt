/*
 * Holds header names and values for web service requests and builds the user agent string.
 * getWebServiceUserAgent joins device brand and model, the OS text from CommonConst.fullOSVersion
 * and the app version from the package manager, with pipes between them.
 */
package ca.zalbezo.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import kotlin.jvm.JvmStatic

/**
 * Class for Web service related constants
 */
object CommonNetworkConst {

    const val HEADER_PRIVATE_CAT_ID = "catId"
    const val HTTP_HEADER_USER_AGENT = "User-Agent"
    const val HTTP_HEADER_PLATFORM = "Platform"
    const val HTTP_HEADER_OPTIMIZELY_ATTRIBUTES = "OptimizelyAttributes"
    const val HTTP_HEADER_OPTIMIZELY_USERID = "OptimizelyUserId"
    const val HTTP_HEADER_MRE_SSO_USER_NAME = "Username"
    const val HTTP_HEADER_CONTENT_TYPE = "Content-Type"
    const val CONTENT_TYPE_JSON = "application/json; charset=utf-8"
    const val AUTHORIZATION = "Authorization"
    const val BASIC_FOR_AUTHORIZATION = "Basic "
    const val ACCEPT_LANGUAGE = "Accept-Language"
    const val EN_CA_LANGUAGE = "en-ca"
    const val FR_CA_LANGUAGE = "fr-ca"
    const val UTM_SOURCE_KEY = "utm_source"
    const val UTM_SOURCE_VALUE = "android-webview"
    /**
     * Resolved at compile time from the key and value, giving "utm_source=android-webview".
     */
    const val UTM_SOURCE_ANDROID_WEB_VIEW = UTM_SOURCE_KEY + "=" + UTM_SOURCE_VALUE
    const val GOOGLE_ANALYTICS_CLIENT_ID = "gacid"

    /**
     * Constructs user agent strings.
     *
     * @param context NonNull [Context] object for the request.
     * @return Returns user agent string.
     */

    @JvmStatic
    fun getWebServiceUserAgent(context: Context): String {
        //Return both brand and model
        val deviceManufacturer = Build.BRAND + " " + Build.MODEL
        val os = CommonConst.fullOSVersion

        val manager = context.packageManager
        var appVersion: String
        try {
            val info = manager.getPackageInfo(
                context.packageName, 0
            )
            // Joins versionName and versionCode with a dot, so "5.2" and 120 give "5.2.120".
            appVersion = info.versionName + "." + info.versionCode
        } catch (error: PackageManager.NameNotFoundException) {
            // A failed lookup is sent to CrashlyticsHelper and leaves the version empty, so the
            // result ends with a trailing pipe.
            CrashlyticsHelper.logException(error)
            appVersion = ""
        }

        // Example result is "Brand Model|Android 13|5.2.120".
        return deviceManufacturer + "|" + os + "|" + appVersion
    }
}
