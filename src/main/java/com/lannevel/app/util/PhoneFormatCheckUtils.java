/*
 * A static phone-format check: null gives false, and the whole string must match the pattern, not
 * just a part of it.
 */
package com.lannevel.app.util;

/**
 * 功能：手机号格式检查
 */
public class PhoneFormatCheckUtils {

    /**
     * 大陆手机号：11位数字，1开头，第二位3到9
     */
    public static boolean isPhoneLegal(String str) {
        return str != null && str.matches("1[3-9]\\d{9}");
    }
}
