/*
 * Tests for 11 digits that start with 1 and then 3–9; null gives false.
 */
package com.tordarel.project.util;

import java.util.regex.Pattern;

public class PhoneUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为大陆手机号
     */
    public static boolean isMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
