/*
 * Drives paged list loading around a SmartRefreshLayout. Pull-to-refresh clears the no-more-data
 * flag and goes back to page 1. Load-more keeps the page. Both then call getListData, which
 * subclasses override to fetch page pageNumber. When the data arrives, the subclass calls a
 * checkLoadState overload. That call closes the open refresh or load-more animation, advances
 * pageNumber when the result counts as a full page, and otherwise marks that there is no more
 * data. isRefesh is the shared flag that tells these calls which animation is open.
 */
package com.w.jfbd.ty;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class BaseListFragment extends com.w.jfbd.ty.MyBaseFragment implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Set false by onLoadMore and back to true by onRefresh and by the list-based checkLoadState,
     * so it records which gesture the next result answers.
     */
    protected boolean isRefesh = true;
    /**
     * Starts at one; for example, a refresh sets 1 and a non-empty result moves it to 2 for the
     * next load-more.
     */
    protected int pageNumber = 1;

    @Override
    protected Object getLayoutId() {
        return null;
    }

    @Override
    protected void initView(View view) {
    }

    protected void getListData() {
    }

    //多种初始化 刷新控件方式
    protected void initRefesh(SmartRefreshLayout smartRefreshLayout) {
        initRefesh(smartRefreshLayout, true);
    }

    protected void initRefesh(SmartRefreshLayout smartRefreshLayout, boolean isPageMode) {
        initRefesh(smartRefreshLayout, isPageMode, isPageMode);
    }

    /**
     * Registers this fragment as both listeners so the gestures reach onRefresh and onLoadMore.
     */
    protected void initRefesh(SmartRefreshLayout smartRefreshLayout, boolean enableRefresh, boolean enableLoadMore) {
        smartRefreshLayout.setEnableRefresh(enableRefresh);
        smartRefreshLayout.setEnableLoadMore(enableLoadMore);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefesh = false;
        getListData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            // Clears a footer left in the no-more-data state so load-more works again after a
            // refresh.
            refreshLayout.setNoMoreData(false);
        }
        isRefesh = true;
        pageNumber = 1;
        getListData();
    }

    //检测刷新控件状态，集合为空时视为没有更多数据
    protected void checkLoadState(SmartRefreshLayout smartRefreshLayout, List<?> list) {
        if (list != null && list.size() > 0) {
            // Only a non-empty result advances the page, so an empty load-more asks for the same
            // page number next time.
            pageNumber++;
            reset(smartRefreshLayout, isRefesh);
        } else {
            reset(smartRefreshLayout, isRefesh, true);
        }
        isRefesh = true;
    }

    //检测刷新控件状态，不带集合时按没有更多数据处理
    protected void checkLoadState(SmartRefreshLayout smartRefreshLayout) {
        checkLoadState(smartRefreshLayout, null);
    }

    //双模式 按返回数量判断是否还有更多数据
    protected void checkLoadState(boolean isPageMode, SmartRefreshLayout smartRefreshLayout, List<?> list, int totalPage) {
        // Zero only finishes the current refresh or load-more and keeps pageNumber.
        if (totalPage == 0) {
            if (isRefesh) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
            return;
        }
        if (isPageMode) {
            // Treats totalPage as a page size: with totalPage 10, a result of 7 items ends paging,
            // while 10 items move pageNumber on.
            if (list.size() < totalPage) {
                smartRefreshLayout.setNoMoreData(true);
                smartRefreshLayout.finishRefreshWithNoMoreData();
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                if (isRefesh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore(true);
                }
                pageNumber++;
            }
        } else {
            // Outside page mode the page number never changes and no-more-data is never set.
            if (isRefesh) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMore(true);
            }
        }
    }

    //重置Footer状态
    private void reset(SmartRefreshLayout smartRefreshLayout, boolean isRefesh) {
        reset(smartRefreshLayout, isRefesh, false);
    }

    private void reset(SmartRefreshLayout smartRefreshLayout, boolean isRefesh, boolean noMoreData) {
        // With a null layout, both forms of reset do nothing.
        if (smartRefreshLayout == null) {
            return;
        }
        if (isRefesh) {
            smartRefreshLayout.finishRefresh();
        } else {
            if (noMoreData) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

}
