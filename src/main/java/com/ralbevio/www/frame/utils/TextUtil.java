package com.ralbevio.www.frame.utils;

public class TextUtil {

    /**
     * True for null, "" and text made only of spaces.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
