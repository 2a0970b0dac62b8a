/*
 * Chooses a display pattern for a date relative to now and stores it in the static formatter field
 * instead of returning text, so callers format with formatter after calling formatDate. isDaysAgo
 * and isSameWeek supply the day and week tests.
 */
package app.core;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatter {
    public static SimpleDateFormat formatter;

    public static void formatDate(Date date) {
        long now = new Date().getTime();
        if (isDaysAgo(date, 0)) {
            formatter = new SimpleDateFormat("今天 hh:mm a");//a代表上午，下午
        } else if (!(now < date.getTime())) {
            if (isDaysAgo(date, 1)) {
                formatter = new SimpleDateFormat("昨天 hh:mm a");
            } else if (isDaysAgo(date, 2)) {
                formatter = new SimpleDateFormat("前天 hh:mm a");
            } else if (isSameWeek(date)) {
                formatter = new SimpleDateFormat("E hh:mm a");//E代表星期
            } else {
                formatter = new SimpleDateFormat("M月d日 E hh:mm a");//M代表月
            }
        } else {
            formatter = new SimpleDateFormat("M月d日 E hh:mm a");
        }
    }

    /**
     * 判断日期是否为当前日期的若干天前
     */
    public static boolean isDaysAgo(Date date, int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 0 - daysAgo);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Compares calendar days as yyyy-MM-dd text, so the time of day is ignored: when today is
        // the 10th, isDaysAgo(date, 1) is true for any time on the 9th.
        return sdf.format(calendar.getTime()).equals(sdf.format(date));
    }

    /**
     * 判断日期与当前时间是否是同一周
     */
    public static boolean isSameWeek(Date date) {
        Date now = new Date();
        Calendar c1 = Calendar.getInstance();//获得一个日历的实例
        Calendar c2 = Calendar.getInstance();
        c1.setTime(date);
        c2.setTime(now);
        // Both dates are moved to the start of their week, using the default locale's first day of week.
        c1.set(Calendar.DAY_OF_WEEK, c1.getFirstDayOfWeek());
        c2.set(Calendar.DAY_OF_WEEK, c2.getFirstDayOfWeek());
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
