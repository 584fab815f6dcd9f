// Stand-in for com.scwang.smartrefresh:SmartRefreshLayout 1.x (api.RefreshLayout): the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * What refresh and load-more listeners receive: the layout, so they can end the running action.
 */
public interface RefreshLayout {

    /** Ends a running refresh. */
    RefreshLayout finishRefresh();

    /** Ends a running load-more. */
    RefreshLayout finishLoadMore();
}
