/*
 * Static date and time helpers that format, parse and compare values through SimpleDateFormat and
 * Calendar, mostly with the yyyy-MM-dd HH:mm:ss and yyyy-MM-dd patterns. They use the device's
 * default locale and time zone, except getOkDate, which parses English names. There is no shared
 * state: each call builds its own formatter and Calendar. Some helpers build on others: the hour
 * strings reuse getDateByString and getBeforeDay, currentOnlineNum reads hour and minute from
 * getTimeByString, and the duration formatters pad through getType or unitFormat.
 */
package com.bralatec.lib_common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具类
 */

public class DateUtil {
    /**
     * 完整年月日时分秒格式显示 例如：2016-09-02 14:23:17
     */
    public static final String FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 时分秒格式显示 例如：14:23:17
     */
    public static final String FORMAT_HMS = "HH:mm:ss";

    /**
     * 完整年月日时分格式显示 例如：2016-09-02 14:23
     */
    public static final String FORMAT_YMDHM = "yyyy-MM-dd HH:mm";


    /**
     * 月日时分格式显示 例如：09:02 14:23
     */
    public static final String FORMAT_MDHM = "MM:dd HH:mm";

    /**
     * 年月日格式显示：yyyy-MM-dd 例如：2016-10-08
     */
    public static final String FORMAT_YMD = "yyyy-MM-dd";

    /**
     * MM-dd 11-12
     */
    public static final String FORMAT_MD_2 = "MM-dd";
    /**
     * 年月格式显示 例如：2016-09
     */
    public static final String FORMAT_YM = "yyyy-MM";

    /**
     * 年份格式显示 例如：2016
     */
    public static final String FORMAT_Y = "yyyy";

    /**
     * 月日格式显示 例如：0902
     */
    public static final String FORMAT_MD = "MMdd";


    /**
     * 月份格式显示 例如：09
     */
    public static final String FORMAT_M = "MM";

    /**
     * 天格式显示 例如：02
     */
    public static final String FORMAT_D = "dd";

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getCurrentTime() {
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between callers.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }


    public static String getSystemTime() {
        // The string is the epoch time in milliseconds as decimal digits.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 将当前日期转化为字符串
     *
     * @return :返回当前日期的字符串形式
     */
    public static String getDateByString() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String da = sdf.format(date);
        return da;   //格式化日期
    }

