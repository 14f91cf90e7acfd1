package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshHeader interface (not on Maven Central).
 */
public interface RefreshHeader {
}
