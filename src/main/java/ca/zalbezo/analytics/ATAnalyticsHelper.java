/*
 * Reads and writes the last event timestamp in a private shared preferences file named
 * ATAnalytics.
 */
package ca.zalbezo.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Supports common tasks needed for ATAnalytics.
 */
public class ATAnalyticsHelper {

  private static final String PREF_KEY_LAST_VIEW_TIME_STAMP = "lastViewTimeStamp";

  private ATAnalyticsHelper() {
    // static utility, not instantiable
  }

  /**
   * Returns 0 when no timestamp has been saved yet.
   */
  public static long getLastEventTimeStamp(@NonNull Context context) {
    return getSharedPreferences(context).getLong(PREF_KEY_LAST_VIEW_TIME_STAMP, 0);
  }

  public static SharedPreferences getSharedPreferences(@NonNull Context context) {
    return context.getSharedPreferences("ATAnalytics", Context.MODE_PRIVATE);
  }

  public static void saveLastEventTimeStamp(@NonNull Context context, long timestamp) {
    // apply writes to disk in the background, but a following getLastEventTimeStamp already sees
    // the new value.
    getSharedPreferences(context).edit().putLong(PREF_KEY_LAST_VIEW_TIME_STAMP, timestamp).apply();
  }
}
