package com.tordarel.project.library.base;

/**
 * 发给 Fragment 的通知类型
 */
public enum FragNotify {
    /**
     * The only notification type: values() has length 1 and STATUS.ordinal() is 0.
     */
    STATUS
}
