/*
 * Builds the short-drama browsing screen: a search box, a back button, a watch-history entry, and
 * a tab strip bound to a ViewPager whose pages come from a category list fetched from the server.
 * initView wires the click and keyboard handlers and starts initTabTop. initTabTop posts to the
 * category endpoint, decrypts the payload with AESCBCUtils, puts an id-0 entry first, builds the
 * pager adapter and links the tabs to it. Each tab then gets a custom view from gettabCusstomView,
 * and the first tab is styled as selected by hand. Only after that does initTablayout register the
 * listener that restyles tabs on later selection changes.
 */
package com.w.jfbd.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.Response;
import com.w.jfbd.R;
import com.w.jfbd.activity.DuanjuSearchActivity;
import com.w.jfbd.activity.GuanKanJiluActivity;
import com.w.jfbd.adapter.DuanjuListPagerAdapter;
import com.w.jfbd.bean.DuanJuZongBean;
import com.w.jfbd.ty.BaseFragment;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.models.BaseEntry;
import com.wd.topon.utils.AESCBCUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DuanjuFragment extends BaseFragment {

    /**
     * These views are bound in initView and are null before it runs; the network callback in
     * initTabTop uses viewPager and tabLayout.
     */
    ViewPager viewPager;
    TabLayout tabLayout;
    EditText et_search;
    ImageView iv_search;


    @Override
    protected void initView() {
        super.initView();
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        et_search = (EditText) findViewById(R.id.et_search);
        iv_search = (ImageView) findViewById(R.id.iv_search);

        // Back finishes the whole host activity, not just this fragment.
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            getActivity().finish();
        });

        // Watch history opens only after goLogin() returns true; see initGuankanjilu.
        findViewById(R.id.tv_guanyiungjilu).setOnClickListener(v ->{
            initGuankanjilu();
        });
        // The icon button checks the untrimmed text, while the keyboard path below trims before
        // its emptiness check.
        iv_search.setOnClickListener(v ->{
            if(!TextUtils.isEmpty(et_search.getText().toString()))
                DuanjuSearchActivity.GOTO(getActivity(),et_search.getText().toString());
        });
        // The category request is asynchronous, so the tabs and pages appear only when its
        // response arrives, after initView has returned.
        initTabTop();

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击搜索按键后的操作
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    // A hardware Enter reports both key-down and key-up; only key-down searches.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        // Returning true consumes the key-up, so the event is not handled again.
                        return true;
                    }

                    // Blank or whitespace-only text returns false, leaving the event to default
                    // handling, and no search screen opens.
                    if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                        return false;
                    }
                    // The untrimmed text is passed on, so leading or trailing spaces reach the
                    // search screen.
                    DuanjuSearchActivity.GOTO(getActivity(), et_search.getText().toString());
                    return true;
                }
                // Other IME actions such as Done or Next are not consumed here.
                return false;
            }
        });

    }

    /**
     * Opens the watch-history screen only when goLogin() returns true.
     */
    private void initGuankanjilu() {
        if (goLogin()) {
            startActivity(new Intent(getActivity(), GuanKanJiluActivity.class));
        }
    }

    /**
     * Restyles tabs on selection change. The selected tab shows its iv_bg image with 18sp bold
     * text; the deselected one hides the image and goes back to 14sp regular text. Every tab must
     * already have a custom view containing tv_text and iv_bg, because getCustomView() is used
     * without a null check; initTabTop attaches these before calling this method.
     */
    private void initTablayout() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView textView = customView.findViewById(R.id.tv_text);
                ImageView view = customView.findViewById(R.id.iv_bg);
                view.setVisibility(View.VISIBLE);
                // The label is copied from the tab because the custom view's tv_text is what is
                // displayed.
                textView.setText(tab.getText());
                textView.setTextSize(18);
                textView.getPaint().setFakeBoldText(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView textView = customView.findViewById(R.id.tv_text);
                ImageView view = customView.findViewById(R.id.iv_bg);
                textView.setText(tab.getText());
                // INVISIBLE rather than GONE keeps the image's space, so the tab's size does not
                // change when it is deselected.
                view.setVisibility(View.INVISIBLE);
                textView.setTextSize(14);
                textView.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inflates one tab's custom view and copies the tab's text into it, so tab.setText must run
     * first, as it does in initTabTop. With a null parent, the layout params on the root of
     * view_tab_duanju are not applied.
     */
    private View gettabCusstomView(TabLayout.Tab tab) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.view_tab_duanju, null);
        TextView textView = inflate.findViewById(R.id.tv_text);
        textView.setText(tab.getText());
        return inflate;

    }

    private void initTabTop() {
        Map<String, Object> params = new HashMap<>();
        OkUtil.postRequestJm(Key.HttpUrl + "api/index/duanju_zong_class", this, params, new JsonCallback<BaseEntry>() {
            @Override
            public void onSuccess(Response<BaseEntry> response) {
                // Only code 1 builds the tabs; any other code shows the server's info text as a
                // toast and leaves the pager unset.
                if (response.body().getCode() == 1) {
                    String jiexi = AESCBCUtils.decrypt(response.body().getData());
                    List<DuanJuZongBean> tabList = JSONArray.parseArray(jiexi, DuanJuZongBean.class);

                    // Puts an id-0 "全部" entry at index 0, so the server's categories follow from
                    // index 1. Example: a response with 3 categories yields 4 tabs, and tab 0 is
                    // this entry.
                    DuanJuZongBean duanJuZongBean2 = new DuanJuZongBean();
                    duanJuZongBean2.setId(0);
                    duanJuZongBean2.setZ_title("全部");
                    tabList.add(0, duanJuZongBean2);
                    Log.v("****", jiexi);
                    if (tabList.size() > 0) {
                        DuanjuListPagerAdapter mDuanjuListPagerAdapter =
                                new DuanjuListPagerAdapter(getChildFragmentManager(), tabList);

                        viewPager.setAdapter(mDuanjuListPagerAdapter);
                        //viewpager的对象，关联了才能将tablayout和viewpager联系起来
                        tabLayout.setupWithViewPager(viewPager);
                        // Relies on the adapter having one page per tabList entry, so tab i is
                        // labelled from tabList.get(i) before its custom view is built from that
                        // label.
                        for (int i = 0; i < tabLayout.getTabCount(); i++) {//遍历tablayout的items
                            TabLayout.Tab tab = tabLayout.getTabAt(i);//拿到tabitem
                            if (tab != null) {
                                tab.setText(tabList.get(i).getZ_title());
                                tab.setCustomView(gettabCusstomView(tab));
                            }
                        }
                        // setupWithViewPager selects tab 0 before any selection listener exists,
                        // so its selected look is applied here by hand. initTablayout is
                        // registered only afterwards.
                        View customView = tabLayout.getTabAt(0).getCustomView();
                        TextView textView = customView.findViewById(R.id.tv_text);
                        ImageView view = customView.findViewById(R.id.iv_bg);
                        view.setVisibility(View.VISIBLE);
                        textView.setTextSize(18);
                        textView.getPaint().setFakeBoldText(true);
                        initTablayout();
                    }
                } else {
                    TToastNew.show(getActivity(), response.body().getInfo());
                }
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_duanju;
    }


}
