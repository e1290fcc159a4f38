// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): what a refresh listener is handed to end its work.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadMore();
}
