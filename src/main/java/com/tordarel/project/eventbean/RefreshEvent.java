package com.tordarel.project.eventbean;

/**
 * 列表下拉刷新：请重新加载第一页
 */
public class RefreshEvent {
}
