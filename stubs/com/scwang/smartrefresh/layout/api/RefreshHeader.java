// Stand-in for SmartRefreshLayout's header type.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
