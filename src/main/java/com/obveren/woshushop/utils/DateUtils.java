/*
 * Converts between epoch timestamps and date text, and turns a timestamp given as a seconds string
 * into display labels: relative ones such as minutes ago, hours ago, yesterday or days ago, or
 * clock and date text. The label methods append "000" to get milliseconds, format that through the
 * getDateToString helpers and cut year, month-day and hour-minute out of the result at fixed
 * character offsets. They compare against System.currentTimeMillis() and use isSameDate or
 * isYeaterday to tell calendar days apart. All of it runs in the device's default time zone except
 * the oldest-date branch of twoDateDistance.
 */
package com.obveren.woshushop.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间--转换
 */

public class DateUtils {

    // 格式化字符串
    public static final String DATE_FULL_STR = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FULL_STR2 = "yyyyMMdd";
    public static final String DATE_FULL_STR3 = "yyyy-MM-dd HH:mm";
    public static final String DATE_FULL_STR4 = "yyyy/MM/dd HH:mm:ss";

    /**
     * Each conversion method below assigns a new formatter here just before using it, so no
     * pattern carries over between calls.
     */
    private static SimpleDateFormat sf = null;

    /**
     * 时间转换时间戳  毫秒
     *
     * @param time
     * @return
     */
    public static long getStringToDate(String time) {
        // Parses in the default time zone; parse(String) reads from the start of the text, so
        // anything after a full match is ignored.
        sf = new SimpleDateFormat(DATE_FULL_STR);
        Date date = null;
        try {
            date = sf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            // 格式不对时返回0（没有时间），不再因date为空而崩溃
            return 0;
        }
        return date.getTime();
    }

    /**
     * 时间戳转换时间
     *
     * @param time
     * @return
     */
    public static String getDateToString2(long time) {
        sf = new SimpleDateFormat(DATE_FULL_STR);
        // DateFormat.format(Object) accepts the long boxed as a Number and treats it as
        // milliseconds since the epoch.
        return sf.format(time);
    }

    public static String getDataToString3(long time) {
        // Gives eight digits with no separators.
        sf = new SimpleDateFormat(DATE_FULL_STR2);
        return sf.format(time);
    }

    public static String getDataToString4(long time) {
        sf = new SimpleDateFormat(DATE_FULL_STR3);
        return sf.format(time);
    }

    public static String getDateToString5(long time) {
        sf = new SimpleDateFormat(DATE_FULL_STR4);
        return sf.format(time);
    }


    /**
     * 时间转换详解
     */
    public static String getTimeDetail(String create_time) {
        String showTime = "";
        // create_time is in seconds; appending "000" turns it into milliseconds by text, so "1500"
        // becomes 1500000. Non-digit input throws NumberFormatException.
        Long sendTime = Long.parseLong(create_time + "000");

        // 时间戳转换时间
        String sendTimeToString = getDateToString2(sendTime);   //  2016-08-11 21:09:00
        // Fixed offsets into "yyyy-MM-dd HH:mm:ss": 0 to 4 is the year, 5 to 10 is "MM-dd", 11 to
        // 16 is "HH:mm".
        String sendYear = sendTimeToString.substring(0, 4);
        String sendMonth = sendTimeToString.substring(5, 10);
        String sendHour = sendTimeToString.substring(11, 16);

        long nowTime = System.currentTimeMillis();  //系统当前时间 毫秒

        // Positive for a time in the past; the division and int cast keep whole seconds.
        int timeCha = (int) ((nowTime - sendTime) / 1000); //发帖的时间 和 当前时间 的差距  秒

        Date date_send = new Date(sendTime);
        Date date_now = new Date(nowTime);

        boolean isSameDate = isSameDate(date_send, date_now);

        // Tested before the same-day branches, so a time under 24 hours old on another calendar
        // day, such as 23:50 seen at 00:20, shows as yesterday with its hour and minute rather
        // than minutes ago.
        if (timeCha < 86400 && !isSameDate) { // 如果发帖的时间 小于24小时 并且 不是同一天
            showTime = "昨天" + sendHour;
        } else if (timeCha < 60 && isSameDate) { // 如果发帖的时间 小于1分钟 之内 并且是同一天
            showTime = "刚刚";
        } else if (timeCha < 60 * 60 && isSameDate) { // 如果发帖的时间 小于1小时 之内 并且是同一天
            int time_minute = 3600 - timeCha; // 秒
            int hour_minute = (time_minute - 1) / 60;// 分
            // Equals timeCha / 60 rounded down: 150 s gives 3600-150=3450, 3449/60=57, 60-57-1=2,
            // so "2分钟前"; 120 s gives 3479/60=57, also "2分钟前".
            showTime = "" + (60 - hour_minute - 1) + "分钟前";
        } else if (timeCha < 24 * 60 * 60 && isSameDate) { // 如果发帖的时间 小于1天 之内 并且是同一天
            int time_hour = 86400 - timeCha;
            int hour = (time_hour - 1) / 3600;
            // Equals timeCha / 3600 rounded down: 7300 s gives 86400-7300=79100, 79099/3600=21,
            // 24-21-1=2 hours.
            showTime = "" + (24 - hour - 1) + "小时前";
        } else if (timeCha > 24 * 60 * 60 && timeCha < 240 * 60 * 60) { // 如果发帖的时间 大于1天 小于10天
            // Anything between 24 and 48 hours old reads as yesterday, even when its calendar day
            // is two back.
            if (timeCha < 48 * 3600) {   // 小于48小时
                showTime = "昨天" + sendHour;
            } else if (timeCha > 48 * 3600 && timeCha < 240 * 3600) { // 大于48小时小于 10天
                // Picks the i for which timeCha lies strictly between i and i+1 days: 200000 s
                // sits between 172800 and 259200, so the label is "2天前".
                for (int i = 2; i < 22; i++) {
                    if (timeCha > i * 86400 && timeCha < (i + 1) * 86400) {
                        showTime = "" + i + "天前";
                    }
                }
            }
        } else if (timeCha > 240 * 60 * 60) { // 如果发帖的时间 大于10天
            // Yields "yyyy-MM-dd" because sendMonth already holds both month and day.
            showTime = "" + sendYear + "-" + sendMonth;
        }
        return showTime;
    }

