/*
 * Wraps android.util.Log behind static methods that pick a tag, gate debug and verbose output on a
 * shared flag, and mostly keep logging failures from reaching callers. Companion fields hold
 * process-wide mutable settings: a fallback tag and flags that other code reads, such as the
 * debuggable flag AndroidUtils.showToast checks. Throwable overloads print the exception summary,
 * then each stack frame on its own error line. Most methods catch anything thrown while logging
 * and report it under the fallback tag; the three-argument error overload instead rethrows as a
 * RuntimeException while the debuggable flag is set.
 */
package ca.zalbezo.utils

import android.util.Log

open class ATLog {
    companion object {
        /**
         * Per-area tag strings for callers; the shown AndroidUtils code passes matching literals
         * such as at_util and at_ui rather than these constants.
         */
        const val TAG_UI            = "at_ui"
        const val TAG_UTIL          = "at_util"
        const val TAG_LOCATION      = "at_location"
        const val TAG_TRACKING      = "at_tracking"
        const val TAG_GTM_GA        = "at_gtm_ga"
        const val TAG_GA            = "at_ga"
        const val TAG_API           = "at_api"
        const val TAG_IMG_CACHE     = "at_imgcache"
        const val TAG_BMP           = "at_bmp"
        const val TAG_BANNER_AD     = "at_banner_ad"
        const val TAG_DATA          = "at_data"
        const val TAG_SERVICE       = "at_service"
        const val TAG_POPUP_MANAGER = "at_popup_manager"

        /**
         * Fallback tag: used by the single-throwable error overload when StringHelper.isEmpty
         * reports the given tag as empty, by the tagless warn and debug overloads, and for
         * failures caught inside the logger itself.
         */
        @JvmField
        var TAG: String = "zalbezo"
        @JvmField
        var DEBUG_V_ON = true
        @JvmField
        var DEBUG_D_ON = true
        @JvmField
        var sIsDebugable = true
        @JvmField
        var sIsInDevelopment = true
        @JvmField
        var sIsCrashlyticsEnabled = true

        /**
         * An empty tag falls back to TAG, and a null throwable logs nothing. Output is one line
         * with the simple class name and message, e.g. "IOException: closed", followed by one
         * indented line per stack frame.
         */
        @JvmStatic
        fun e(tag: String?, eToLog: Throwable?) {
            try {
                val logTag = if (StringHelper.isEmpty(tag)) TAG else tag
                if (eToLog != null) {
                    Log.e(logTag, String.format("%s: %s", eToLog.javaClass.simpleName, eToLog.message))
                    val stackTrace = eToLog.stackTrace
                    // Stack frames are logged from the outermost call to the innermost one
                    for (i in stackTrace.indices.reversed()) {
                        Log.e(logTag, String.format("    %s", stackTrace[i].toString()))
                    }
                }
            } catch (e: Throwable) {
                Log.e(TAG, e.toString())
            }
        }

        /**
         * Logs the message, then the throwable as the two-argument overload does, but under the
         * given tag unchanged. The message must be non-null: a null one trips the !! inside the
         * try, lands in the catch, and with the debuggable flag on reaches the caller as a
         * RuntimeException.
         */
        @JvmStatic
        fun e(tag: String?, message: String?, eToLog: Throwable?) {
            try {
                Log.e(tag, message!!)
                if (eToLog != null) {
                    Log.e(tag, String.format("%s: %s", eToLog.javaClass.simpleName, eToLog.message))
                    val stackTrace = eToLog.stackTrace
                    // Stack frames are logged from the outermost call to the innermost one
                    for (i in stackTrace.indices.reversed()) {
                        Log.e(tag, String.format("    %s", stackTrace[i].toString()))
                    }
                }
            } catch (e: Throwable) {
                Log.e(tag, e.toString())
                if (sIsDebugable) {
                    throw RuntimeException("Logger has error: $e")
                }
            }
        }

        @JvmStatic
        fun e(message: String?) {
            Log.e(null, message!!)
        }

        /**
         * No try here, so a null message throws from the !! straight to the caller.
         */
        @JvmStatic
        fun e(tag: String?, message: String?) {
            Log.e(tag, message!!)
        }

        @JvmStatic
        fun w(s: String) {
            try {
                Log.w(TAG, s)
            } catch (e: Throwable) {
                Log.e(TAG, e.toString())
            }
        }

        @JvmStatic
        fun w(tag: String?, s: String) {
            try {
                Log.w(tag, s)
            } catch (e: Throwable) {
                Log.e(TAG, e.toString())
            }
        }

        /**
         * Debug output is dropped entirely while the debuggable flag is off; a null message throws
         * inside the try and is reported under the fallback tag instead.
         */
        @JvmStatic
        fun d(message: String?) {
            if (!sIsDebugable) {
                return
            }
            try {
                Log.d(TAG, message!!)
            } catch (e: Throwable) {
                Log.e(TAG, e.toString())
            }
        }

        @JvmStatic
        fun d(tag: String?, message: String?) {
            if (!sIsDebugable) {
                return
            }
            try {
                Log.d(tag, message!!)
            } catch (e: Throwable) {
                Log.e(TAG, e.toString())
            }
        }

        fun d(tag: String, message: String, exception: Exception) {
            if (!sIsDebugable) {
                return
            }
            try {
                Log.d(tag, message, exception)
            } catch (e: Throwable) {
                Log.e(TAG, e.toString())
            }
        }

        @JvmStatic
        fun i(tag: String?, message: String) {
            try {
                Log.i(tag, message)
            } catch (e: Throwable) {
                Log.e(TAG, e.toString())
            }
        }

        @JvmStatic
        fun v(tag: String?, message: String?) {
            if (!sIsDebugable) {
                return
            }
            try {
                Log.v(tag, message!!)
            } catch (e: Throwable) {
                Log.e(TAG, e.toString())
            }
        }

        /**
         * Function form of the debuggable flag, read by AndroidUtils.showToast.
         */
        fun sIsDebugable(): Boolean {
            return sIsDebugable
        }

        @JvmStatic
        fun setIsDebugable(isDebugable: Boolean) {
            sIsDebugable = isDebugable
        }

        fun sIsInDevelopment(): Boolean {
            return sIsInDevelopment
        }

        @JvmStatic
        fun setIsInDevelopment(isInDevelopment: Boolean) {
            sIsInDevelopment = isInDevelopment
        }

        @JvmStatic
        fun setsIsCrashlyticsEnabled(isCrashlyticsEnabled: Boolean) {
            sIsCrashlyticsEnabled = isCrashlyticsEnabled
        }
    }
}
