/*
 * Cuts long text for logging and counts non-ASCII characters.
 */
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
        // e.g. 5000 chars: the first 3000, then "...(5000)".
        return text.substring(0, MAX_LOG_LENGTH) + "...(" + text.length() + ")";
    }

    /**
     * 计字数用：非 ASCII 字符（如汉字）的个数，它们各比 ASCII 字符多占一份
     */
    public static int getWeight(String text) {
        int weight = 0;
        for (int i = 0; i < text.length(); i++) {
            // Counts UTF-16 units, so a character outside the BMP counts twice.
            if (text.charAt(i) > 127) {
                weight++;
            }
        }
        return weight;
    }
}
