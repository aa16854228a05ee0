package com.tordarel.project.util;

public class TextLengthUtil {
    private static final int MAX_LOG_LENGTH = 3000;

    /**
     * 日志用：过长的文本截断，并注明原长度
     */
    public static String format(String text) {
        if (text == null || text.length() <= MAX_LOG_LENGTH) {
            return text;
        }
        return text.substring(0, MAX_LOG_LENGTH) + "...(" + text.length() + ")";
    }
}
