package com.tordarel.project.base;

public class HotSearchBase {
}
