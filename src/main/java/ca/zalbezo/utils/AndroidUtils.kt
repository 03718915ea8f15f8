/*
 * Collects stateless Android helpers for connectivity, unit conversion, locale checks, keyboards,
 * toasts, progress dialogs, activity launches and diagnostic logging. The only shared state is the
 * last toast shown through showOneToast, which the next call cancels. Most toast paths run through
 * showToast(Toast), which lengthens the duration when ATLog reports debug mode, and activity
 * launches build an Intent and hand it to SessionTracker.startActivity with the context cast to an
 * Activity. Locale helpers compare LocaleType values against the default Locale, and the bundle
 * helpers measure a Bundle by parceling it before reporting oversized ones through
 * CrashlyticsHelper and ATLog.
 */
package ca.zalbezo.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.os.Parcel
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Toast

import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment

import ca.zalbezo.android.SessionTracker
import ca.zalbezo.utils.locale.LocaleType

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.MalformedURLException
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URL
import java.net.UnknownHostException
import java.util.Arrays
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

object AndroidUtils {
    /**
     * Held only by showOneToast so each call can cancel the previous toast before showing the
     * next.
     */
    private var lastToast: Toast? = null

    /**
     * With integer math the threshold below is 1048576 * 2 / 5 = 419430 bytes, the limit
     * reportLargeBundleIfNeeded compares against.
     */
    private const val BYTES_PER_MEGABYTE = 1024 * 1024
    // 0.4 MB
    private const val MAX_BUNDLE_BYTES = BYTES_PER_MEGABYTE * 2 / 5

    /**
     * Flags for an updatable, immutable pending intent.
     */
    @get:JvmStatic
    val pendingIntentFlag: Int
        get() = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    /**
     * Copies the context's configuration before setting the locale, so the context's own resources
     * keep their locale; only contexts created from the copy see the new one.
     */
    private fun createLocalizedConfiguration(
        context: Context,
        localeType: LocaleType
    ): Configuration {
        val configuration = Configuration(context.resources.configuration)
        val locale = Locale(localeType.value)
        configuration.setLocale(locale)
        return configuration
    }

    /**
     * Show a long toast message on activity.
     */
    private fun showToastOnActivity(
        activity: Activity,
        stringResource: String?
    ) {
        showToast(activity, stringResource, Toast.LENGTH_LONG)
    }

    /**
     * Check network connection
     */
    @JvmStatic
    fun checkConnection(context: Context?): Boolean {
        // A null context counts as offline. Otherwise the result is true while the active network
        // is connected or still connecting, and false when there is no active network.
        if (context == null) {
            return false
        }
        val manager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        return info != null && info.isConnectedOrConnecting
    }

