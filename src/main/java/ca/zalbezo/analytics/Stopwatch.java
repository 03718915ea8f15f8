/*
 * Times one interval with SystemClock.elapsedRealtime and reports it in seconds. start and stop
 * are synchronized and ignore calls made in the wrong state. Zero marks an unset time and stopTime
 * is never cleared, so each instance measures once. Serial numbers from a static counter serve as
 * hash codes.
 */
package ca.zalbezo.analytics;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import ca.zalbezo.utils.ATLog;

public class Stopwatch {

  private static int serialCounter;

  /**
   * Runs before the constructor body, so the first described Stopwatch gets 0 and sets the counter
   * to 1, the second gets 1, and so on.
   */
  private int serialNumber = serialCounter;
  private String desc;
  private long startTime;
  private long stopTime;

  private String adLocation;
  private String source;

  public String getAdLocation() {
    return adLocation;
  }

  public String getDesc() {
    return desc;
  }

  public synchronized float getElapsedTime() {
    
    if ( isRunning()) {
      ATLog.v(getClass().getSimpleName(), desc + " getElapsedTime: still running.");
      return 0f;
    } else if ( this.startTime == 0) {
      ATLog.v(getClass().getSimpleName(), desc + " getElapsedTime: never started.");
      return 0f;
    } else {
      // Converts milliseconds to seconds: a start at 10000 and a stop at 12500 give 2.5.
      float elapsed = (float) (this.stopTime - this.startTime) / 1000f;
      return elapsed;
    }
  }

  public String getSource() {
    return source;
  }

  @Override
  public int hashCode() {
    return serialNumber;
  }

  public synchronized boolean isRunning() {
    return ((this.startTime != 0) && (this.stopTime == 0));
  }

  public void setAdLocation(String adLocation) {
    this.adLocation = adLocation;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public synchronized void start() {
    if ( isRunning()) {
      ATLog.v(getClass().getSimpleName(), desc + " start: already started.");
      return;
    }
    this.startTime = SystemClock.elapsedRealtime();
    ATLog.v(getClass().getSimpleName(), desc + " started.");
  }

  public synchronized void stop() {
    if ( !isRunning()) {
      ATLog.v(getClass().getSimpleName(), desc + " end: not running.");
      return;
    }
    // stopTime is set before logging, so isRunning is already false and getElapsedTime reports the
    // interval rather than 0.
    this.stopTime = SystemClock.elapsedRealtime();
    ATLog.v(getClass().getSimpleName(), desc + " stopped. Elapsed Time = " + getElapsedTime());
  }

  @Override
  public String toString() {
    return "Stopwatch{" +
           "mSerialNumber=" + serialNumber +
           ", mDesc='" + desc + '\'' +
           ", mStartTime=" + startTime +
           ", mStopTime=" + stopTime +
           '}';
  }

  private Stopwatch() {
  }

  public Stopwatch(@NonNull String desc) {
    serialCounter = serialNumber+1;
    this.desc = desc;
  }
}