    // 时间转换  没有明天后天的
    public static String getTimeDetail2(String create_time) {
        // Unlike getTimeDetail, gives a plain date for anything outside the current year and
        // month, and counts days by day-of-month difference rather than by elapsed time.
        String showTime = "";
        Long sendTime = Long.parseLong(create_time + "000");
        // 时间戳转换时间
        String sendTimeToString = getDateToString2(sendTime);   //  2016-08-11 21:09:00
        String sendYear = sendTimeToString.substring(0, 4);
        String sendMonth = sendTimeToString.substring(5, 10);
        String sendMonth_M = sendTimeToString.substring(5, 7);
        String sendMonth_D = sendTimeToString.substring(8, 10);
        String sendHour = sendTimeToString.substring(11, 16);
        long nowTime = System.currentTimeMillis();  //系统当前时间 毫秒
        String nowTimeToString = getDateToString2(nowTime);
        String nowYear = nowTimeToString.substring(0, 4);
        String nowMonth = nowTimeToString.substring(5, 10);
        String nowMonth_M = nowTimeToString.substring(5, 7);
        String nowMonth_D = nowTimeToString.substring(8, 10);
        String nowHour = nowTimeToString.substring(11, 16);
        int timeCha = (int) ((nowTime - sendTime) / 1000); //发帖的时间 和 当前时间 的差距  秒
        Date date_send = new Date(sendTime);
        Date date_now = new Date(nowTime);
        boolean isSameDate = isSameDate(date_send, date_now);
        // Day-of-month difference; only meaningful because the check below requires the same year
        // and month.
        int day_cha = Integer.parseInt(nowMonth_D) - Integer.parseInt(sendMonth_D);

        if (nowYear.equalsIgnoreCase(sendYear) && nowMonth_M.equalsIgnoreCase(sendMonth_M)) {// 同一年 同一个月
            // Yesterday only when the day number is exactly one lower, e.g. posted on the 10th at
            // 20:00 and seen on the 11th at 09:00.
            if (timeCha < 86400 && !isSameDate && day_cha == 1) { // 如果发帖的时间 小于24小时 并且 不是同一天
                showTime = "昨天" + sendHour;
            } else if (timeCha < 60 && isSameDate) { // 如果发帖的时间 小于1分钟 之内 并且是同一天
                showTime = "刚刚";
            } else if (timeCha < 60 * 60 && isSameDate) { // 如果发帖的时间 小于1小时 之内 并且是同一天
                int time_minute = 3600 - timeCha; // 秒
                int hour_minute = (time_minute - 1) / 60;// 分
                showTime = "" + (60 - hour_minute - 1) + "分钟前";
            } else if (timeCha < 24 * 60 * 60 && isSameDate) { // 如果发帖的时间 小于1天 之内 并且是同一天
                int time_hour = 86400 - timeCha;
                int hour = (time_hour - 1) / 3600;
                showTime = "" + (24 - hour - 1) + "小时前";
            } else if (timeCha > 24 * 60 * 60 && timeCha < 240 * 60 * 60) { // 如果发帖的时间 大于1天 小于10天
                if (timeCha < 48 * 3600 && day_cha == 1) {   // 小于48小时
                    showTime = "昨天" + sendHour;
                } else if (timeCha < 48 * 3600 && day_cha != 1) {
                    showTime = "" + day_cha + "天前";
                } else if (timeCha > 48 * 3600 && timeCha < 240 * 3600) { // 大于48小时小于 10天
                    showTime = "" + day_cha + "天前";
                }
            } else if (timeCha > 240 * 60 * 60) { // 如果发帖的时间 大于10天
                showTime = "" + sendYear + "-" + sendMonth;
            }

        } else {    // 不是同一年同一个月
            // Anything from another month shows as "yyyy-MM-dd", even if it is only a day old.
            showTime = "" + sendYear + "-" + sendMonth;
        }
        return showTime;
    }

