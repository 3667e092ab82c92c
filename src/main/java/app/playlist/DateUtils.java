/*
 * Static helpers that format the current time and the device's time zone as strings, plus one
 * converter from a 24-hour hour to a 12-hour clock string.
 */
package app.playlist;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    public static final String getCurrentTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    public static final String getUnixTimestamp() {
        // Whole seconds since the epoch, truncated by integer division.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static final String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    public static final String getTimezoneOffsetMinutes() {
        // The raw offset in milliseconds is divided down to minutes, ignoring daylight saving. For
        // example, UTC+5:30 gives 19800000 ms, which becomes "330".
        return String.valueOf((Calendar.getInstance(Locale.getDefault()).getTimeZone().getRawOffset() / 60) / 1000);
    }

    public static final String formatHourToTime(String time) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(time, "time");
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH");
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm aa");
        try {
            // For example, "14" parses as hour 14 and formats as "02:00 PM" in an English locale.
            // Input that fails to parse is returned unchanged.
            return outputFormat.format(inputFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
    }
}