    /**
     * 将当前时间转化为字符串
     *
     * @return :返回当前时间的字符串形式
     */
    public static String getTimeByString() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_HMS);
        String da = sdf.format(date);
        return da;   //格式化日期
    }

    //获取两个日期之间的差值 回到毫秒值 之后日期就是 结束日期 开始日期相减
    //比如 结束日期是14号 开始日期是13号 返回的值是 正的 差一天 24小时

    /**
     * 计算两个日期之间相差多少毫秒,注意要牢记结束减去开始
     *
     * @param stragDate 起始日期，即结束日期减开始日期
     * @param endDate   结束日期，即结束日期减开始日期
     *                  注意,参数必须遵循yyyy-MM-dd HH:mm:ss标准的字符串日期，否则返回0
     */
    public static long dateSubtraction(String stragDate, String endDate) {
        // Both strings must match this pattern in full date-time form. The same clock time one day
        // apart gives 86400000.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date startDate = format.parse(stragDate);
            Date date = format.parse(endDate);
            //如果没有获取到时间
            if (date == null || startDate == null) {
                return 0;
            }
            // The result is negative when endDate is earlier than stragDate.
            return date.getTime() - startDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 返回一个long类型的时间，两个时间的差值 具体多少天等等 根据业务自己cheng方法 获得
     * 关键就是两个时间想减
     *
     * @param start
     * @param end
     * @return
     */
    public static long dateTogether(Date start, Date end) {
        // Milliseconds from start to end; divide by 86400000 for whole days or by 3600000 for
        // hours.
        long diff = end.getTime() - start.getTime();

        return diff;
    }

    /**
     * 返回日期字符串
     * @param date 格式为 EEE MMM dd HH:mm:ss Z yyyy 的日期字符串
     * @return yyyy-MM-dd HH:mm:ss 格式的日期字符串
     */
    public static String getOkDate(String date) {
        // The input is parsed with the English locale because its day and month names are English
        // abbreviations, as in Date.toString output. Any parse failure is printed, and the method
        // falls through to return null.
        try {
            if (TextUtils.isEmpty(date)) {
                return null;
            }
            /** 日期格式化*/
            SimpleDateFormat ft = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
            /**
             * 将 String 按日期格式converTime 最后获得 日期类型
             */
            Date converTime = ft.parse(date);
            /** 将日期类型 格式化为 yyyy-MM-dd HH:mm:ss类型*/
            ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dataTime = ft.format(converTime);
            return dataTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static int getDayOfWeek() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Calendar numbers Sunday as 1, so subtracting one maps Sunday to 0, Monday to 1 and so on
        // up to Saturday as 6.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return w;
    }

    /**
     * 判断当前时间是不是在 传入的时间区域内
     *
     * @param nowTime
     * @return
     */
    public static boolean isEffectiveDate(Date nowTime, String dateSection) {
        // dateSection must hold "start,end" in yyyy-MM-dd form. A missing second part or
        // unparseable text is caught, and the method returns false.
        try {
            String[] dateArray = dateSection.split(",");
            Date startTime = new SimpleDateFormat("yyyy-MM-dd").parse(dateArray[0]);
            Date endTime = new SimpleDateFormat("yyyy-MM-dd").parse(dateArray[1]);
            // The parsed bounds are midnight, so this quick check only matches a nowTime that
            // falls exactly at a bound's midnight.
            if (nowTime.getTime() == startTime.getTime()
                    || nowTime.getTime() == endTime.getTime()) {
                return true;
            }

            Calendar date = Calendar.getInstance();
            date.setTime(nowTime);

            Calendar begin = Calendar.getInstance();
            begin.setTime(startTime);

            Calendar end = Calendar.getInstance();
            end.setTime(endTime);

            // Any moment on the same calendar day as either bound counts as inside, which makes
            // the range inclusive by whole days. Afternoon on the end day is after the end's
            // midnight, yet still returns true here.
            if (isSameDay(date, begin) || isSameDay(date, end)) {
                return true;
            }

            return date.after(begin) && date.before(end);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns {@code true} if the two dates are within the same day (ignoring time).
     *
     * @param cal1 the first date, not altered, not null
     * @param cal2 the second date, not altered, not null
     * @return {@code true} if the two dates are within the same day (ignoring time).
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        // Era, year and day-of-year are compared, so the hour and minute are ignored; each
        // Calendar uses its own time zone.
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * 返回时间戳
     *
     * @param time 2017-09-19 14:43:10
     * @return
     */
    public static long getTimeByDate(String time) {
        // The input must match yyyy-MM-dd HH:mm:ss. A parse failure is printed and 0 is returned.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(time);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 返回当前小时
     *
     * @return
     */
    public static String getCurrentHour() {

        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        int hour = gregorianCalendar.get(Calendar.HOUR_OF_DAY);
        // The result is "yyyy-MM-dd HH" with the hour padded to two digits, so hour 9 gives
        // "<today> 09".
        return hour < 10 ? (getDateByString() + " 0" + hour) : (getDateByString() + " " + hour);
    }

    /**
     * 返回上一个小时
     *
     * @return
     */
    public static String getCurrentHourBefore() {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        // At hour 0 the previous hour belongs to yesterday, so the method returns getBeforeDay()
        // followed by " 23".
        if (gregorianCalendar.get(Calendar.HOUR_OF_DAY) > 0) {
            int befoteHour = gregorianCalendar.get(Calendar.HOUR_OF_DAY) - 1;
            return befoteHour < 10 ? (getDateByString() + " 0" + befoteHour) : (getDateByString() + " " + befoteHour);
        } else {
            return getBeforeDay() + " 23";
        }
    }

    /**
     * 返回昨日时间
     *
     * @return
     */
    public static String getBeforeDay() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries across month and year boundaries, so the first of a month yields
        // the last day of the previous month.
        calendar.add(Calendar.DATE, -1);
        date = calendar.getTime();
        return df.format(date);
    }

    /**
     * 返回七天前时间
     *
     * @return
     */
    public static String getSeven() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -7);
        return df.format(calendar.getTime());
    }

    /**
     * 返回一个月前的时间
     *
     * @return
     */
    public static String getOneMonth() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Calendar calendar = Calendar.getInstance();
        // Subtracting a month clamps the day to the target month's length: day 31, when the
        // previous month has 30 days, gives day 30.
        calendar.add(Calendar.MONTH, -1);
        return df.format(calendar.getTime());
    }

    /**
     * 返回三个月前的时间
     *
     * @return
     */
    public static String getThreeMonth() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -3);
        return df.format(calendar.getTime());
    }

    /**
     * 一年前日期
     *
     * @return
     */
    public static String getOneYear() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        return df.format(calendar.getTime());
    }

    /**
     * 返回当前月份
     * @return
     */
    public static List getMonthList() {
        // Calendar.MONTH is zero-based, hence +1. The raw list holds 1 up to the current month
        // inclusive.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        List<Integer> months = new ArrayList<>();
        for (int i = 1; i <= month; i++) {
            months.add(Integer.valueOf(i));
        }
        return months;
    }

    /**
     * 返回当前季度
     * @return
     */
    public static List getQuartList() {
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // (month + 2) / 3 maps months 1–3 to 1, 4–6 to 2 and so on. In month 5 this gives 7 / 3 =
        // 2, so the list is [1, 2].
        int quartCount = (month + 2) / 3;
        List<Integer> quarts = new ArrayList<>();
        for (int i = 1; i <= quartCount; i++) {
            quarts.add(Integer.valueOf(i));
        }
        return quarts;
    }

    public static String secondToDate(long second, String patten) {
        Calendar calendar = Calendar.getInstance();
        // The input is in seconds and is scaled to milliseconds. patten can be any
        // SimpleDateFormat pattern; an invalid one throws IllegalArgumentException.
        calendar.setTimeInMillis(second * 1000L);
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(patten);
        return sdf.format(date);
    }

    /**
     * 将毫秒转换成 时分秒格式的时间戳
     */
    public static String secondToTime(long time) {
        StringBuilder stringBuilder = new StringBuilder();
        // The input is in milliseconds. 3725000 becomes 3725 s, then hour 1, minute 2, second 5,
        // giving "1:02:05". The hour is left out when zero and is never padded, so 59000 gives
        // "00:59".
        long second = (time / 1000);//取秒数
        long hour = second / 3600;//除3600秒得小时数
        second = second % 3600;//取余秒数
        long minute = second / 60;//除60得分数
        second = second % 60;//取余秒数
        if (0 < hour) {
            stringBuilder.append(hour);
            stringBuilder.append(":");
        }
        if (minute < 10) {
            stringBuilder.append(0);
        }
        stringBuilder.append(minute);
        stringBuilder.append(":");
        if (second < 10) {
            stringBuilder.append(0);
        }
        stringBuilder.append(second);

        return stringBuilder.toString();
    }

    // 按分钟比例计算增量，并加上最多三次尝试得到的随机浮动
    private static int upNum(String min, int up) {
        // A minute of "00" is treated as 1. num scales up × 10000 by the fraction of the hour: up
        // 10 at minute 30 gives 10 × 10000 × 0.5 = 50000. A random extra in [0, num/10) is then
        // drawn, and redrawn at most three times while it is 0.
        int min_num = Integer.parseInt(min);
        if (min_num == 0) {
            min_num = 1;
        }
        int num = (int) (up * 10000 * ((double) min_num / (double) 60));
        int miao = 0;
        for (int i = 3; i > 0; i--) {
            miao = (int) ((Math.random() * num) / 10);
            if (miao != 0) {
                break;
            }
        }
        return num + miao;
    }

    private static int downNum(String min, int down) {
        // Uses the same scaling as upNum but negated, so the total falls through the hour.
        return -1 * upNum(min, down);
    }

    private static int smoothNum() {
        for (int i = 3; i > 0; i--) {
            // Returns a random value in 1–9999, drawing at most three times. It returns 0 only if
            // every draw is 0.
            int num = (int) (Math.random() * 10000);

            if (num != 0) {
                return num;
            }
        }
        return 0;
    }

    //计算当前在线人数
    public static int currentOnlineNum() {
        int total = 0;
        // time[0] is the two-digit hour and time[1] the two-digit minute taken from HH:mm:ss.
        String[] time = getTimeByString().split(":");
        // Each hour has a fixed base plus either a random offset or a minute-scaled rise or fall.
        // At 13:30 the result is 500000 + 15000 + a random value below 1500.
        switch (time[0]) {
            case "00":
            case "01":
            case "02":
            case "03":
            case "04":
                total += 100000;
                total += smoothNum();
                break;
            case "05":
                total += 100000;
                total += upNum(time[1], 10);
                break;
            case "06":
                total += 200000;
                total += upNum(time[1], 10);
                break;
            case "07":
                total += 300000;
                total += upNum(time[1], 10);
                break;
            case "08":
                total += 400000;
                total += smoothNum();
                break;
            case "09":
                total += 400000;
                total += downNum(time[1], 20);
                break;
            case "10":
                total += 200000;
                total += upNum(time[1], 10);
                break;
            case "11":
                total += 300000;
                total += upNum(time[1], 10);
                break;
            case "12":
                total += 400000;
                total += upNum(time[1], 10);
                break;
            case "13":
                total += 500000;
                total += upNum(time[1], 3);
                break;
            case "14":
                total += 530000;
                total += downNum(time[1], 28);
                break;
            case "15":
                total += 250000;
                total += upNum(time[1], 7);
                break;
            case "16":
                total += 320000;
                total += upNum(time[1], 9);
                break;
            case "17":
                total += 410000;
                total += upNum(time[1], 10);
                break;
            case "18":
                total += 510000;
                total += upNum(time[1], 30);
                break;
            case "19":
                total += 810000;
                total += upNum(time[1], 11);
                break;
            case "20":
                total += 920000;
                total += downNum(time[1], 20);
                break;
            case "21":
                total += 720000;
                total += downNum(time[1], 21);
                break;
            case "22":
                total += 510000;
                total += downNum(time[1], 29);
                break;
            case "23":
                total += 220000;
                total += downNum(time[1], 12);
                break;
            default:
                // HH always yields "00"–"23", so this branch runs only if the formatted hour is
                // some other string.
                total = -1;
                break;
        }
        return total;
    }

    /**
     * 返回指定格式日期字符串
     *
     * @param createTime
     * @param dateFormatPattern
     * @return
     */
    private static String getTimeString(long createTime, String dateFormatPattern) {
        // createTime is in milliseconds and is formatted in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatPattern);
        Date date = new Date(createTime);
        return dateFormat.format(date);
    }


    /**
     * 获取视频的总时长
     *
     * @param duration 毫秒
     * @return
     */
    public static String getVideoTime(long duration) {
        // The cast applies to duration before the division by 1000. For example, 65000 gives
        // "01:05" and 3725000 gives "01:02:05"; the hour appears only when nonzero.
        int totaltime = (int) duration / 1000;

        int hour = (totaltime / 3600);
        int minute = (totaltime % 3600) / 60;
        int second = (totaltime % 3600) % 60;

        if (hour > 0) {
            return getType(hour) + ":" + getType(minute) + ":" + getType(second);
        } else {
            return getType(minute) + ":" + getType(second);
        }
    }

    private static String getType(int time) {
        // Values 0–9 get a leading zero, so every part is at least two digits.
        return time < 10 ? "0" + time : String.valueOf(time);
    }

    /**
     * 将发表的动态时间转化成可提示的时间
     *
     * @param createtime 传进来的createtime
     * @return 刚刚/*小时前/*分钟前/*秒前/yyyy-MM-dd
     */
    public static String getInterval(String createtime) {
        // Parsing with a ParsePosition reports failure through the position and a null result
        // instead of throwing ParseException.
        Date createtimed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createtime, new ParsePosition(0));
        long time = createtimed.getTime();
        long now = System.currentTimeMillis();
        long between = now - time;
        long second = between / 1000;
        // The buckets are checked in this order. 5 s ago gives "刚刚", then whole hours below 24
        // ("90 min" gives "1小时前"), then minutes below 60 ("5分钟前"), then seconds ("30秒前"). A
        // difference of 24 hours or more, or a future time, falls through to the plain date.
        if (second < 10 & second >= 0) {
            return "刚刚";
        }
        // Despite its name, this variable holds whole hours elapsed.
        long minute = between / (1000 * 60 * 60);
        if (minute < 24 && minute > 0) {
            return minute + "小时前";
        }
        long minute2 = between / (1000 * 60);
        if (minute2 < 60 && minute2 > 0) {
            return (between % (1000 * 60 * 60) / (1000 * 60)) + "分钟前";
        }
        if (second < 60 && second > 0) {
            return (between % (1000 * 60) / (1000)) + "秒前";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        // Re-parsing with the date-only pattern reads just the leading yyyy-MM-dd, dropping the
        // time before the string is formatted back.
        Date strtodate = simpleDateFormat.parse(createtime, pos);
        return simpleDateFormat.format(strtodate);
    }


    /**
     * 根据生日获取周岁.
     *
     * @param birthDay Date 生日,不能为空.
     * @return 返回相差的周岁.
     * @throws Exception 出生日期大于当前日期时抛出异常.
     */
    public static int getAge(Date birthDay) throws Exception {
        //当前日期.
        Calendar currentDate = Calendar.getInstance();
        // A birthday later than now is rejected with IllegalArgumentException.
        if (currentDate.getTime().before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }

        //当前年份.
        int currentYear = currentDate.get(Calendar.YEAR);
        //当前月份.
        int currentMonth = currentDate.get(Calendar.MONTH);
        //月中的某一天.
        int currentDay = currentDate.get(Calendar.DAY_OF_MONTH);

        //计算生日.
        currentDate.setTime(birthDay);
        //出生年份.
        int birthYear = currentDate.get(Calendar.YEAR);
        //出生月份.
        int birthMonth = currentDate.get(Calendar.MONTH);
        //月中的某一天.
        int birthDayOfMonth = currentDate.get(Calendar.DAY_OF_MONTH);
        //年岁.
        int age = currentYear - birthYear;

        // The year difference counts only once this year's birthday has been reached. If the birth
        // month is 5, day 20, and today is month 5, day 19, the result is one less.
        if (currentMonth > birthMonth){
            return age;//当前月份>出生月份，今年生日已过
        }else if (currentMonth == birthMonth){
            if(currentDay >= birthDayOfMonth){ //同一个月且当前日期>=出生日期，今年生日已过
                return age;
            }else{
                return age-1;
            }
        }else {
            return age-1;
        }


    }

    /**
     * 将时间戳转成指定格式的可读时间
     * @param timeMs
     * @param format
     * @return
     */
    public static String getDateStr(long  timeMs , String format){
       // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the long is
       // formatted without wrapping it in a Date.
       return  new SimpleDateFormat(format).format(timeMs);
    }

    /**
     * 将秒数转换为 HH:mm:ss 格式的字符串
     *
     * @param time
     * @return
     */
    public static String secToMinStr(long time) {
        String timeStr = null;
        long hour = 0;
        long minute = 0;
        long second = 0;
        // Zero and negative inputs both return "00:00:00".
        if (time <= 0) {
            return "00:00:00";
        } else {
            // 125 s gives minute 2, second 5, so "00:02:05". 3725 s gives 62 minutes, then hour 1,
            // minute 2, second 3725 − 3600 − 120 = 5, so "01:02:05".
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    public static String unitFormat(long i) {
        String retStr = null;
        // Only 0–9 get a leading zero. Negative values and values of 10 or more print as they are.
        if (i >= 0 && i < 10)
            retStr = "0" + Long.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }
}