    // 时间转换
    public static String getTimeDetail3(String create_time) {
        String showTime = "";
        // Gives just "HH:mm" for same-day times and "yyyy/MM/dd HH:mm" otherwise, with the same
        // branch order as getTimeDetail2.
        Long sendTime = Long.parseLong(create_time + "000");
        // 时间戳转换时间
        String sendTimeToString = getDateToString5(sendTime);  //  2016/08/11 21:09:00
        String sendYear = sendTimeToString.substring(0, 4);
        String sendMonth = sendTimeToString.substring(5, 10);
        String sendMonth_M = sendTimeToString.substring(5, 7);
        String sendMonth_D = sendTimeToString.substring(8, 10);
        String sendHour = sendTimeToString.substring(11, 16);
        long nowTime = System.currentTimeMillis();  //系统当前时间 毫秒
        String nowTimeToString = getDateToString2(nowTime);
        String nowYear = nowTimeToString.substring(0, 4);
        String nowMonth = nowTimeToString.substring(5, 10);
        String nowMonth_M = nowTimeToString.substring(5, 7);
        String nowMonth_D = nowTimeToString.substring(8, 10);
        String nowHour = nowTimeToString.substring(11, 16);
        int timeCha = (int) ((nowTime - sendTime) / 1000); //发帖的时间 和 当前时间 的差距  秒
        Date date_send = new Date(sendTime);
        Date date_now = new Date(nowTime);
        boolean isSameDate = isSameDate(date_send, date_now);
        int day_cha = Integer.parseInt(nowMonth_D) - Integer.parseInt(sendMonth_D);

        if (nowYear.equalsIgnoreCase(sendYear) && nowMonth_M.equalsIgnoreCase(sendMonth_M)) {// 同一年 同一个月
            if (timeCha < 86400 && !isSameDate && day_cha == 1) { // 如果发帖的时间 小于24小时 并且 day_cha == 1
                // substring(0, 16) drops the seconds, leaving "yyyy/MM/dd HH:mm".
                showTime = sendTimeToString.substring(0, 16);
            } else if (timeCha < 60 && isSameDate) { // 如果发帖的时间 小于1分钟 之内 并且是同一天
                // Each same-day branch gives only the clock part "HH:mm".
                showTime = sendTimeToString.substring(11, 16);
            } else if (timeCha < 60 * 60 && isSameDate) { // 如果发帖的时间 小于1小时 之内 并且是同一天
                showTime = sendTimeToString.substring(11, 16);
            } else if (timeCha < 24 * 60 * 60 && isSameDate) { // 如果发帖的时间 小于1天 之内 并且是同一天
                showTime = sendTimeToString.substring(11, 16);
            } else if (timeCha > 24 * 60 * 60 && timeCha < 240 * 60 * 60) { // 如果发帖的时间 大于1天 小于10天
                showTime = sendTimeToString.substring(0, 16);
            } else if (timeCha > 240 * 60 * 60) { // 如果发帖的时间 大于10天
                showTime = sendTimeToString.substring(0, 16);
            }

        } else {    // 不是同一年同一个月
            showTime = sendTimeToString.substring(0, 16);
        }
        return showTime;
    }


