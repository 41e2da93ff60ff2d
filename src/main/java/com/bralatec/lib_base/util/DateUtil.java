/*
 * Converts between epoch milliseconds, Date objects and date strings, using fixed or caller-given
 * SimpleDateFormat patterns in the default time zone and locale, except where a locale is passed.
 * The list-based formatDate overloads walk a list, ask an extractor for each entry's millisecond
 * values and return the formatted strings through a callback. They reuse one Calendar, one
 * formatter and, in the multi-date form, one pair of holders across all entries. Other helpers
 * read the current clock for dates, hours and relative ranges, measure differences and format
 * durations. Month and quarter lists are built from a month captured once, when the class loads.
 */
package com.bralatec.lib_base.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class DateUtil {


    /**
     * For each index in order, reads the entry's epoch milliseconds from the extractor and formats
     * them with dateFormatType. It then calls back with the string plus the year, the zero-based
     * month (Calendar.MONTH, so January is 0) and the day of month. Any exception, whether from
     * the pattern, the list or a callback, ends the loop silently, so later entries get no
     * callback.
     */
    public static <E> void formatDate(List<E> list, String dateFormatType, final EntryExtractor<E> extractor) {

        try {
            // One Calendar is reused for every entry; its fields are read right after
            // setTimeInMillis, so the values passed belong to the current entry.
            final Calendar calendar = Calendar.getInstance();
            DateFormat dateFm = new SimpleDateFormat(dateFormatType);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                final E element = list.get(i);
                calendar.setTimeInMillis(extractor.getEntryDateLong(i, element));
                String format = dateFm.format(calendar.getTime());
                extractor.onEntryDateFormatted(i, element, format, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Holds up to three epoch-millisecond inputs per entry; -1 marks an unused slot, so an instant
     * of exactly -1 ms is never formatted.
     */
    public static class DateHolder {

        public long date1 = -1;
        public long date2 = -1;
        public long date3 = -1;


        public void reset() {
            date1 = -1;
            date2 = -1;
            date3 = -1;
        }
    }


    /**
     * Holds the formatted outputs matching DateHolder's slots; a slot stays null when its input
     * was -1.
     */
    public static class DateResultHolder {

        public String date1 = null;
        public String date2 = null;
        public String date3 = null;


        public void reset() {
            date1 = null;
            date2 = null;
            date3 = null;
        }
    }


    public interface EntryExtractor<E> {

        long getEntryDateLong(int position, E entry);

        void onEntryDateFormatted(int position, E entry, String dateString, int year, int month, int dayOfMonth);
    }

    /**
     * The first method fills the supplied DateHolder instead of returning a value. The holder is
     * reset before each call, so slots left untouched read -1. The result holder passed to
     * onEntryDateFormatted is the same object for every entry and is reset before the next one, so
     * a callback must copy the strings it wants to keep rather than keep the holder.
     */
    public interface EntryExtractorExt<E> {

        void getEntryDateLong(int position, E entry, DateHolder dateHolder);


        void onEntryDateFormatted(int position, E entry, DateResultHolder dateHolder);
    }


    /**
     * Formats up to three dates per entry with one pattern, and only for slots other than -1.
     * Example: if the extractor sets date1 = 0 and leaves the rest, then with yyyy-MM-dd the
     * callback gets the epoch start's date in the default time zone in date1, and null in date2
     * and date3. As in the single-date form, an exception ends the loop with no further callbacks.
     */
    public static <E> void formatDate(List<E> list, String dateFormatType, final EntryExtractorExt<E> extractor) {

        try {
            final Calendar calendar = Calendar.getInstance();
            DateFormat dateFm = new SimpleDateFormat(dateFormatType);
            int size = list.size();
            DateHolder dateHolder = new DateHolder();
            DateResultHolder dateResultHolder = new DateResultHolder();
            for (int i = 0; i < size; i++) {
                final E element = list.get(i);
                // Resetting both holders before each entry keeps the previous entry's values from
                // leaking into this one.
                dateHolder.reset();
                extractor.getEntryDateLong(i, element, dateHolder);
                dateResultHolder.reset();
                if (dateHolder.date1 != -1) {
                    calendar.setTimeInMillis(dateHolder.date1);
                    String format = dateFm.format(calendar.getTime());
                    dateResultHolder.date1 = format;
                }

                if (dateHolder.date2 != -1) {
                    calendar.setTimeInMillis(dateHolder.date2);
                    String format = dateFm.format(calendar.getTime());
                    dateResultHolder.date2 = format;
                }

                if (dateHolder.date3 != -1) {
                    calendar.setTimeInMillis(dateHolder.date3);
                    String format = dateFm.format(calendar.getTime());
                    dateResultHolder.date3 = format;
                }

                extractor.onEntryDateFormatted(i, element, dateResultHolder);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Returns the full date and time to the second, or null if formatting fails.
     */
    public static String formatDateAndTime(long date2Fmt) {
        return formatDate(date2Fmt, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * @param date2Fmt 待格式化日期的
     * @return
     */
    public static String formatDate(long date2Fmt) {
        return formatDate(date2Fmt, "yyyy-MM-dd");
    }

    /**
     * @param date2Fmt    待格式化的日期
     * @param pattern 格式化的时间格式，例如：yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String formatDate(long date2Fmt, String pattern) {

        // Any exception, such as an invalid pattern, makes this return null instead of throwing.
        try {
            final Calendar calendar = Calendar.getInstance();
            DateFormat dateFm = new SimpleDateFormat(pattern);
            calendar.setTimeInMillis(date2Fmt);
            String format = dateFm.format(calendar.getTime());
            return format;
        } catch (Exception e) {
            // ignore
        }
        return null;
    }


    /**
     * Same as the three-argument list form, with the pattern fixed to yyyy-MM-dd.
     */
    public static <E> void formatDate(List<E> list, EntryExtractor<E> extractor) {

        formatDate(list, "yyyy-MM-dd", extractor);
    }

    /**
     * @param dateString  待格式化的日期  2018年07月07日
     * @return 2018-07-07
     */
    public static String dateFormat(String dateString) {
        // This empty string is what the caller gets if parsing fails; the error is printed, not
        // thrown.
        String format = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
            Date parse = sdf2.parse(dateString);
            format = sdf.format(parse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * 获取当前时间 yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    public static String getCurrentTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date());
    }

    /**
     * Returns the current epoch milliseconds as a decimal string, e.g. "1500" at 1.5 seconds past
     * the epoch.
     */
    public static String getSystemTime() {
        long time = System.currentTimeMillis();
        return String.valueOf(time);
    }

    /**
     * 获取当前的日期  "yyyy-MM-dd"
     *
     * @return
     */
    @SuppressWarnings("deprecation")
    public static String getDateByString() {
        Date date = new Date();
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 根据传入的年月日，格式化
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static String getDateByString(int year, int month, int day) {
        // The deprecated Date constructor takes the year as an offset from 1900 and a zero-based
        // month, so (2020, 0, 5) formats as 2020-01-05. Out-of-range values roll over: month 12
        // becomes January of the next year.
        Date date = new Date(year - 1900, month, day);
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 根据传入的年月，格式化
     *
     * @param year
     * @param month
     * @return
     */

    public static String getMonthFormat(int year, int month) {
        // Uses the same offsets as above with the day fixed to 1, e.g. (2021, 11) gives 2021-12.
        Date date = new Date(year - 1900, month, 1);
        return new SimpleDateFormat("yyyy-MM").format(date);
    }

    /**
     * 根据传入的年月日 "yyyy-MM-dd"
     *
     * @return
     */
    public static Date parseDate(String dateStr) {

        // Only ParseException is caught; it prints the stack trace and the method returns null.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 根据传入的年月日，格式化
     *
     * @return
     */
    @SuppressWarnings("deprecation")
    public static String formatDate(Date today, String type) {

        // Each call builds its own SimpleDateFormat, so no formatter instance is shared between
        // calls.
        SimpleDateFormat dateFormat = new SimpleDateFormat(type);

        return dateFormat.format(today);
    }

    /**
     * 获取当前的时间  "HH:mm:ss"
     *
     * @return
     */
    @SuppressWarnings("deprecation")
    public static String getTimeByString() {
        Date date = new Date();
        return new SimpleDateFormat("HH:mm:ss").format(date);
    }

    // 计算两个时间值的时间差，以毫秒为单位
    public static long dateSubtraction(String time1, String time2) {
        // Returns time2 minus time1 in milliseconds, negative when time2 is earlier; e.g.
        // 2020-01-01 00:00:00 and 2020-01-01 00:01:00 give 60000. If either string fails to parse,
        // the result is 0, the same as for equal times.
        long s = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        try {
            date1 = simpleDateFormat.parse(time1);
            Date date2 = simpleDateFormat.parse(time2);
            if (date2 != null && date1 != null) {
                s = date2.getTime() - date1.getTime();
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return s;

    }

    /**
     * 在Date对象为示例的情况下，计算两个时间的时间差
     */
    public static long dateTogether(Date date1, Date date2) {
        // Returns date2 minus date1 in milliseconds; calling getTime on a null argument throws
        // NullPointerException.
        return (date2.getTime() - date1.getTime());
    }

    /**
     * 将毫秒时间戳字符串格式化为 yyyy-MM-dd  HH:mm:ss.SSS
     */
    public static String transferLongToDate(String millSec) {
        // This pattern has two spaces between the date and the time. A non-numeric millSec makes
        // Long.parseLong throw NumberFormatException, which is not caught here.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss.SSS");
        Date date = new Date(Long.parseLong(millSec));
        return sdf.format(date);
    }

    /**
     * 将 "EEE MMM dd HH:mm:ss Z yyyy" 格式的日期转为 yyyy-MM-dd HH:mm:ss
     *
     * @param date
     * @return
     */
    @SuppressWarnings("deprecation")
    public static String getOkDate(String date) {
        String parseDateStr = null;
        try {
            if (TextUtils.isEmpty(date)) {
                return null;
            }
            // The English locale lets day and month names such as Mon and Jan parse whatever the
            // device language is; the output uses the default locale and time zone. Any parse
            // failure prints the stack trace and returns null.
            Date parseDate = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH).parse(date);
            parseDateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(parseDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return parseDateStr;
    }


    /**
     * 获取当前是周几
     */
    public static int getDayOfWeek() {
        Calendar ca = Calendar.getInstance();//获取当前日期
        ca.setTime(new Date(System.currentTimeMillis()));
        int week = ca.get(Calendar.DAY_OF_WEEK) - 1;//一周第一天是星期天
        // The result runs from 0 for Sunday to 6 for Saturday, because Calendar.DAY_OF_WEEK is 1
        // for Sunday.
        return week;
    }


    /**
     * 检查 nowDate 是否在[beginDate,endDate]中间
     *
     * @param nowTime
     * @param dateSection
     * @return
     */
    public static boolean isEffectiveDate(Date nowTime, String dateSection) {
        // dateSection must hold two yyyy-MM-dd dates separated by a comma, the begin date first.
        // Too few parts, a parse failure or a null argument is caught and gives false. Each end is
        // inclusive by calendar day, so any time on an end day counts, e.g. 2020-03-05 18:00 with
        // "2020-03-01,2020-03-05" is true.
        boolean isBetween = false;
        try {
            String[] datesStr = dateSection.split(",");

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            Date beginDate = sdf.parse(datesStr[0]);
            Date endDate = sdf.parse(datesStr[1]);

            // An exact millisecond match means nowTime is at midnight, in the default time zone,
            // of one of the end days.
            if (nowTime.getTime() == beginDate.getTime()
                    || nowTime.getTime() == endDate.getTime()) {
                isBetween = true;
                return isBetween;
            }
            Calendar date = Calendar.getInstance();
            date.setTime(nowTime);

            Calendar begin = Calendar.getInstance();
            begin.setTime(beginDate);

            Calendar end = Calendar.getInstance();
            end.setTime(endDate);
            if (isSameDay(date, begin) || isSameDay(date, end)) {
                isBetween = true;
                return isBetween;
            }

            // Checks for a time strictly between the ends; this is reached only when nowTime falls
            // on neither end day.
            if (date.after(begin) && date.before(end)) {
                isBetween = true;
                return isBetween;
            } else {
                isBetween = false;
                return isBetween;
            }

        } catch (Exception e) {
            e.printStackTrace();
            isBetween = false;

        }

        return isBetween;
    }

    /**
     * Compares era, year and day of year, so the time of day is ignored; each Calendar is read in
     * its own time zone.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if ((cal1 == null)
                || (cal2 == null)) {
            throw new IllegalArgumentException("The date must not be null");
        }
        return ((cal1.get(cal1.ERA) == cal2.get(cal2.ERA)) && (cal1
                .get(cal1.YEAR) == cal2.get(cal2.YEAR)) && (cal1
                .get(cal1.DAY_OF_YEAR) == cal2.get(cal2.DAY_OF_YEAR)));
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss into epoch milliseconds in the default time zone; any failure
     * prints the stack trace and returns 0.
     */
    public static long getTimeByDate(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = sdf.parse(dateStr);
            Long dateValue = date.getTime();
            return dateValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Appends a two-digit hour to today's date, e.g. 9 a.m. on 2020-03-05 gives "2020-03-05 09".
     */
    public static String getCurrentHour() {
        GregorianCalendar calendar = new GregorianCalendar();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        String currentDate = "";
        if (currentHour < 10) {
            currentDate = getDateByString() + " 0" + currentHour;
        } else {
            currentDate = getDateByString() + " " + currentHour;
        }


        return currentDate;

    }

    /**
     * Returns the previous hour in the same form. At hour 0 it switches to yesterday with hour 23,
     * e.g. 00:30 on 2020-03-05 gives "2020-03-04 23".
     */
    public static String getCurrentHourBefore() {
        GregorianCalendar calendar = new GregorianCalendar();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        String currentDate = "";
        if (currentHour > 0) {
            if (currentHour - 1 < 10) {
                currentDate = getDateByString() + " 0" + (currentHour - 1);
            } else {
                currentDate = getDateByString() + " " + (currentHour - 1);
            }

        } else {
            currentDate = getBeforeDay() + " 23";

        }


        return currentDate;

    }


    public static String getBeforeDay() {

        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // Setting DATE one lower relies on Calendar's lenient rollover, so on the 1st of a month
        // this moves to the last day of the previous month.
        date.set(Calendar.DATE, date.get(Calendar.DATE) - 1);


        return dft.format(date.getTime());

    }

    /**
     * Returns the date seven days ago as yyyy-MM-dd, rolling back across month and year ends, e.g.
     * 2020-03-03 gives 2020-02-25.
     */
    public static String getSeven() {

        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar date = Calendar.getInstance();
        date.set(Calendar.DATE, date.get(Calendar.DATE) - 7);


        return dft.format(date.getTime());

    }


    public static String getOneMonth() {

        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar date = Calendar.getInstance();
        // add clamps the day to the length of the shorter month, e.g. 2021-03-31 becomes
        // 2021-02-28.
        date.add(Calendar.MONTH, -1);


        return dft.format(date.getTime());

    } public static String getThreeMonth() {

        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar date = Calendar.getInstance();
        // Uses the same clamping as getOneMonth, e.g. 2021-05-31 becomes 2021-02-28.
        date.add(Calendar.MONTH, -3);


        return dft.format(date.getTime());

    }


    public static String getOneYear() {

        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar date = Calendar.getInstance();
        // Going back from a leap day clamps the day, e.g. 2020-02-29 becomes 2019-02-28.
        date.add(Calendar.YEAR, -1);


        return dft.format(date.getTime());

    }


    /**
     * Holds the 1-based month (1 to 12), read once when the class initializes; it does not change
     * while the process runs, so the month and quarter lists reflect load time, not call time.
     */
    private static int month = Calendar.getInstance().get(Calendar.MONTH) + 1;


    /**
     * Returns the integers from 1 up to month, e.g. [1, 2, 3] if the class loaded in March.
     */
    public static List getMonthList() {
        List list = new ArrayList();
        for (int i = 1; i <= month; i++) {
            list.add(i);
        }

        return list;
    }

    /**
     * Returns the quarters reached so far, counting the current one.
     */
    public static List getQuartList() {
        // Integer division, e.g. month 4 gives (4 - 1)/3 + 1 = 2, so the list is [1, 2].
        int floor = (month - 1) / 3;
        int remind = floor + 1;
        List list = new ArrayList();
        for (int i = 1; i <= remind; i++) {
            list.add(i);
        }
        return list;
    }


    /**
     * 时间戳转时间
     *
     * @param second
     * @return
     */
    public static String secondToDate(long second, String dateFormat) {
        // The argument is in seconds, hence the multiplication by 1000; e.g. 86400 with yyyy-MM-dd
        // gives 1970-01-02 in a UTC zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(second * 1000);
        Date date = calendar.getTime();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        String format = simpleDateFormat.format(date);
        return format;
    }


    /**
     * 将ms值转换成[H:]mm:ss的时间格式
     *
     * @param ms
     * @return
     */

    public static String secondToTime(long ms) {

        // Hours appear only when nonzero and are not padded, while minutes and seconds always get
        // two digits; sub-second remainders are dropped. Example: 3725000 ms is 3725 s, which
        // splits into 1 hour, 2 minutes and 5 seconds, giving "1:02:05"; 65000 ms gives "01:05".
        StringBuilder sb = new StringBuilder();
        long hours, minutes, seconds;
        long second = ms / 1000;
        hours = second / 3600;
        second = second % 3600;
        minutes = second / 60;
        seconds = second % 60;
        if (0 < hours) {
            sb.append(hours);
            sb.append(":");
        }
        if (minutes < 10)
            sb.append(0);
        sb.append(minutes);
        sb.append(":");
        if (seconds < 10)
            sb.append(0);
        sb.append(seconds);
        return sb.toString();
    }


    /***
     * 总在线增量
     */
    private static int upNum(String minute, int coeff) {
        // Minute "00" counts as 1. The base grows linearly with the minute as coeff × 10000 ×
        // minute / 60, e.g. minute 30 with coeff 10 gives 50000. A random amount below a tenth of
        // the base is then added.
        int pm = Integer.parseInt(minute) == 0 ? 1 : Integer.parseInt(minute);
        int baseNum = (int) (coeff * 10000 * (pm / 60.0));
        int i = 3;
        int rand;
        // Draws at most three times while the random part is 0; if every draw gives 0, the bare
        // base is returned.
        do {
            rand = (int) (Math.random() * baseNum / 10);
            if (rand != 0)
                break;
        } while (--i > 0);

        return baseNum + rand;
    }

    /****
     * 减少在线
     * @param minute
     * @param coeff
     * @return
     */
    private static int downNum(String minute, int coeff) {
        // Returns the same magnitude as upNum, negated.
        return upNum(minute, coeff) * -1;

    }


    /***
     * 平稳增量
     */
    private static int smoothNum() {
        // Returns a random value from 0 to 9999, redrawn up to three times while it is 0.
        int i = 3;
        int rand;
        do {
            rand = (int) (Math.random() * 10000);
            if (rand != 0)
                break;
        } while (--i > 0);

        return rand;
    }


    /**
     * Builds a count from the current hour and minute: a fixed base for each hour plus a
     * minute-scaled random part from upNum or downNum, or a flat random part from smoothNum.
     * Example: at 06:30 it returns 200000 + 50000 + a random part below 5000. Hours "00" to "23"
     * each have a case; any other hour text returns -1.
     */
    public static int currentOnlineNum() {
        String timeByString = DateUtil.getTimeByString();
        // Index 0 is the hour and index 1 is the minute passed to upNum or downNum.
        String[] hour = timeByString.split(":");
        switch (hour[0]) {
            case "00":
            case "01":
            case "02":
            case "03":
            case "04":
                return 100000 + smoothNum();
            case "05":
                return 100000 + upNum(hour[1], 10);
            case "06":
                return 200000 + upNum(hour[1], 10);
            case "07":
                return 300000 + upNum(hour[1], 10);
            case "08":
                return 400000 + smoothNum();
            case "09":
                return 400000 + downNum(hour[1], 20);
            case "10":
                return 200000 + upNum(hour[1], 10);
            case "11":
                return 300000 + upNum(hour[1], 10);
            case "12":
                return 400000 + upNum(hour[1], 10);
            case "13":
                return 500000 + upNum(hour[1], 3);
            case "14":
                return 530000 + downNum(hour[1], 28);
            case "15":
                return 250000 + upNum(hour[1], 7);
            case "16":
                return 320000 + upNum(hour[1], 9);
            case "17":
                return 410000 + upNum(hour[1], 10);
            case "18":
                return 510000 + upNum(hour[1], 30);
            case "19":
                return 810000 + upNum(hour[1], 11);
            case "20":
                return 920000 + downNum(hour[1], 20);
            case "21":
                return 720000 + downNum(hour[1], 21);
            case "22":
                return 510000 + downNum(hour[1], 29);
            case "23":
                return 220000 + downNum(hour[1], 12);

            default:
                return -1;
        }

    }


    /**
     * 根据long值和自由样式格式反会时间值
     */
    private static String getTimeString(long timeLong, String patternDate) {
        // Formats epoch milliseconds with the given pattern in the default time zone.
        return new SimpleDateFormat(patternDate).format(new Date(timeLong));
    }


    /**
     * 获取视频时间
     *
     * @param ms
     * @return
     */
    public static String getVideoTime(long ms) {
        // The cast narrows ms to int before dividing, so inputs above Integer.MAX_VALUE
        // milliseconds do not keep their value. Example: 3725000 ms gives "01:02:05" and 65000 ms
        // gives "01:05"; unlike secondToTime, the hour is padded too.
        int sec = (int) ms / 1000;
        int hour = sec / 3600;
        int min = (sec % 3600) / 60;
        int second = sec % 60;
        if (hour > 0) {
            return getType(hour) + ":" + getType(min) + ":" + getType(second);
        } else {
            return getType(min) + ":" + getType(second);
        }
    }

    /**
     * Pads values 0 to 9 to two digits.
     */
    private static String getType(int time) {
        if (time < 10) {
            return "0" + time;
        }
        return String.valueOf(time);
    }


    /**
     * 获取时间间隔
     *
     * @param createtime
     * @return
     */
    public static String getInterval(String createtime) {
        // Under 10 seconds gives "刚刚". Otherwise it tests, in order, whole hours below 24, then
        // minutes below 60, then seconds below 60, and falls back to the date alone. Because hours
        // are tested first, 90 minutes gives "1小时前". A future time makes every difference negative
        // and shows the date. An unparsable string leaves date null, so the subtraction throws
        // NullPointerException.
        String interval = "";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//更改时间格式
        Date date = df.parse(createtime, new ParsePosition(0));

        long nms = System.currentTimeMillis() - date.getTime();//相差毫秒数

        long ns = nms / 1000;//秒

        long nm = nms / (1000 * 60);//分钟

        long nh = nms / (1000 * 60 * 60);//小时

        if (ns < 10 && ns >= 0) {
            interval = ("刚刚");
        } else if (nh < 24 && nh > 0) {
            interval = (nh + "小时前");
        } else if (nm < 60 && nm > 0) {
            interval = (nms % (1000 * 60 * 60) / (1000 * 60) + "分钟前");//避免出现1小59分这种情况
        } else if (ns < 60 && ns > 0) {
            interval = (nms % (1000 * 60) / (1000) + "秒前");
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = dateFormat.format(df.parse(createtime, new ParsePosition(0)));
            interval = dateString;
        }
        return interval;
    }


    /**
     * 根据用户生日计算年龄
     */
    public static int getAge(Date birthDay) throws Exception {
        // Returns the year difference, less one when this year's birthday has not yet come.
        // Example: for someone born 2000-06-15, the result is 19 on 2020-06-14 and 20 on
        // 2020-06-15. A birthDay after now throws IllegalArgumentException.
        Calendar cal = Calendar.getInstance();

        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        // The same Calendar is reused, so the current fields must be saved before this line
        // overwrites them.
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - yearBirth;

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                // monthNow==monthBirth
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                // monthNow<monthBirth
                age--;
            }
        }

        return age;
    }

}
