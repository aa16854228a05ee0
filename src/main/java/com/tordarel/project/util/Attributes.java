/*
 * Holds the Mode enum that tells how many swipe rows may be open.
 */
package com.tordarel.project.util;

/**
 * 侧滑列表的属性
 */
public class Attributes {
    /** Single：同时只开一行；Multiple：可开多行 */
    public enum Mode {
        Single, Multiple
    }
}