    // 判断 时间是否是同一天
    private static boolean isSameDate(Date date1, Date date2) {

        // Both calendars use the default time zone, so day boundaries follow the device's local
        // midnight.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        // Calendar类
        // get(YEAR),get(MONTH),get(DAY_OF_MONTH)，得到年、月，(月份从0开始)，日

        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2
                .get(Calendar.YEAR);
        // Month and day count only once the year matches, since the same month and day in
        // different years are different dates.
        boolean isSameMonth = isSameYear
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean isSameDate = isSameMonth
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2
                .get(Calendar.DAY_OF_MONTH);

        return isSameDate;
    }


    public static String twoDateDistance(String create_time) {
        //1970是Android时间起点
        long startDate = Long.parseLong(create_time + "000");
        Calendar calendar = Calendar.getInstance();
        Date endDate = calendar.getTime();// 获取当前时间

        if (startDate == 0 || endDate == null) {
            return null;
        }
        long timeLong = endDate.getTime() - startDate;
        String s = "";
        // Tested before the elapsed-time branches, so 23:55 seen at 00:05 reads as yesterday
        // rather than minutes ago.
        if (isYeaterday(startDate, null) == 0) {
            Date sDate = new Date(startDate);
            // The hour is not zero-padded but the minute is: 9:05 gives "昨天 9:05".
            int hour = sDate.getHours();
            int min = sDate.getMinutes();
            String sMin = String.valueOf(min);
            if (sMin.length() == 1) {
                sMin = "0" + sMin;
            }
            s = "昨天" + " " + hour + ":" + sMin;
        } else if (timeLong < 1 * 60 * 1000) {
            s = "刚刚";
        } else if (timeLong < 60 * 60 * 1000) {
            // Rounds down: 150000 ms gives 2 minutes.
            timeLong = timeLong / 1000 / 60;
            s = timeLong + "分钟前";
        } else if (timeLong < 24 * 60 * 60 * 1000) {
            // e.g. 7500000 ms divided by 3600000 gives 2 hours.
            timeLong = timeLong / 60 / 60 / 1000;
            s = timeLong + "小时前";
        } else if (timeLong < (long) 10 * 24 * 60 * 60 * 1000) {
            timeLong = timeLong / 1000 / 60 / 60 / 24;
            s = timeLong + "天前";
        } else {
            // Times ten days old or more show only the date, formatted in GMT+08:00 rather than
            // the device zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            s = sdf.format(startDate);
        }
        return s;
    }

    /**
     * 判断是否为昨天
     */

    public static int isYeaterday(long oldTime, Date newTime) {
        // Returns 0 when oldTime falls in the 24 hours before today's local midnight, -1 when it
        // is at or after that midnight, and 1 when it is earlier; a null newTime means now.
        Date date = null;
        if (newTime == null) {
            date = new Date();
        } else {
            date = newTime;
        }
        // Formatting to a day-only string and parsing it back gives today's midnight in the
        // default zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String todayStr = format.format(date);
        Date today = null;
        try {
            today = format.parse(todayStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //昨天 86400000=24*60*60*1000 一天
        if ((today.getTime() - oldTime) > 0 && (today.getTime() - oldTime) <= 86400000) {
            return 0;
        } else if ((today.getTime() - oldTime) <= 0) { //至少是今天
            return -1;
        } else { //至少是前天
            return 1;
        }
    }

    /**
     * 时间 超过 5分钟
     *
     * @param nowTime
     * @param previousTime
     * @return
     */
    public static int isChaFive(String nowTime, String previousTime) {
        // Both arguments are seconds strings; appending "000" and then dividing by 1000 gives
        // their plain difference in seconds.
        int isFive = 0;
        Long now_time = Long.parseLong(nowTime + "000");
        Long previous_time = Long.parseLong(previousTime + "000");
        int timeCha = (int) ((now_time - previous_time) / 1000); //两个时间的差距  秒
        // Strictly over 300 s: "1301" against "1000" is 301 and gives 1, while exactly 300 or a
        // negative gap gives 0.
        if (timeCha > 300) { //  大于5分钟
            isFive = 1;
        } else if (timeCha <= 300) {
            isFive = 0;
        }
        return isFive;
    }
}
