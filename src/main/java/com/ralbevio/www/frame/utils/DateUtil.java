/*
 * Turns a numeric timestamp string into a "yyyy-MM-dd HH:mm:ss" text, passing any other string
 * through unchanged.
 */
package com.ralbevio.www.frame.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 时间戳字符串（秒，或13位毫秒）转为 yyyy-MM-dd HH:mm:ss；不是时间戳的字符串原样返回。
     */
    public static String strFormatTimeStr(String time) {
        if (time == null || !time.matches("\\d+")) {
            return time;
        }
        long millis = Long.parseLong(time);
        // Ten digits or fewer count as seconds, so "1700000000" is multiplied by 1000, while a
        // 13-digit value is already milliseconds.
        if (time.length() <= 10) {
            millis = millis * 1000;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
