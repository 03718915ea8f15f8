package ca.zalbezo.utils

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.jvm.JvmStatic

/**
 * Handles Crashlytics Integration.
 */
object CrashlyticsHelper {

    private const val URL_KEY = "URL"
    private const val HTTP_TIME_MS_KEY = "HTTP_TIME_MS"
    private const val HTTP_RESPONSE_CODE_KEY = "HTTP_RESPONSE_CODE"
    private const val HTTP_RESPONSE_BODY_KEY = "HTTP_RESPONSE_BODY"

    private val isCrashlyticsEnabled: Boolean
        get() = ATLog.sIsCrashlyticsEnabled

    private val isCrashlyticsDisabled: Boolean
        get() = !isCrashlyticsEnabled

    interface CustomUncaughtExceptionInterface {
        fun onUncaughtException(thread: Thread?, ex: Throwable?)
    }

    private fun dispatchUncaughtException(
            cuei: CustomUncaughtExceptionInterface,
            preCrashlytics: Thread.UncaughtExceptionHandler?,
            thread: Thread,
            ex: Throwable
    ) {
        cuei.onUncaughtException(thread, ex)

        // The custom callback always runs first. The previous handler runs only if one existed and
        // the crash is not swallowed. Otherwise the thread dies without the default crash
        // handling.
        if (preCrashlytics != null && shouldAllowAppToCrash(thread, ex)) {
            preCrashlytics.uncaughtException(thread, ex)
        }
    }

    /**
     * Use {@link #logMessage(String)} instead
     *
     * @param msg message
     */
    @Deprecated("Use {@link #logMessage(String)} instead")
    @JvmStatic
    fun log(msg: String?) {
        ATLog.v(ATLog.TAG, msg)

        if (!isCrashlyticsEnabled) {
            return
        }

        logMessage(msg ?: "")
    }

    /**
     * Use calls to both {@link #logMessage(String)} and {@link #logException(Exception)}
     */
    @Deprecated("Use calls to both {@link #logMessage(String)} and {@link #logException(Exception)}")
    @JvmStatic
    fun logError(errorMsg: String?, error: Exception?) {
        ATLog.e(errorMsg, error)

        if (!isCrashlyticsEnabled) {
            return
        }

        if (error == null) {
            if (!StringHelper.isEmpty(errorMsg)) {
                logException(Exception(errorMsg))
            }
        } else {
            log(errorMsg ?: "")
            logException(error)
        }
    }

    /**
     * Use {@link #logException(Exception)} instead
     */
    @Deprecated("Use {@link #logException(Exception)} instead")
    @JvmStatic
    fun log(e: Exception?) {
        ATLog.v(ATLog.TAG, "logging exception")

        if (!isCrashlyticsEnabled) {
            return
        }
        logException(e)
    }

    /**
     * Only performs actions when Crashlytics is enabled/disabled
     */
    @JvmStatic
    fun logException(throwable: Throwable?) {
        // Null throwables are ignored. A non-null one is always logged locally, even when
        // Crashlytics is off.
        if (throwable == null) return

        if (throwable.message != null) {
            ATLog.d(this.javaClass.name, "exception: " + throwable.message)
        } else {
            ATLog.d(
                    this.javaClass.name,
                    "exception",
                    Exception(throwable)
            )
        }

        if (isCrashlyticsDisabled) {
            return
        }

        FirebaseCrashlytics.getInstance()
                .recordException(throwable)
    }

    /**
     * Use {@link #logException(Exception)} instead
     *
     * @param exception exception
     */
    @Deprecated("")
    @JvmStatic
    fun logError(exception: Exception?) {
        if (exception == null) {
            // A null argument is still reported, as a generic exception.
            logException(Exception("null pointer exception"))
            return
        }

        ATLog.e(exception.message, exception.cause)

        if (!isCrashlyticsEnabled) {
            return
        }

        logException(exception)
    }

    /**
     * Only performs actions when Crashlytics is enabled/disabled
     */
    @JvmStatic
    fun logHttpError(responseCode: Int?, url: String?, elapsedTime: Long?, responseBody: String?, exception: Exception?) {
        // These keys are attached only for the error report below. They are then reset so later,
        // unrelated reports do not carry stale HTTP details.
        logValue(URL_KEY, url ?: "")
        logValue(HTTP_TIME_MS_KEY, elapsedTime ?: 0)
        logValue(HTTP_RESPONSE_CODE_KEY, responseCode ?: -1)
        logValue(HTTP_RESPONSE_BODY_KEY, responseBody ?: "")
        // When exception is null, only a message-based exception is recorded, using this fixed
        // text.
        logError("GetSearchAdAsynTask Failed", exception)
        logValue(URL_KEY, "")
        logValue(HTTP_TIME_MS_KEY, 0)
        logValue(HTTP_RESPONSE_CODE_KEY, 0)
        logValue(HTTP_RESPONSE_BODY_KEY, "")
    }

