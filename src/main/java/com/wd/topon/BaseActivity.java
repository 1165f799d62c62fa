/*
 * Base activity with shared behaviour: a fixed font scale in getResources, runtime permission
 * helpers, a back key that finishes, a transparent status bar, and paging around
 * SmartRefreshLayout. For paging, initRefesh registers this activity as both listeners. onRefresh
 * resets pageNumber to 1 with isRefesh true, and onLoadMore sets isRefesh false. Both then call
 * getListData, which a subclass overrides to load a page and follow with a checkLoadState
 * overload. That overload ends the matching animation and advances pageNumber when a page arrives.
 */
package com.wd.topon;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类
 */
public class BaseActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback, OnLoadMoreListener, OnRefreshListener {
    private static final String TAG = "BaseActivity";
    /**
     * checkPermissions passes the literal 0, which is the same value as this constant.
     */
    public static final int PERMISSON_REQUESTCODE = 0;
    private long mClickTime;
    private String mActivityJumpTag;
    /**
     * Null until onCreate, which makes it a currency formatter with at most two fraction digits.
     */
    protected NumberFormat mNf;
    public ArrayList<Activity> mCollectActivity = new ArrayList();
    private boolean isCurrentRunningForeground = true;
    protected BaseActivity _activity;
    /**
     * True while the pending load is a refresh of page 1, and false for a load-more.
     */
    protected boolean isRefesh = true;
    protected int pageNumber = 1;
    /**
     * An empty hook for subclasses; the refresh and load-more listeners both call it.
     */
    protected void getListData() {
    }

    public BaseActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this._activity = this;
        this.mNf = NumberFormat.getCurrencyInstance();
        this.mNf.setMaximumFractionDigits(2);
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Each call forces fontScale to 1.0 and writes the configuration back, so text sizes do not
     * follow the system font-size setting.
     */
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = 1.0F;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public void checkPermissions(String... permissions) {
        List<String> needApplyPermissionList = this.findDeniedPermissions(permissions);
        // A request is made only when at least one permission is missing. The result comes back
        // with request code 0.
        if (null != needApplyPermissionList && needApplyPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(this, (String[]) needApplyPermissionList.toArray(new String[needApplyPermissionList.size()]), 0);
        }
    }

    public List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList();
        String[] permissionArray = permissions;
        int count = permissions.length;

        for (int index = 0; index < count; ++index) {
            String perm = permissionArray[index];
            // 0 is PackageManager.PERMISSION_GRANTED, so any other value counts as denied.
            if (ContextCompat.checkSelfPermission(this, perm) != 0) {
                needRequestPermissonList.add(perm);
            }
        }

        return needRequestPermissonList;
    }

    /**
     * Returns false at the first result that is not granted. An empty array returns true.
     */
    public boolean verifyPermissions(int[] grantResults) {
        int[] results = grantResults;
        int count = grantResults.length;

        for (int index = 0; index < count; ++index) {
            int result = results[index];
            if (result != 0) {
                return false;
            }
        }

        return true;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. The event is consumed and the activity finishes.
        if (keyCode == 4) {
            this.finish();

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 这个方法设置状态栏的颜色  子类需要单独的改变时调用即可
     */
    protected void setStatusBar() {
        // On API 21 and up the window draws a transparent status bar itself. On API 19 and 20 only
        // the translucent-status flag is added, and below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.clearFlags(201326592);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void onBack(View i) {
        this.finish();
    }

    protected void initRefesh(SmartRefreshLayout refreshLayout) {
        this.initRefesh(refreshLayout, true);
    }

    protected void initRefesh(SmartRefreshLayout refreshLayout, boolean hasLoadMode) {
        // One flag turns refresh and load-more on or off together.
        this.initRefesh(refreshLayout, hasLoadMode, hasLoadMode);
    }

    protected void initRefesh(SmartRefreshLayout refreshLayout, boolean hasRefresh, boolean hasLoadMore) {
        refreshLayout.setEnableRefresh(hasRefresh);
        refreshLayout.setEnableLoadMore(hasLoadMore);
        // Both listeners are registered even when a gesture is disabled.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    public void onLoadMore(RefreshLayout refreshLayout) {
        this.isRefesh = false;
        this.getListData();
    }

    public void onRefresh(RefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            // Clears a previous no-more-data state, so load-more works again after a refresh.
            refreshLayout.setNoMoreData(false);
        }

        this.isRefesh = true;
        this.pageNumber = 1;
        this.getListData();
    }

    /**
     * Example: a refresh returns 10 items, so pageNumber goes from 1 to 2 and finishRefresh runs.
     * A later load-more that returns an empty list calls finishLoadMoreWithNoMoreData, and
     * pageNumber stays at 2.
     */
    protected void checkLoadState(SmartRefreshLayout refreshLayout, List<?> data) {
        if (data != null && data.size() > 0) {
            ++this.pageNumber;
            this.reset(refreshLayout, this.isRefesh);
        } else {
            this.reset(refreshLayout, this.isRefesh, true);
        }

        // Reset after each result, so the next call counts as a refresh unless onLoadMore sets it
        // to false again.
        this.isRefesh = true;
    }

    protected void checkLoadState(SmartRefreshLayout refreshLayout) {
        // Null data goes down the empty path.
        this.checkLoadState(refreshLayout, (List) null);
    }

    protected void checkLoadState(boolean hasPagination, SmartRefreshLayout refreshLayout, List<?> data, int total) {
        // With total 0, only the current refresh or load-more is finished. isRefesh is not
        // reset by this overload.
        if (total == 0) {
            if (this.isRefesh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else if (hasPagination) {
            // Example: total 20 with 10 items marks no more data and leaves pageNumber unchanged.
            // 20 items finishes normally and increments pageNumber.
            if (data.size() < total) {
                refreshLayout.setNoMoreData(true);
                refreshLayout.finishRefreshWithNoMoreData();
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                if (this.isRefesh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore(true);
                }

                ++this.pageNumber;
            }
        } else if (this.isRefesh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore(true);
        }

    }

    private void reset(SmartRefreshLayout refreshLayout, boolean isRefesh) {
        this.reset(refreshLayout, isRefesh, false);
    }

    /**
     * isRefesh takes priority, so noMoreData is ignored for a refresh. A null layout does nothing.
     */
    private void reset(SmartRefreshLayout refreshLayout, boolean isRefesh, boolean noMoreData) {
        if (refreshLayout != null) {
            if (isRefesh) {
                refreshLayout.finishRefresh();
            } else if (noMoreData) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }

    }

}
