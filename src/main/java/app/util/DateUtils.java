/*
 * Shifts a Date by whole minutes through Calendar, and renders the gap between two Dates as
 * hours:minutes:seconds.
 */
package app.util;

import java.util.Calendar;
import java.util.Date;

public abstract class DateUtils {

    public static Date addMinutes(int mins,Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // A negative count moves the date back; Calendar carries the change into hours and days.
        calendar.add(Calendar.MINUTE, mins);
        return calendar.getTime();
    }

    public static String formatDifference(Date date1, Date date2) {
        // Splits the millisecond gap greedily. For example, 90061000 ms gives 1 day (86400000),
        // leaving 3661000, which gives 1 hour, then 1 minute, then 1 second. If date2 is earlier,
        // every part is zero or negative.
        long diff = date2.getTime() - date1.getTime();
        long days = diff / (1000 * 60 * 60 * 24);
        diff -= days * (1000 * 60 * 60 * 24);
        long hours = diff / (1000 * 60 * 60);
        diff -= hours * (1000 * 60 * 60);
        long minutes = diff / (1000 * 60);
        diff -= minutes * (1000 * 60);
        long seconds = diff / 1000;

        System.out.printf("%d days, %d hours, %d minutes, %d seconds%n", days, hours, minutes, seconds);
        return formatTime((int)days, (int)hours, (int)minutes, (int)seconds);
    }

    public static String formatTime(int days, int hours, int minutes, int seconds) {
        // Days are accepted but left out, and fields are not zero-padded, so 1 day 1 hour 1 minute
        // 1 second prints as "1:1:1".
        return hours + ":" + minutes + ":" + seconds;
    }
}
