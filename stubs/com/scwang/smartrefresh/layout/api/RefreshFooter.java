// Stand-in for SmartRefreshLayout's footer type.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
