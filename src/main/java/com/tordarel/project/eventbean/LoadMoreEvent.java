package com.tordarel.project.eventbean;

/**
 * 列表上拉：请加载下一页
 */
public class LoadMoreEvent {
}
