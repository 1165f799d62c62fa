/*
 * Adapts BaseListFragment to subclasses that give a layout resource id and a no-argument initView.
 * It keeps the inflated root view for findViewById.
 */
package com.w.jfbd.ty;

import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 短剧页 Fragment 基类 布局由 getLayoutResId 给出，刷新、分页沿用 BaseListFragment
 */
public abstract class BaseFragment extends BaseListFragment {

    protected View mRootView;

    protected abstract int getLayoutResId();

    @Override
    protected Object getLayoutId() {
        // The layout id is returned as an Object to fit the parent's getLayoutId signature.
        return getLayoutResId();
    }

    @Override
    protected void initView(View view) {
        // Must be stored before initView() runs, because findViewById reads it.
        mRootView = view;
        initView();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * Calling this before initView(View) has run gives a NullPointerException, since mRootView is
     * still null.
     */
    protected View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    /**
     * 加载更多 子类自行请求下一页
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Only marks the next result as a page append; subclasses request the page themselves.
        isRefesh = false;
    }
}
