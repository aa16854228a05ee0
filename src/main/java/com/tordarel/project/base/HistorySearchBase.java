package com.tordarel.project.base;

/**
 * Read-only holder of one keyword string, null until filled from outside.
 */
public class HistorySearchBase {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
