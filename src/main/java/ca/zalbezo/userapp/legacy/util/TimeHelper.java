/*
 * Supplies millisecond arithmetic, a .NET-style tick count and a daily reset schedule for periodic
 * work. isTimeToReset builds the next reset moment with getResetCalendarDate from the last reset
 * time and compares it with the system clock, logging details only when verbose logging is on.
 * nowInMs returns a fixed time once setNowForTest has run, but the other methods read
 * System.currentTimeMillis directly and ignore that override.
 */
package ca.zalbezo.userapp.legacy.util;

import androidx.annotation.VisibleForTesting;

import ca.zalbezo.utils.ATLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeHelper {
	
	public static String TIME_ZONE_UTC = "UTC";

	public static final int MS_PER_SECOND = 1000;
	public static final int MS_PER_MINUTE = 60000;
	public static final int MS_PER_HOUR = 3600000;
	public static final long MS_PER_DAY = 86400000L;

	/**
	 * Null until setNowForTest runs; that method takes a primitive long, so it cannot put null
	 * back.
	 */
	static Long fixedNowMs = null;

	/**
	 * Integer division truncates toward zero: 47 hours gives 1 day, and a time2 earlier than time1
	 * gives zero or a negative count.
	 */
	public static long getDaysBetween(long time1, long time2) {
		time2 = time2 - time1;
		return time2 / MS_PER_DAY;
	}

	public static long getDotNetTick() {
		long nowms = System.currentTimeMillis();
		long nowSeconds = nowms / 1000;
		// 621355968000000000 is the .NET tick count at the Unix epoch; each second adds 10,000,000
		// ticks of 100 ns, and milliseconds are dropped, so results step in whole seconds.
		long ticks = 621355968000000000L + nowSeconds * 10000000;
		return ticks;
	}

	public static long getMinutesBetween(long time1, long time2) {
		time2 = time2 - time1;
		return time2 / MS_PER_MINUTE;
	}

	public static Calendar getResetCalendarDate(long lastResetTimeSeconds, int resetTimeHours, int resetTimeDays) {
		Calendar resetCalendar = Calendar.getInstance();
		// The argument is read as epoch milliseconds in the default time zone.
		resetCalendar.setTimeInMillis(lastResetTimeSeconds);

		// At or after the reset hour, the next reset lands resetTimeDays later; before it, that
		// day's reset is still ahead, so one day less is added. With hour 4 and 1 day, 15:30 on
		// day D gives D+1 04:00, and 02:00 on day D gives D 04:00.
		if (resetCalendar.get(Calendar.HOUR_OF_DAY) >= resetTimeHours) {
			resetCalendar.add(Calendar.DAY_OF_YEAR, resetTimeDays);
		} else {
			resetCalendar.add(Calendar.DAY_OF_YEAR, resetTimeDays-1);
		}
		resetCalendar.set(Calendar.HOUR_OF_DAY, resetTimeHours);
		resetCalendar.set(Calendar.MINUTE,0);
		resetCalendar.set(Calendar.SECOND,0);
		return resetCalendar;
	}

	public static long getSecondsBetween(long time1, long time2) {
		time2 = time2 - time1;
		return (time2 / MS_PER_SECOND);
	}

	/**
	 * return current Time Zone Offset in Hours, including daylight saving
	 */
	public static int getTimeZoneOffsetInHours() {
		TimeZone timeZone = TimeZone.getDefault();
		long now = System.currentTimeMillis();
		// Integer division drops fractions, so a +5:30 zone (19,800,000 ms) reports 5.
		return timeZone.getOffset(now) / MS_PER_HOUR;
	}

	public static boolean isTimeToReset(String resetTag, long lastResetTimeSeconds, int resetTimeInDays, int resetTimeInHours) {
		long current = System.currentTimeMillis();
		Calendar resetCalendar = getResetCalendarDate(lastResetTimeSeconds, resetTimeInHours, resetTimeInDays);
		// A strict comparison, so at the exact reset millisecond this is still false.
		boolean reset = current > resetCalendar.getTimeInMillis();

		if (ATLog.DEBUG_V_ON) {
			// The block only formats and logs; its UTC calendars do not affect the returned
			// result.
			TimeZone timeZone = TimeZone.getTimeZone(TIME_ZONE_UTC);
		
			Calendar currentCal = Calendar.getInstance(timeZone);
			currentCal.setTimeInMillis(current);
			Calendar lastResetCal = Calendar.getInstance(timeZone);
			lastResetCal.setTimeInMillis(lastResetTimeSeconds);

			DateFormat format = new SimpleDateFormat("dd/MM/yyy h:mm:ss a", Locale.CANADA);

			long daysSinceLastResetTime = resetTimeInDays - (resetCalendar.getTimeInMillis() - current)/MS_PER_DAY;
			ATLog.v("at_data",""+resetTag +" currentTime: " + format.format(currentCal.getTime())+" lastResetTime: " + format.format(lastResetCal.getTime())+" daysSinceLastResetTime: " + daysSinceLastResetTime + " resetDays: " + resetTimeInDays+ " reset: "+reset);
		}

		return reset;
	}

	public static long nowInMs() {
		return fixedNowMs!=null?fixedNowMs:System.currentTimeMillis();
	}

	@VisibleForTesting
	public static void setNowForTest(long now){
		fixedNowMs = now;
	}

	public static long convertDayToMilliSecond(int resetTimeInDays) {
		// The int is promoted to long before multiplying, so 30 days gives 2,592,000,000 without
		// int overflow.
		return resetTimeInDays* TimeHelper.MS_PER_DAY;
	}
}
