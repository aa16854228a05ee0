package com.tordarel.project.base;

/**
 * Holds one keyword, with the same shape as HistorySearchBase but as a separate type.
 */
public class HotSearchBase {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
