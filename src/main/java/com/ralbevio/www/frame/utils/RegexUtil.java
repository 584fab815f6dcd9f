/*
 * Checks mainland mobile numbers against a precompiled pattern.
 */
package com.ralbevio.www.frame.utils;

import java.util.regex.Pattern;

public class RegexUtil {
    /**
     * 大陆手机号：11位，1开头，第二位3-9
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhone(String phone) {
        // matches() needs the whole string to fit, so "13800138000 " fails.
        return PHONE.matcher(phone).matches();
    }
}