    fun logMessage(message: String) {
        ATLog.d(this.javaClass.name, "message: $message")

        if (isCrashlyticsDisabled) {
            return
        }

        FirebaseCrashlytics.getInstance()
                .log(message)
    }

    /**
     * Only performs actions when Crashlytics is enabled/disabled
     */
    fun logValue(key: String, value: String) {
        if (isCrashlyticsDisabled) {
            return
        }

        FirebaseCrashlytics.getInstance()
                .setCustomKey(key, value)
    }

    /**
     * Only performs actions when Crashlytics is enabled/disabled
     */
    fun logValue(key: String, value: Long) {
        ATLog.d(this.javaClass.name, "item: { $key: $value }")

        if (isCrashlyticsDisabled) {
            return
        }

        FirebaseCrashlytics.getInstance()
                .setCustomKey(key, value)
    }

    /**
     * Only performs actions when Crashlytics is enabled/disabled
     */
    fun logValue(key: String, value: Int) {

        if (isCrashlyticsDisabled) {
            return
        }

        FirebaseCrashlytics.getInstance()
                .setCustomKey(key, value)

    }


    /**
     * Setup the Custom Uncaught Exception callback.
     * The previous default handler is kept and called afterwards
     * when the app is allowed to crash.
     *
     * @param uncaughtExceptionInterface CustomUncaughtExceptionInterface Object that is invoked for all unhandled exceptions
     */
    @JvmStatic
    fun setCustomUncaughtException(uncaughtExceptionInterface: CustomUncaughtExceptionInterface?) {

        if (uncaughtExceptionInterface != null) {

            // The handler already installed when this runs is captured, so it is still called
            // later. Each call wraps the current default again.
            val originalHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, ex ->
                dispatchUncaughtException(
                        uncaughtExceptionInterface,
                        originalHandler,
                        thread,
                        ex
                )
            }

            ATLog.i(ATLog.TAG, "CustomException Handler Set")
        }
    }


    /**
     * Only starts crashlytics if Crashlytics is enabled
     *
     * @param c context
     */

    @JvmStatic
    fun start(c: Context?) {

        // Only the enabled state is checked. The context is not used.
        if (isCrashlyticsEnabled) {
            FirebaseCrashlytics.getInstance()
                    .setCustomKey("Debuggable", ATLog.sIsDebugable)

            ATLog.i(ATLog.TAG, "This APP is not in Development mode, started Crashlytics and Crash! ")
        } else {
            ATLog.i(ATLog.TAG, "This APP is in Development mode, do NOT start Crashlytics and Crash! ")
        }
    }

    /**
     * Returns false if the stack trace contains one of the known frames whose crash is swallowed
     */
    fun checkStackTrace(stackTraceElement: Array<StackTraceElement>): Boolean {

        // A match anywhere in the trace, from the first matching frame on, marks the crash as one
        // to swallow.
        for (stackTrace in stackTraceElement) {
            val stackClassName = stackTrace.className
            if (stackClassName.contains("com.adjust.sdk")) {
                return false
            }
            if (stackClassName.contains("android.bluetooth.le.BluetoothLeUtils") && stackTrace.methodName == "checkAdapterStateOn") {
                return false
            }
        }
        return true
    }

    fun shouldAllowAppToCrash(thread: Thread, ex: Throwable): Boolean {
        var allowAppToCrash = true

        try {
            // Threads whose name contains "main" always crash. Only other threads are checked
            // against the known frames.
            if (!thread.name.contains("main")) {

                val stackTraceElement = ex.stackTrace

                allowAppToCrash = checkStackTrace(stackTraceElement)

                // Only the direct cause is checked, not deeper causes.
                if (allowAppToCrash && ex.cause != null) {
                    val stackTraceCauseException = ex.cause!!.stackTrace
                    allowAppToCrash = checkStackTrace(stackTraceCauseException)
                }

                //If we dont want to crash, log that because we are swallowing a real exception
                if (!allowAppToCrash) {
                    //Log this as THIS crash COULD have been something important
                    logError(Exception("Non-crash Fatal Exception", ex))
                }
            }
        } catch (ex2: Exception) {
            //something went wrong in the handler itself, so the app is allowed to crash
            logError("An error occurred in the uncaught exception handler", ex2)
        }

        return allowAppToCrash
    }

    /**
     * Crashlytics keys are set first, then the custom handler is installed. A null interface
     * leaves the default handler untouched.
     */
    fun start(c: Context?, uncaughtExceptionInterface: CustomUncaughtExceptionInterface?) {
        start(c)

        setCustomUncaughtException(uncaughtExceptionInterface)
    }
}
