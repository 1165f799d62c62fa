// Stand-in for SmartRefreshLayout 1.x (not served by any registry; 2.x moved packages): the layout's API
// with only the members the app calls through it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setNoMoreData(boolean noMoreData);
}