    /**
     * Scales by the display density: at density 2.0, 16dp becomes 32.0px. The context must be
     * non-null.
     */
    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context?): Float {
        val metrics = DeviceUtils.getDisplayMetrics(context!!)
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
    }

    /**
     * Inverse conversion using the density DPI over the 160 baseline, e.g. 300px at 480 dpi gives
     * 300 / 3.0 = 100dp. The context must be non-null.
     */
    @JvmStatic
    fun convertPixelToDp(px: Float, context: Context?): Float {
        val dp = px / (DeviceUtils.getDensityDPI(context!!) / 160.0f)
        return dp
    }

    /**
     * Get equivalent bitmap size.
     */
    @JvmStatic
    @SuppressLint("NewApi")
    fun getBitmapSize(bitmap: Bitmap): Int {
        return bitmap.byteCount
    }

    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int {
        return ContextCompat.getColor(context, id)
    }

    /**
     * Get a network info description.
     */
    @JvmStatic
    @SuppressLint("NewApi")
    fun getConnectionType(context: Context?): String {
        // A null context, no active network, or a network not yet connected all return
        // NO_NETWORK_CONNECTION.
        if (context == null) {
            return "NO_NETWORK_CONNECTION"
        }
        var networkInfo: String
        val connManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connManager.activeNetworkInfo

        networkInfo = "NO_NETWORK_CONNECTION" //No internet

        if (activeNetwork != null && activeNetwork.isConnected) {
            when (activeNetwork.type) {
                // Mobile networks are bucketed by subtype into coarse labels: GPRS, EDGE and 1xRTT
                // report NETWORK_TYPE_EDGE, HSPA+ joins LTE, and any subtype not listed reports
                // NETWORK_TYPE_MOBILE_UNKNOWN.
                ConnectivityManager.TYPE_MOBILE -> when (activeNetwork.subtype) {
                    TelephonyManager.NETWORK_TYPE_GPRS,
                    TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_1xRTT -> networkInfo = "NETWORK_TYPE_EDGE"
                    TelephonyManager.NETWORK_TYPE_UMTS,
                    TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_EVDO_A,
                    TelephonyManager.NETWORK_TYPE_HSPA -> networkInfo = "NETWORK_TYPE_HSPA"
                    TelephonyManager.NETWORK_TYPE_CDMA,
                    TelephonyManager.NETWORK_TYPE_IDEN -> networkInfo = "NETWORK_TYPE_CDMA"
                    TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSUPA,
                    TelephonyManager.NETWORK_TYPE_EVDO_B,
                    TelephonyManager.NETWORK_TYPE_EHRPD -> networkInfo = "NETWORK_TYPE_HSDPA"
                    TelephonyManager.NETWORK_TYPE_LTE,
                    TelephonyManager.NETWORK_TYPE_HSPAP -> networkInfo = "NETWORK_TYPE_LTE"
                    // Unknown
                    else -> networkInfo = "NETWORK_TYPE_MOBILE_UNKNOWN"
                }
                // Only Wi-Fi is named among non-mobile types; every other type falls to
                // NETWORK_TYPE_UNKNOWN.
                ConnectivityManager.TYPE_WIFI -> networkInfo = "WIFI"
                else -> networkInfo = "NETWORK_TYPE_UNKNOWN"
            }
        }

        return networkInfo
    }

    /**
     * Return the string value at the given column index. If the column is
     * null, return null instead.
     */
    @JvmStatic
    fun getCursorString(cursor: Cursor, idx: Int): String? {
        return if (cursor.isNull(idx)) null else cursor.getString(idx)
    }

    /**
     * Helper function to return the network connection information based on
     * given URL-string.
     *
     * @param urlString String - Complete URL
     * @return String - resolved result ("ip-type-host-address") or the error message
     */
    @JvmStatic
    fun getDNSLookup(urlString: String?): String? {
        // Parses the URL, resolves its host with a blocking name lookup, and joins the address
        // family to the address, giving "IPv4-" or "IPv6-" followed by the address text. A
        // malformed URL or unresolved host returns that exception's message instead, which may be
        // null.
        var result: String?

        try {
            val url = URL(urlString)
            val host = url.host
            val ia = InetAddress.getByName(host)

            var localIpType = ""
            if (ia is Inet4Address) {
                localIpType = "IPv4"
            } else if (ia is Inet6Address) {
                localIpType = "IPv6"
            }
            result = "$localIpType-${ia.hostAddress}"

        } catch (e: UnknownHostException) {
            result = e.message
        } catch (e: MalformedURLException) {
            result = e.message

        }

        return result
    }

    /**
     * Get the display size in point(px).
     *
     *
     * Simple wrapper of [DeviceUtils.getSystemServiceDisplaySize]
     */
    @Deprecated("Please use [ApplicationUtils] directly with an activity.")
    @JvmStatic
    fun getDisplaySizeInPoint(context: Context?): Point {
        // An Activity gets its current window bounds through ApplicationUtils rather than the
        // display size; any other context must be non-null and gets the size DeviceUtils reports.
        return if (context is Activity) {
            val size =
                ApplicationUtils.getApplicationWindowSize(context)
            Point(size.width, size.height)
        } else {
            DeviceUtils.getSystemServiceDisplaySize(context!!)
        }
    }

    /**
     * Get heap memory usage information.
     */
    @JvmStatic
    fun getHeapMemoryUsageLog(): String {
        // All sizes are divided down to whole megabytes before the percentages are taken, so they
        // truncate: a 256MB limit with 64MB allocated reads Heap(64MB - 25%). Java heap used is
        // allocated minus free; native heap figures come from android.os.Debug and are reported
        // the same way.
        val sb = StringBuilder()

        val maxMemory = Runtime.getRuntime().maxMemory() / (1024 * 1024) // in MBs
        val totalMemory = Runtime.getRuntime().totalMemory() / (1024 * 1024) // in MBs
        val freeMemory = Runtime.getRuntime().freeMemory() / (1024 * 1024) // in MBs
        val usedMemory = totalMemory - freeMemory // in MBs

        sb.append("Heap Limit(${maxMemory}MB) ")
        sb.append("Heap(${totalMemory}MB - ${Math.round(totalMemory.toDouble() / maxMemory.toDouble() * 100)}%) ")
        sb.append("Used(${usedMemory}MB - ${Math.round(usedMemory.toDouble() / totalMemory.toDouble() * 100)}%) ")
        sb.append("Free(${freeMemory}MB) ")

        val nativeHeapSize = Debug.getNativeHeapSize() / (1024 * 1024)
        val nativeHeapFreeSize = Debug.getNativeHeapFreeSize() / (1024 * 1024)
        val nativeAllocatedSize = Debug.getNativeHeapAllocatedSize() / (1024 * 1024)

        sb.append("Native Heap Limit(${nativeHeapSize}MB) ").append("Used(${nativeAllocatedSize}MB - ${Math.round(nativeAllocatedSize.toDouble() / nativeHeapSize.toDouble() * 100)}%) ")
            .append("Free(${nativeHeapFreeSize}MB)")

        return sb.toString()
    }

    /**
     * Returns type of IP addresses
     */
    @JvmStatic
    fun getLocalIPType(): String {
        // Returns the family of the first non-loopback address in interface enumeration order, so
        // a device with both families reports whichever is listed first. No such address, or an
        // exception while enumerating, yields an empty string; exceptions are sent to
        // CrashlyticsHelper.
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            while (networkInterfaces.hasMoreElements()) {
                val networkInterface = networkInterfaces.nextElement()
                val inetAddresses = networkInterface.inetAddresses
                while (inetAddresses.hasMoreElements()) {
                    val address =
                        inetAddresses.nextElement()

                    if (!address.isLoopbackAddress && (address is Inet4Address)) {
                        return "IPv4"
                    } else if (!address.isLoopbackAddress && (address is Inet6Address)) {
                        return "IPv6"
                    }
                }
            }
        } catch (e: SocketException) {
            CrashlyticsHelper.logError(e)
        } catch (e: Exception) {
            CrashlyticsHelper.logError(e)
        }

        return ""
    }

    /**
     * French only when the default locale's language matches LocaleType.Fr; every other language
     * maps to English.
     */
    @get:JvmStatic
    val localeType: LocaleType
        get() = if (isFrench) LocaleType.Fr else LocaleType.En

    /**
     * Returns status bar height in pixels.
     */
    @JvmStatic
    fun getStatusBarHeight(activity: Activity): Int {
        // Looks up the platform's status_bar_height dimension by name; an identifier of 0 means it
        // was not found, and the height reported is 0.
        var result = 0
        val resourceId =
            activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = activity.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    @JvmStatic
    fun getStringArray(
        context: Context,
        @ArrayRes id: Int,
        localeType: LocaleType
    ): Array<String> {
        // Reads the array through a context built from a copied configuration, so it comes back in
        // the requested locale without changing the app's current locale.
        val config = createLocalizedConfiguration(context, localeType)
        val localizedContext = context.createConfigurationContext(config)
        return localizedContext.resources.getStringArray(id)
    }

    @JvmStatic
    fun getTitleBarHeight(activity: Activity): Int {
        // Returns the status bar height minus the top offset of the window's content view; the
        // content view must exist, as the !! throws otherwise.
        val bar = getStatusBarHeight(activity)
        val contentViewTop =
            activity.window.findViewById<View>(Window.ID_ANDROID_CONTENT)!!.top

        return bar - contentViewTop
    }

    /**
     * Returns the screen mode (light, dark or unspecified) of the current UI configuration.
     */
    @JvmStatic
    fun getUiScreenMode(resources: Resources): ScreenModes {
        // Only the night bits of uiMode matter here; any value outside the three known ones also
        // maps to UNSPECIFIED.
        return when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> ScreenModes.LIGHT
            Configuration.UI_MODE_NIGHT_YES -> ScreenModes.DARK
            Configuration.UI_MODE_NIGHT_UNDEFINED -> ScreenModes.UNSPECIFIED
            else -> ScreenModes.UNSPECIFIED
        }
    }

    /**
     * Hide the notification bar and system navigation bar
     */
    @JvmStatic
    @SuppressLint("NewApi")
    fun hideStatusBarAndSystemNavigation(activity: Activity) {
        // Assigns rather than adds to the visibility flags, so any other system UI flags set
        // earlier are cleared.
        val mDecorView = activity.window.decorView
        mDecorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    @JvmStatic
    fun isCalledFromJunit(): Boolean {
        // Walks the calling thread's stack and stops at the first frame whose class name starts
        // with org.junit or contains either runner name; a thread whose stack holds none of these
        // gets false.
        var ret = false
        for (stackTraceElement in Thread.currentThread().stackTrace) {
            if (stackTraceElement.className.indexOf("org.junit") == 0
                || stackTraceElement.className.contains("androidx.test.runner")
                || stackTraceElement.className.contains("org.roboelectric.RoboelectricTestRunner")
            ) {
                ret = true
                break
            }
        }
        return ret
    }

    @JvmStatic
    fun isDifferentDay(
        timeA: Long,
        timeB: Long
    ): Boolean {
        // Both times are read as calendar dates in the default time zone, comparing year, month
        // and day of month: two times a minute apart across local midnight count as different
        // days, while 00:10 and 23:10 on one date do not.
        val to = GregorianCalendar()
        to.setTimeInMillis(timeB)
        val from = GregorianCalendar()
        from.setTimeInMillis(timeA)
        return (from[Calendar.YEAR] != to[Calendar.YEAR]
                || from[Calendar.MONTH] != to[Calendar.MONTH]
                || from[Calendar.DATE] != to[Calendar.DATE])
    }

    @get:JvmStatic
    val isEnglish: Boolean
        get() = isLanguage(LocaleType.En)

    @JvmStatic
    fun isFragmentInGoodStatus(fragment: Fragment): Boolean {
        // True only for a fragment that is resumed, neither detached nor being removed, and still
        // attached to an activity.
        return !(fragment.isDetached || fragment.isRemoving
                || !fragment.isResumed)
                && fragment.activity != null
    }

    @get:JvmStatic
    val isFrench: Boolean
        get() = isLanguage(LocaleType.Fr)

    @JvmStatic
    fun isLanguage(localeType: LocaleType): Boolean {
        // Only language codes are compared, so the default locale's country or variant is ignored.
        val locale = Locale(localeType.value)
        val language = locale.language
        return Locale.getDefault().language == language
    }

    @JvmStatic
    fun isTelephoneServiceAvailable(context: Context): Boolean {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // A device with no phone radio reports PHONE_TYPE_NONE and yields false.
        return telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_NONE
    }

    @JvmStatic
    fun reportLargeBundleIfNeeded(bundle: Bundle?, vararg extras: Pair<String?, String?>) {
        // A null bundle is skipped. At or above 419430 bytes, each non-null entry is logged with
        // its value's class and value, then each extra pair, to both CrashlyticsHelper and ATLog;
        // a non-fatal error then records a freshly created exception that is never thrown, so its
        // stack points at this call.
        if (bundle == null) {
            return
        }
        val size = getBundleSizeInBytes(bundle)
        if (size >= MAX_BUNDLE_BYTES) {
            val t = Exception("Bundle size too large: " + MAX_BUNDLE_BYTES + " bytes!")
            for (item in bundle.keySet()) {
                val value: Any? = bundle[item]
                if (value != null) {
                    val logMsg = "Bundle " + item + "=(" + value.javaClass.simpleName + ")" + value
                    CrashlyticsHelper.log(logMsg)
                    ATLog.e("at_util", logMsg)
                }
            }
            for (item in extras) {
                CrashlyticsHelper.log("Extra " + item.first + "=" + item.second)
                ATLog.e("at_util", "Extra " + item.first + "=" + item.second)
            }
            CrashlyticsHelper.logError(
                "Bundle size too large: $MAX_BUNDLE_BYTES bytes!", t
            )
            ATLog.e(
                "at_util",
                "Bundle size too large: " + MAX_BUNDLE_BYTES
                        + " bytes!" +
                        Arrays.toString(t.stackTrace)
            )
        }
    }

    /**
     * Request hide keyboard.
     */
    @JvmStatic
    @SuppressLint("NewApi")
    fun requestHideKeyboard(
        context: Context,
        v: View
    ) {
        // Hides the keyboard through the given view's window token; 0 passes no extra flags.
        val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Request hide keyboard on current focus view. Usually it will be an [EditText].
     */
    @JvmStatic
    fun requestHideKeyboardOnCurrentFocusView(activity: Activity?) {
        // Does nothing without an activity or a focused view.
        if (activity != null) {
            val currFocus = activity.currentFocus
            if (currFocus != null) {
                requestHideKeyboard(activity, currFocus)
            }
        }
    }

    @JvmStatic
    fun safeDismissDialog(dlg: Dialog?) {
        // Skips null or hidden dialogs; an exception from dismiss is logged under at_ui instead of
        // reaching the caller.
        if (dlg != null && dlg.isShowing) {
            try {
                dlg.dismiss()
            } catch (ex: Exception) {
                ATLog.e("at_ui", ex)
            }
        }
    }

    @JvmStatic
    fun safeOpenProgressDialog(
        activity: Activity, title: Int, textBody: Int, style: Int,
        cancelable: Boolean
    ): ProgressDialog? {
        // The title resource is always resolved; a body resource of 0 or less means no message.
        return safeOpenProgressDialog(
            activity, activity.getString(title),
            if (textBody > 0) activity.getString(textBody) else null, style,
            cancelable
        )

    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        // Below Android R the translucent-status flag is cleared and system-bar background drawing
        // enabled first, since the status bar color takes effect only when the window draws bar
        // backgrounds and the bar is not translucent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        activity.window.statusBarColor = color
    }

    /**
     * Show keyboard.
     */
    @JvmStatic
    @SuppressLint("NewApi")
    fun showKeyboard(
        context: Context,
        txtField: EditText?
    ) {
        val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden.
        imm.showSoftInput(txtField, InputMethodManager.SHOW_FORCED)
    }

    /**
     * Shows one toast only. If the current toast is still shown, hide it and
     * show the next one. Otherwise simply just display the message.
     */
    @JvmStatic
    fun showOneToast(
        errorStringRes: Int,
        context: Context?
    ) {
        // Cancels whichever toast this method showed last, even if it has already disappeared,
        // then builds a short toast from the resource through the application context and keeps it
        // for the next call. It skips showToast(Toast), so debug mode does not lengthen it.
        if (lastToast != null) {
            lastToast!!.cancel()
        }
        val msg = context?.getString(errorStringRes)
        val applicationContext = context?.applicationContext
        lastToast = Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT)
        if (lastToast != null) {
            lastToast!!.show()
        }
    }

    @JvmStatic
    fun showToast(
        context: Activity?,
        resId: Int,
        duration: Int
    ) {
        // The activity supplies only the string and application context; the toast goes through
        // showToast(Toast), so debug mode makes it long.
        val msg = context?.getString(resId)
        val applicationContext = context?.applicationContext
        val toast = Toast.makeText(applicationContext, msg, duration)
        showToast(toast).show()
    }

    @JvmStatic
    fun showToast(
        context: Context?,
        msg: String?,
        duration: Int
    ) {
        // A message StringHelper.isNotEmpty rejects is logged as a warning, and no toast is shown.
        if (!StringHelper.isNotEmpty(msg)) {
            ATLog.w("at_data", "Empty toast message.")
            return
        }
        val applicationContext = context?.applicationContext
        val toast = Toast.makeText(applicationContext, msg, duration)
        showToast(toast).show()
    }

    @JvmStatic
    fun showToastInCenter(
        context: Activity?,
        resId: Int,
        duration: Int
    ) {
        val msg = context?.getString(resId)
        val applicationContext = context?.applicationContext
        val toast = Toast.makeText(applicationContext, msg, duration)
        // Centers the toast with no offset before the debug-length adjustment.
        toast.setGravity(Gravity.CENTER, 0, 0)
        showToast(toast).show()
    }

    @JvmStatic
    fun showToastInCenter(
        context: Context?,
        msg: String?,
        duration: Int
    ) {
        // No empty-message check here, unlike showToast with a string.
        val applicationContext = context?.applicationContext
        val toast = Toast.makeText(applicationContext, msg, duration)
        toast.setGravity(Gravity.CENTER, 0, 0)
        showToast(toast).show()
    }

    @JvmStatic
    fun showToastOnActivityUiThread(
        activity: Activity,
        message: String?
    ) {
        // Posts to the activity's UI thread, so callers on any thread may use it; the toast is
        // always long, and empty messages are dropped by showToast.
        activity.runOnUiThread { showToastOnActivity(activity, message) }
    }

    @JvmStatic
    fun startActivity(
        currentContext: Context?, nextActivityClass: Class<*>?,
        data: Bundle?, flags: Int
    ) {
        // The context must be an Activity, since it is cast for SessionTracker; setFlags replaces
        // any flags the Intent had.
        val intent = Intent(currentContext, nextActivityClass)
        if (data != null) {
            intent.putExtras(data)
        }
        intent.setFlags(flags)
        SessionTracker.startActivity(currentContext as Activity, intent)
    }

    /**
     * Start an activity with FLAG_ACTIVITY_CLEAR_TOP set.
     */
    @JvmStatic
    fun startActivityClearTop(
        currentContext: Context?,
        nextActivityClass: Class<*>?,
        data: Bundle?
    ) {
        val intent = Intent(currentContext, nextActivityClass)
        if (data != null) {
            intent.putExtras(data)
        }
        // Replaces all flags with FLAG_ACTIVITY_CLEAR_TOP, so when the target already runs in the
        // task, the activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        SessionTracker.startActivity(currentContext as Activity, intent)
    }

    @JvmStatic
    fun startAppSettings(activity: Activity) {
        // Opens this app's system details page, addressed by a package: URI, in a new task kept
        // out of history and recents.
        val intent = Intent()
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        )
        intent.setData(Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }

    fun addItemsToArrayAdapter(
        arrayAdapter: ArrayAdapter<String>,
        items: Array<String>?
    ) {
        // Null items leave the adapter unchanged; items are added in order, and duplicates are
        // kept.
        if (items == null) {
            return
        }
        for (item in items) {
            arrayAdapter.add(item)
        }
    }

    /**
     * Like convertDpToPixel but rounded to the nearest pixel: 10dp at density 2.625 gives 26.25,
     * which rounds to 26.
     */
    fun convertDpToInt(dp: Float, context: Context?): Int {
        val metrics = DeviceUtils.getDisplayMetrics(context!!)
        val fpixels =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
        val pixels = Math.round(fpixels)
        return pixels
    }

    fun getBundleSizeInBytes(bundle: Bundle?): Int {
        // Measures the bundle by writing it into a pooled Parcel and reading its data size; the
        // size is read before recycle hands the parcel back to the pool.
        val parcel = Parcel.obtain()
        parcel.writeBundle(bundle)
        val size = parcel.dataSize()
        parcel.recycle()
        return size
    }

    /**
     * Check if the service is running.
     */
    fun isMyServiceRunning(
        context: Context,
        serviceClass: Class<*>
    ): Boolean {
        // Matches by fully qualified class name against every running service the system lists.
        val manager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.getName() == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * @return whether the current device is a tablet or not
     */
    fun isTablet(context: Context): Boolean {
        val displayMetrics = context.resources.displayMetrics
        val xdpi = displayMetrics.xdpi / 160
        val widthInInches = displayMetrics.widthPixels / xdpi
        return widthInInches >= 600
    }

    /**
     * Update the top margin of the view below the title bar.
     */
    fun setToolBarTopMargin(
        activity: Activity,
        view: View
    ) {
        // The view's layout params must be MarginLayoutParams or the cast throws; the left, right
        // and bottom margins are reset to 0.
        val params = view.layoutParams
        val marginMlp = params as ViewGroup.MarginLayoutParams
        marginMlp.setMargins(0, getTitleBarHeight(activity), 0, 0)
    }

    fun safeOpenProgressDialog(
        activity: Activity, title: String?, textBody: String?,
        style: Int, cancelable: Boolean
    ): ProgressDialog? {
        // Returns null when the activity is finishing or when building or showing the dialog
        // throws, in which case the exception is logged under at_ui. An empty body leaves out the
        // message.
        if (activity.isFinishing) {
            // Check if activity is finishing then do not open progress dialog
            return null
        }
        var dialog: ProgressDialog? = null
        try {
            dialog = ProgressDialog(activity)
            dialog.setTitle(title)
            dialog.setProgressStyle(style)
            if (!StringHelper.isEmpty(textBody)) {
                dialog.setMessage(textBody)
            }
            dialog.setCancelable(cancelable)
            dialog.show()
        } catch (ex: Exception) {
            ATLog.e("at_ui", ex)
            dialog = null
        }
        return dialog
    }

    /**
     * Start activity.
     */
    fun startActivity(
        currentContext: Context?,
        nextActivityClass: Class<*>?, data: Bundle?
    ) {
        val intent = Intent(currentContext, nextActivityClass)
        if (data != null) {
            intent.putExtras(data)
        }
        // The context must be an Activity; the launch goes through SessionTracker with no flags
        // set.
        SessionTracker.startActivity(currentContext as Activity, intent)
    }

    /**
     * Prepare a toast message. In debug mode, set the show time as LONG.
     */
    fun showToast(toast: Toast): Toast {
        // Mutates and returns the same toast so callers can chain show(); in debug mode every
        // duration becomes long.
        if (ATLog.sIsDebugable()) {
            toast.duration = Toast.LENGTH_LONG
        }
        return toast
    }
}

/**
 * Returns the string specified by an English string or a French string, depending on whether the app
 * is running English or French.
 *
 * @param [englishString] the string in English
 * @param [frenchString] the string in French
 * @return If app is in English, [englishString], else if app is in French, [frenchString]
 */
fun getStringForCurrentLanguage(englishString: String, frenchString: String): String {
    // Any language other than French returns the English string.
    return if (AndroidUtils.isFrench) {
        frenchString
    } else {
        englishString
    }
}
