/*
 * Search reward screen. On open it shows the promptGameNotice text in a notice dialog. The search
 * button opens the drama search with the trimmed query, and the claim button starts a reward
 * video. Ad callbacks are told apart by status: one stores the ecpm, ad id and ad type, and
 * another sends the claim with those values and the id from the launching intent. A successful
 * claim shows a success dialog, whose confirm reloads the user info.
 */
package com.w.jfbd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.lzy.okgo.model.Response;
import com.w.jfbd.R;
import com.w.jfbd.XApplication;
import com.w.jfbd.bean.LingquZhuanhuaBean;
import com.w.jfbd.dialog.FangchenmiDialog;
import com.w.jfbd.dialog.QiandaoSuccessDialog;
import com.w.jfbd.ty.MyBaseActivity;
import com.wd.topon.AdUtils;
import com.wd.topon.BackBean;
import com.wd.topon.ICallBack;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.callbck.JsonCallback;
import com.wd.topon.http.net.OkUtil;
import com.wd.topon.utils.StatusBarUtil;

import java.util.HashMap;

/**
 * 搜索奖励：先提示 promptGameNotice，搜索短剧后看激励视频，领取配置 id 的奖励
 */
public class JiangliActivity extends MyBaseActivity {

    /**
     * Config id from GoTo, sent as peizhi_id. It is 0 when the intent has none.
     */
    private int id;
    /**
     * Stays "" until a status-7 callback fills it; initLingqu sends whatever it holds.
     */
    private String ad_id = "";
    private String adType = "";
    EditText et_search;

    public static void GoTo(Activity activity, int id) {
        Intent intent = new Intent(activity, JiangliActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_jiangli);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);
        id = getIntent().getIntExtra("id", 0);
        et_search = findViewById(R.id.et_search);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> {
            // Whitespace-only input counts as empty, and the same trimmed text is what gets passed
            // on.
            if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                TToastNew.show(_activity, "请输入搜索内容");
            } else {
                DuanjuSearchActivity.GOTO(_activity, et_search.getText().toString().trim());
            }
        });
        findViewById(R.id.tv_lingqu).setOnClickListener(v -> initClick());
        // No item callback is set on this dialog, so it only informs.
        FangchenmiDialog dialog = new FangchenmiDialog(_activity);
        dialog.show();
        dialog.setData(XApplication.promptGameNotice);
    }

    /**
     * 激励视频 关闭后领取
     */
    private void initClick() {
        AdUtils.getInstance(_activity).setCsjjhId(2, true, new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean backBean) {
                // Callbacks with any other ad type are ignored.
                if (backBean.getAdType() == 2) {
                    if (backBean.getStatus() == 3) {
                        TToastNew.show(_activity, "暂无广告可看/稍后重试");
                    } else if (backBean.getStatus() == 4) {
                        // The claim uses the values of the latest status-7 callback. If none came,
                        // ad_id and adType go out empty.
                        initLingqu();
                    } else if (backBean.getStatus() == 7) {
                        ecpm = backBean.getEcpm();
                        ad_id = backBean.getAd_id();
                        adType = backBean.getType();
                    }
                }
            }
        });
    }

    private void initLingqu() {
        HashMap<String, String> map = new HashMap<>();
        // userinfo() is used without a null check, so a claim requires a logged-in user.
        map.put("uid", userinfo().getUnionId());
        map.put("appid", Key.NUM);
        map.put("peizhi_id", id + "");
        map.put("coin", ecpm);
        map.put("trans_id", ad_id);
        map.put("is_motivate", "0");
        map.put("type_of", adType);
        OkUtil.postRequestJm(Key.HttpUrl + "api/LeiXing/lingqu_zhuanhua", this, map, new JsonCallback<LingquZhuanhuaBean>() {
            @Override
            public void onSuccess(Response<LingquZhuanhuaBean> response) {
                if (response.body().getCode() == 1) {
                    QiandaoSuccessDialog dialog = new QiandaoSuccessDialog(_activity);
                    dialog.setItemOnClickInterface(new QiandaoSuccessDialog.ItemOnClickInterface() {
                        @Override
                        public void onItemQdClick(String data) {
                            // After the success dialog's confirm, user info is reloaded with an
                            // empty argument and no callback.
                            initInfoData("", null);
                        }
                    });
                    dialog.show();
                    dialog.setData(response.body().getData());
                } else {
                    // A code other than 1 shows the server's info text and no dialog.
                    TToastNew.show(_activity, response.body().getInfo());
                }
            }
        });
    }
}
