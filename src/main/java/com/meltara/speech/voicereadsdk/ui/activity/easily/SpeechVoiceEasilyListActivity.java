/*
 * Displays a scrolling list of easy tasks taken from the task response in the launching intent and
 * drives them one at a time. onCreate builds the header from the mode and reward extras, selects
 * the first item whose status is not 2, starts it through the EasilyTaskPerformer and reports the
 * list's log ids. EasilyAdapter keeps the list and the selected index together. The selected index
 * picks each row's layout, and reorderTasks and updateTasks move and rebind rows through
 * EasilyDiffCallback. getPositionType chooses rounded backgrounds for unselected rows, and the
 * adapter's scroll callback scrolls the activity's NestedScrollView to a row.
 */
package com.meltara.speech.voicereadsdk.ui.activity.easily;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.callback.ApiCallback2;
import com.meltara.speech.voicereadsdk.common.ActivityLauncher;
import com.meltara.speech.voicereadsdk.common.AdRewardFactory;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskResp;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.ReadPlanData;
import com.meltara.speech.voicereadsdk.ui.activity.easily.performer.EasilyTaskPerformer;
import com.meltara.speech.voicereadsdk.ui.activity.easily.performer.TaskPerformer;
import com.meltara.speech.voicereadsdk.ui.fragment.ReadPaperListFragment;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceVerticalTextSwitcher;
import com.meltara.speech.voicereadsdk.animator.AnimGravity;
import com.meltara.speech.voicereadsdk.animator.GravityItemAnimator;
import com.meltara.speech.voicereadsdk.util.ListUtils;
import com.meltara.speech.voicereadsdk.base.BaseActivity2;
import com.meltara.speech.voicereadsdk.base.holder.BaseViewHolder;
import com.meltara.speech.voicereadsdk.support.CloseListener;
import com.meltara.speech.voicereadsdk.support.RewardUtils;
import com.meltara.speech.voicereadsdk.anim.SwitchAnimUtils;
import com.meltara.speech.voicereadsdk.net.ApiClient;
import com.meltara.speech.voicereadsdk.net.EventTracker;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.effect.ViewFadeUtils;
import com.meltara.speech.voicereadsdk.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter and performer are created in onCreate and read by onActivityResult and
 * onSaveInstanceState, so those callbacks depend on onCreate having run first.
 */
public class SpeechVoiceEasilyListActivity extends BaseActivity2 {

    /**
     * Default when the intent carries no "extra_mode". Mode 0 sets taskFrom to "advert" and any
     * other value sets it to "easyTask". Only the value 1 shows the rewarded header.
     */
    public static final int MODE_ADVERT = 0;

    public LandingPageDetails landingPageDetails;
    public AdvertDistributeDetails advertDetails;

    public int mode;

    public EasilyAdapter adapter;
    public EasilyTaskPerformer taskPerformer;

    public NestedScrollView scrollView;
    public View backView;
    public RecyclerView recyclerView;

    public EasilyTaskResp taskResp;
    /**
     * Read from "extra_has_experience_task" with a default of false. createIntent never sets it,
     * so intents built there leave it false, although mode 1 does not consult it.
     */
    public boolean hasExperienceTask;

    public String taskFrom;
    public HashMap<String, Object> trackParams;

    /**
     * Always sets mode 1, so onCreate takes the rewarded branch and reads the reward. Reward, task
     * response and landing details must all be non-null, because onCreate calls methods on each of
     * them.
     */
    public static Intent createIntent(Context context,
                                      LandingPageDetails landingPageDetails,
                                      EasilyTaskResp taskResp,
                                      AdReward reward) {
        Intent intent = new Intent(context, SpeechVoiceEasilyListActivity.class);
        intent.putExtra("extra_mode", 1);
        intent.putExtra("extra_reward", reward);
        intent.putExtra("extra_task_resp", taskResp);
        intent.putExtra("extra_landing_page_details", landingPageDetails);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The performer that is currently running gets the first chance at the result. The base
        // class sees it only when there is no current performer or that performer returns false.
        TaskPerformer currentPerformer = taskPerformer.currentPerformer;
        boolean isHandled = currentPerformer != null
                && currentPerformer.onActivityResult(requestCode, resultCode, data);
        if (!isHandled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // These window flags are set before super.onCreate. From API 23 the light status bar flag
        // gives dark icons that remain readable on the white status bar colour set from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏黑色字体
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.WHITE);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.xlx_voice_activity_easily_list);

        // Both the landing details and the task response are required, because their getters are
        // called straight away.
        landingPageDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        advertDetails = landingPageDetails.getAdvertDetails();
        taskResp = getIntent().getParcelableExtra("extra_task_resp");
        hasExperienceTask = getIntent().getBooleanExtra("extra_has_experience_task", false);
        mode = getIntent().getIntExtra("extra_mode", MODE_ADVERT);

        taskFrom = mode == MODE_ADVERT ? "advert" : "easyTask";

        // Only an enableMiuiExperiment value of exactly 1 passes true to the launcher.
        ActivityLauncher launcher = new ActivityLauncher(this, taskResp.getPageConfig().getEnableMiuiExperiment() == 1);

        taskPerformer = new EasilyTaskPerformer(this, launcher, advertDetails);

        trackParams = new HashMap<>();
        // Type 3 matches the task type sent with postTaskList at the end of onCreate.
        trackParams.put("easyTaskType", 3);
        trackParams.put("easyTaskFrom", taskFrom);

        scrollView = findViewById(R.id.xlx_voice_scroll_view);

        // 返回按钮
        backView = findViewById(R.id.xlx_voice_iv_back);
        backView.setOnClickListener(new BackClickListener(this));

        //关闭按钮
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new CloseListener(this));

        TextView tvTitle = findViewById(R.id.xlx_voice_tv_title);
        tvTitle.setText(taskResp.getPageConfig().getPageTips());

        TextView tvTip = findViewById(R.id.xlx_voice_tv_tip);
        tvTip.setText(taskResp.getPageConfig().getPageTips());

        // 根据模式显示奖励区域
        if (mode != 1) {
            if (!hasExperienceTask) {
                backView.setVisibility(View.GONE);
                findViewById(R.id.xlx_voice_iv_bg).setVisibility(View.GONE);
                findViewById(R.id.xlx_voice_layout_tip).setVisibility(View.GONE);
                findViewById(R.id.xlx_voice_tv_title).setVisibility(View.VISIBLE);
                findViewById(R.id.xlx_voice_layout_action).setBackgroundColor(Color.WHITE);
            } else {
                int id = TextUtils.equals(advertDetails.getAdvertType(), "3") && AdRewardFactory.isMultipleReward(advertDetails.getAdvertTypeData()) ?
                         R.id.xlx_voice_layout_not_rewarded_multiple :
                         R.id.xlx_voice_layout_not_rewarded;
                findViewById(id).setVisibility(View.VISIBLE);
            }
        } else {
            // The rewarded header prefixes the formatted count with "+", so a formatted count of
            // "50" shows as "+50".
            backView.setVisibility(View.GONE);

            findViewById(R.id.xlx_voice_layout_rewarded).setVisibility(View.VISIBLE);
            AdReward adReward = getIntent().getParcelableExtra("extra_reward");
            TextView tvCount = findViewById(R.id.xlx_voice_tv_reward_count);
            tvCount.setText("+" + adReward.getFormatRewardCount());

            TextView tvRewardName = findViewById(R.id.xlx_voice_tv_reward_name);
            tvRewardName.setText(adReward.getRewardName());
        }

        String bottomPicUrl = taskResp.getPageConfig().getPageBottomTipsPic();
        ImageView ivFooter = findViewById(R.id.xlx_voice_iv_footer);
        ImageLoader.getInstance().loadImage(this, bottomPicUrl, ivFooter);

        // 任务列表
        recyclerView = findViewById(R.id.xlx_voice_recycler_view);

        // Added and removed rows animate for 400 ms, while change and move durations are zero. A
        // selection change is diffed as a remove plus an add, so it fades through this animator
        // and the reorder itself snaps into place.
        GravityItemAnimator animator = new GravityItemAnimator(AnimGravity.CENTER);
        animator.setAddDuration(400);
        animator.setRemoveDuration(400);
        animator.setChangeDuration(0);
        animator.moveDuration = 0L;
        animator.afterMoveDuration = 0L;

        recyclerView.setItemAnimator(animator);

        adapter = new EasilyAdapter(this, landingPageDetails, taskPerformer, taskFrom);
        recyclerView.setAdapter(adapter);

        // 默认位置
        int defSelectedPosition = -1;
        // 任务数据
        List<EasilyTaskData> taskDataList = taskResp.getEasyTaskData();

        // After recreation the saved list and selection replace the response data. The page-view
        // event is tracked only on a fresh start, so a rotation does not report it twice.
        if (savedInstanceState != null) {
            taskDataList = savedInstanceState.getParcelableArrayList("state_data_list");
            defSelectedPosition = savedInstanceState.getInt("state_progress_position");
        } else {
            // 浏览埋点
            EventTracker.track("easily_task_page_view", trackParams);
        }

        // 没有默认位置，检索选中的位置
        if (defSelectedPosition == -1) {
            for (int i = 0; i < taskDataList.size(); i++) {
                EasilyTaskData data = taskDataList.get(i);
                if (data.getTaskStatus() != 2) {
                    defSelectedPosition = i;
                    break;
                }
            }
        }

        // 初始化适配器
        adapter.taskDataList = taskDataList;
        adapter.selectedPosition = defSelectedPosition;
        // 选择了默认选项，执行任务
        if (defSelectedPosition != -1) {
            // The selected task is started on every creation, including a restore.
            adapter.performer.startTask(taskDataList.get(defSelectedPosition));
        }
        adapter.notifyDataSetChanged();

        // 设置滚动回调
        adapter.scrollCallback = new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer integer) {
                scrollView.smoothScrollTo(0, recyclerView.getTop() + integer);
            }
        };

        // 上报广告列表
        ArrayList<String> logIds = new ArrayList<>();
        for (EasilyTaskData easyTaskDatum : taskResp.getEasyTaskData()) {
            logIds.add(easyTaskDatum.getLogId());
        }
        ApiClient.Holder.instance.postTaskList(logIds, 3, taskFrom)
                .enqueue(new ApiCallback2<>());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both keys are read back in onCreate. The list is copied into an ArrayList because the
        // Bundle API takes that type.
        outState.putInt("state_progress_position", adapter.selectedPosition);
        outState.putParcelableArrayList("state_data_list", new ArrayList<>(adapter.taskDataList));
    }

    @Override
    public void onBackPressed() {

        // 禁用返回按钮
    }

    /**
     * A raw adapter whose holders are always BaseViewHolder instances. taskDataList and
     * selectedPosition must be replaced together, as updateTasks does, because view types and
     * backgrounds are derived from both.
     */
    public static class EasilyAdapter extends RecyclerView.Adapter {

        // 背景资源ID
        public int[] backgroundResIds = {
                R.drawable.xlx_voice_bg_white,
                R.drawable.xlx_voice_bg_white_r15,
                R.drawable.xlx_voice_bg_white_bottom_r15,
                R.drawable.xlx_voice_bg_white_top_r15,
        };

        public List<EasilyTaskData> taskDataList = new ArrayList<>();
        /**
         * -1 means no row is selected. Otherwise it is an index into taskDataList.
         */
        public int selectedPosition = -1;
        // 滚动回调，拿到的值为ItemView距离顶部的距离
        public ValueCallback<Integer> scrollCallback;

        /**
         * Set in onAttachedToRecyclerView and cleared on detach. layoutManager stays null unless
         * the RecyclerView uses a LinearLayoutManager.
         */
        public RecyclerView recyclerView;
        public LinearLayoutManager layoutManager;

        public final FragmentActivity activity;
        public final Context context;
        public final LayoutInflater inflater;

        public final LandingPageDetails landingPageDetails;
        public final EasilyTaskPerformer performer;

        public final String taskFrom;

        public final Map<String, Object> trackParams;


        public EasilyAdapter(FragmentActivity activity,
                             LandingPageDetails landingPageDetails,
                             EasilyTaskPerformer performer,
                             String taskFrom) {
            this.activity = activity;
            this.context = activity;
            this.inflater = LayoutInflater.from(activity);
            this.landingPageDetails = landingPageDetails;
            this.performer = performer;
            this.taskFrom = taskFrom;
            trackParams = new HashMap<>();
            trackParams.put("easyTaskType", 3);
            trackParams.put("easyTaskFrom", taskFrom);
        }

        /**
         * 滚动到指定Item位置顶部
         *
         * @param position Item位置
         */
        public final void scrollToPosition(int position) {
            // Negative positions are clamped to 0, so position - 1 for the first row scrolls to
            // row 0. A row that has no laid-out view is ignored.
            if (scrollCallback == null) {
                return;
            }
            View view = layoutManager.findViewByPosition(Math.max(position, 0));
            if (view != null) {
                scrollCallback.onReceiveValue(view.getTop());
            }
        }

        /**
         * 在所有RecyclerView动画结束后执行
         */
        public final void runAfterAnimations(RecyclerView.ItemAnimator.ItemAnimatorFinishedListener listener) {
            // Posting lets animations queued by dispatchUpdatesTo start before isRunning is
            // checked. isRunning calls the listener at once when nothing is running, or when the
            // current animations end. Without an attached RecyclerView or an animator, the
            // listener runs synchronously.
            if (recyclerView != null && recyclerView.getItemAnimator() != null) {
                recyclerView.post(new Runnable() {
                    public void run() {
                        recyclerView.getItemAnimator().isRunning(listener);
                    }
                });
            } else {
                listener.onAnimationsFinished();
            }
        }

        /**
         * 重新排序，使用DiffUtil展示动画
         */
        public static void reorderTasks(EasilyAdapter adapter) {

            // 新的数据列表
            List<EasilyTaskData> newList = new ArrayList<>(adapter.taskDataList);
            // 新的选中位置
            int newSelectedPosition = -1;

            // 已完成的任务移动到列表顶部
            if (adapter.selectedPosition >= 0 && adapter.selectedPosition < newList.size()) {
                // 移除选中的任务
                EasilyTaskData remove = newList.remove(adapter.selectedPosition);
                // 默认添加到指定位置
                int position = adapter.selectedPosition;
                // 向顶部寻找已完成任务的位置，如果出现了未完成任务，则在其上方插入
                for (int i = 0; i < adapter.selectedPosition; i++) {
                    // Only the rows above the old selection are searched. If all of them have
                    // status 2, the removed item goes back to its old index.
                    EasilyTaskData data = newList.get(i);
                    if (data.getTaskStatus() != 2) {
                        position = i;
                        break;
                    }
                }
                // 插入数据
                newList.add(position, remove);
            }

            // 找到下一个任务的位置
            for (int i = 0; i < newList.size(); i++) {
                if (newList.get(i).getTaskStatus() != 2) {
                    // 标记下一个任务的位置，并结束循环
                    newSelectedPosition = i;
                    break;
                }
            }

            // 滚动到目标位置的上一个项目
            if (newSelectedPosition > 0) {
                // The scroll uses the layout as it stands before the diff is dispatched, and it
                // targets the row above the new selection.
                adapter.scrollToPosition(newSelectedPosition - 1);
            }

            adapter.updateTasks(newList, newSelectedPosition);
        }

        /**
         * 使用DiffUtil更新数据
         *
         * @param newList 新的数据列表
         * @param newSelectedPosition 新的选中位置
         */
        public final void updateTasks(List<EasilyTaskData> newList, int newSelectedPosition) {
            // The diff callback captures the old list and old selection, so it must be built
            // before the fields are overwritten.
            DiffUtil.Callback diffCallback = new EasilyDiffCallback(this.taskDataList, newList,
                    this.selectedPosition, newSelectedPosition);
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback);

            // 刷新数据源
            this.taskDataList = newList;
            // The fields are replaced before dispatchUpdatesTo, because the binds it triggers read
            // the new list and selection.
            this.selectedPosition = newSelectedPosition;

            // 选择了默认选项，执行任务
            if (newSelectedPosition != -1) {
                // The new selection's task is started before the rows are rebound.
                performer.startTask(newList.get(newSelectedPosition));
            }

            // 使用DiffUtil更新列表
            result.dispatchUpdatesTo(this);
        }

        @Override
        public int getItemViewType(int position) {
            // Only the selected row gets a special type. Type 2 needs advert type "15", the read
            // paper list flag and loaded landing details. Any other selected row is type 1 and
            // every unselected row is type 0.
            if (position == selectedPosition) {
                boolean isShowReadPaper = false;
                EasilyTaskData data = taskDataList.get(position);
                if (position >= 0 && position < taskDataList.size()) {
                    // 阅读任务
                    if (TextUtils.equals(taskDataList.get(position).getAdvertType(), "15")) {
                        isShowReadPaper = true;
                    }
                }
                // 如果是阅读任务，生成当前任务项时显示答题卡
                if (isShowReadPaper && data.isShowReadPaperList() && data.getLandingPageDetails() != null) {
                    return 2;
                }
                // 其他选中任务项
                return 1;
            }
            // 普通任务项
            return 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseViewHolder holder;
            // The gesture fade starts once per created holder, not on every bind.
            if (viewType == 2) {
                holder = new BaseViewHolder(inflater.inflate(R.layout.xlx_voice_item_easily_read_paper, parent, false));
            } else if (viewType == 1) {
                holder = new BaseViewHolder(inflater.inflate(R.layout.xlx_voice_item_easily_progress, parent, false));
                // 上滑手势动效
                ViewFadeUtils.startFade(holder.getView(R.id.xlx_voice_iv_gesture));
            } else {
                holder = new BaseViewHolder(inflater.inflate(R.layout.xlx_voice_item_easily_normal, parent, false));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Every view type binds the name, icon and "+"-prefixed reward, so all three layouts
            // must contain these ids.
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            EasilyTaskData easilyTaskData = taskDataList.get(position);

            // 基本内容
            AdReward reward = RewardUtils.getReward(easilyTaskData);
            viewHolder.setText(R.id.xlx_voice_tv_ad_name, easilyTaskData.getAdName())
                    .setImage(R.id.xlx_voice_iv_ad_icon, easilyTaskData.getIconUrl())
                    .setText(R.id.xlx_voice_tv_reward_count, "+" + reward.getFormatRewardCount())
                    .setText(R.id.xlx_voice_tv_reward_name, reward.getRewardName());

            // 答题卡
            if (getItemViewType(position) == 2) {
                // The fragment is found or added in the row's container, so a rebind reuses the
                // existing fragment.
                EasilyTaskData taskData = taskDataList.get(position);
                ViewGroup container = viewHolder.getView(R.id.xlx_voice_container_read_paper);
                final ReadPaperListFragment fragment = ReadPaperListFragment.findOrAddFragment(
                        activity.getSupportFragmentManager(),
                        container,
                        taskData.getLandingPageDetails(),
                        true);

                fragment.setOnReadPaperListener(new ReadPaperListener(this, taskData));

                // 列表动画结束后滚动到上一项并开始阅读任务
                if (taskData.isForceNotifyChange()) {
                    runAfterAnimations(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
                        @Override
                        public void onAnimationsFinished() {
                            // 滚动至上一个任务
                            scrollToPosition(position - 1);
                            // 开始做阅读任务
                            final Lifecycle lifecycle = fragment.getLifecycle();
                            // When the fragment has not reached STARTED yet, a one-shot observer
                            // waits for ON_START. It removes itself so that startTask runs only
                            // once.
                            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                fragment.startTask();
                            } else {
                                lifecycle.addObserver(new LifecycleObserver() {
                                    @OnLifecycleEvent(Lifecycle.Event.ON_START)
                                    public void onCreate() {
                                        lifecycle.removeObserver(this);
                                        fragment.startTask();
                                    }
                                });
                            }
                        }
                    });
                }

                taskData.setForceNotifyChange(false);
            }
            // 进度条
            else if (getItemViewType(position) == 1){

                // 已完成任务倍数领取或提示
                bindReceivedReward(viewHolder, easilyTaskData);
                
                // 任务配置
                EasilyTaskData.EasilyTaskConfig easilyTaskConfig = easilyTaskData.getEasyTaskConfig();

                // Reading items hide the total reward view. A non-empty big card icon replaces the
                // default label image.
                boolean isRead = TextUtils.equals(easilyTaskData.getAdvertType(), "15");

                // 自定义标签
                EasilyTaskData.LabelIcon labelIcon = easilyTaskData.getLabelIcon();
                boolean isCustomLabel = labelIcon != null && !TextUtils.isEmpty(labelIcon.getBigCardIcon());

                // 文案
                viewHolder.setText(R.id.xlx_voice_tv_tip2, Html.fromHtml(easilyTaskConfig.getOverTaskButtonText()))
                        .setVisible(R.id.xlx_voice_tv_total_reward, !isRead);
                // 标签
                ((XlxVoiceVerticalTextSwitcher) viewHolder.getView(R.id.xlx_voice_tv_label))
                        .setTextList(easilyTaskData.getEasyTaskConfig().getRightTopTips());
                viewHolder.setVisible(R.id.xlx_voice_iv_label, !isCustomLabel);

                if (isCustomLabel) {
                    viewHolder.setImage(R.id.xlx_voice_iv_label, labelIcon.getBigCardIcon());
                }

                // 手势引导
                ImageView ivGesture = viewHolder.getView(R.id.xlx_voice_iv_gesture);
                ivGesture.setVisibility(View.VISIBLE);

                // 按钮文案切换
                XlxVoiceVerticalTextSwitcher switcher = viewHolder.getView(R.id.xlx_voice_tv_confirm);
                switcher.setTextList(easilyTaskConfig.getTaskButtonText());
                SwitchAnimUtils.start(switcher);

                //  进度回调监听
                performer.listener = new EasilyTaskListener(this,
                        easilyTaskConfig,
                        switcher,
                        viewHolder,
                        easilyTaskData,
                        reward,
                        ivGesture);

                // 立即完成按钮
                switcher.setOnClickListener(new ConfirmClickListener(this,
                        easilyTaskData,
                        viewHolder));

            }
            // 普通列表
            else {

                // 已完成任务倍数领取或提示
                bindReceivedReward(viewHolder, easilyTaskData);

                // 任务配置
                EasilyTaskData.EasilyTaskConfig easilyTaskConfig = easilyTaskData.getEasyTaskConfig();

                // 散件去完成
                View.OnClickListener listener = new GotoClickListener(this, easilyTaskData, viewHolder);
                // The goto label reads the min button text for status 0 and the doing text for any
                // other status except 2, which hides the label.
                viewHolder.getView(R.id.xlx_voice_tv_goto).setOnClickListener(listener);

                // 自定义标签
                EasilyTaskData.LabelIcon labelIcon = easilyTaskData.getLabelIcon();
                boolean isCustomLabel = labelIcon != null && !TextUtils.isEmpty(labelIcon.getMinCardIcon());
                // 位置类型
                int type = getPositionType(position, selectedPosition, taskDataList.size());
                // 是否显示任务分割线
                boolean showDivider = type == 0 || type == 3;
                // The goto button shows only for unfinished items; finished items (status 2) show
                // the reward label.
                viewHolder.setVisible(R.id.xlx_voice_tv_reward_receive, easilyTaskData.getTaskStatus() == 2)
                        .setVisible(R.id.xlx_voice_tv_goto, easilyTaskData.getTaskStatus() != 2)
                        .setText(R.id.xlx_voice_tv_ad_introduce, easilyTaskConfig.getAdvertTips())
                        .setText(R.id.xlx_voice_tv_goto, easilyTaskData.getTaskStatus() == 0 ?
                                easilyTaskConfig.getMinButtonText() :
                                easilyTaskConfig.getMinButtonTextDoing())
                        .setViewVisible(R.id.xlx_voice_divider_line, showDivider)
                        .setVisible(R.id.xlx_voice_iv_label, !isCustomLabel);

                // 背景样式
                viewHolder.itemView.setBackgroundResource(backgroundResIds[type]);

                if (isCustomLabel) {
                    viewHolder.setImage(R.id.xlx_voice_iv_label, labelIcon.getMinCardIcon());
                }

            }

        }

        @Override
        public int getItemCount() {
            // The row count follows taskDataList, so the list and selectedPosition must stay
            // consistent with it.
            return taskDataList.size();
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);

            // 在这里记录 recyclerView 和 layoutManager
            this.recyclerView = recyclerView;
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) lm;
            }
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            // Once these are cleared, runAfterAnimations calls its listener directly.
            super.onDetachedFromRecyclerView(recyclerView);

            // 关联关系过期，直接释放
            layoutManager = null;
            this.recyclerView = null;
        }

        /**
         * 已完成任务倍数领取或提示
         *
         * @param viewHolder ViewHolder
         * @param easilyTaskData 任务数据
         */
        public final void bindReceivedReward(BaseViewHolder viewHolder, EasilyTaskData easilyTaskData) {
            // The reward line is handled only for unfinished items of advert type "15"; for all
            // others it is hidden.
            if (TextUtils.equals(easilyTaskData.getAdvertType(), "15")
                    && easilyTaskData.getTaskStatus() != 2) {

                // 任务配置
                EasilyTaskData.EasilyTaskConfig easilyTaskConfig = easilyTaskData.getEasyTaskConfig();

                // When landing details are loaded, the read plan's total tam and reward replace
                // the type-data values. The line is visible only when ListUtils.isEmpty reports
                // the chosen tam as not empty, and its text is set either way.
                String hasGetTam = easilyTaskData.getAdvertTypeData().getHasGetTam();
                AdReward adReward = AdRewardFactory.createAdReward(easilyTaskData.getAdvertTypeData().getRewardHasGet());

                // 有落地页数据时使用阅读计划的奖励
                if (easilyTaskData.getLandingPageDetails() != null) {
                    ReadPlanData readPlanData = easilyTaskData.getLandingPageDetails().getAdvertTypeConfig().getReadPlanData();
                    hasGetTam = readPlanData.getCompleteTotalTam();
                    adReward = readPlanData.getCompleteTotalReward();
                }
                // Example: the template "Got ${rewardName}" becomes the template with the reward's
                // info inserted in place of the placeholder.
                String text = easilyTaskConfig.getHasGetRewardText().replace("${rewardName}", adReward.getRewardInfo());
                viewHolder.setVisible(R.id.xlx_voice_tv_received_reward, !ListUtils.isEmpty(hasGetTam))
                        .setText(R.id.xlx_voice_tv_received_reward, text);
            } else {
                viewHolder.setVisible(R.id.xlx_voice_tv_received_reward, false);
            }
        }


        /**
         * 处理列表项点击问题
         *
         * @param adapter 当前Adapter
         * @param dataList 新的数据源
         * @param position Item位置
         * @param isSmooth 动画是否丝滑
         */
        public static void handleItemClick(EasilyAdapter adapter, List<EasilyTaskData> dataList, int position, boolean isSmooth) {

            // 点击项
            final EasilyTaskData easilyTaskData = adapter.taskDataList.get(position);
            // 标记刷新此项的某些内容
            easilyTaskData.setForceNotifyChange(true);

            // 没有答题卡数据，先查询
            if (easilyTaskData.getLandingPageDetails() == null) {

                // The continuation keeps the click arguments so the update can resume after the
                // landing page query returns. The loading dialog is handed to the callback along
                // with it.
                ClickContinuation action = new ClickContinuation(adapter, easilyTaskData, dataList, position, isSmooth);

                // 加载落地页详情
                LoadingDialog loadingDialog = new LoadingDialog(adapter.context);
                loadingDialog.show();
                ApiClient.Holder.instance.queryLandingPage(easilyTaskData.getLogId(), easilyTaskData.getAdvertTypeData().getTagId())
                        .enqueue(new TaskDetailCallback(adapter, loadingDialog, action));

            }
            // 有数据直接更新
            else {
                // Details are already loaded, so the selection changes immediately without a
                // query.
                adapter.updateTasks(dataList, position);
            }
        }
    }


    /**
     * @param position 位置
     * @param selectedPosition 选中位置
     * @param total item数量
     * @return 位置类型，对应背景样式下标
     */
    public static int getPositionType(int position, int selectedPosition, int total) {
        // 上方是否紧邻其他普通项
        boolean showTop = position != 0 && position - 1 != selectedPosition;
        // 下方是否紧邻其他普通项
        boolean showBottom = position < total - 1 && position + 1 != selectedPosition;
        int index = 0;
        // 上下都有相邻项，无圆角
        if (showTop && showBottom) {
            index = 0;
        } else if (!showTop && !showBottom) {
            // 上下都无相邻项，四角圆角
            index = 1;
        } else if (showTop) {
            // 仅上方有相邻项，底部圆角
            index = 2;
        } else {
            // 仅下方有相邻项，顶部圆角
            index = 3;
        }
        return index;
    }


    /**
     * Row identity combines equals with the row's selection role. A row entering or leaving the
     * selection is reported as a different item, so its layout swap appears as a remove plus an
     * add.
     */
    public static class EasilyDiffCallback extends DiffUtil.Callback {

        public List<EasilyTaskData> oldList;
        public List<EasilyTaskData> newList;

        public int oldSelectedPosition;
        public int newSelectedPosition;

        public EasilyDiffCallback(List<EasilyTaskData> oldList,
                                  List<EasilyTaskData> newList,
                                  int oldSelectedPosition,
                                  int newSelectedPosition) {
            this.oldList = oldList;
            this.newList = newList;
            this.oldSelectedPosition = oldSelectedPosition;
            this.newSelectedPosition = newSelectedPosition;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Example: an equal item moving from old index 2 (selected) to new index 1
            // (unselected) is a different item. Two selected equal items match only when neither
            // carries the force flag and their positions are the same.
            EasilyTaskData oldData = oldList.get(oldItemPosition);
            EasilyTaskData newData = newList.get(newItemPosition);

            // 属性不同则不是同一项
            if (!oldData.equals(newData)) {
                return false;
            }

            // 是否新旧选中项
            boolean selectedChangedOldItem = oldItemPosition == oldSelectedPosition;
            boolean selectedChangedNewItem = newItemPosition == newSelectedPosition;

            // 两个选项都是选中项
            if (selectedChangedOldItem && selectedChangedNewItem) {
                // 标记了强制刷新的选中项视为不同项
                if (newData.isForceNotifyChange()) {
                    return false;
                }
                // position相同才视为同一项
                return oldItemPosition == newItemPosition;
            }

            // 其中一个不是选中，则两个选中状态必须相同
            return selectedChangedOldItem == selectedChangedNewItem;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            EasilyTaskData oldData = oldList.get(oldItemPosition);
            EasilyTaskData newData = newList.get(newItemPosition);

            boolean equals = oldData.equals(newData);

            // 位置类型可能会发生变化，据此更新背景样式
            int oldPositionType = getPositionType(oldItemPosition, oldSelectedPosition, oldList.size());
            int newPositionType = getPositionType(newItemPosition, newSelectedPosition, newList.size());

            // 新旧项任意属性发生变化，则刷新当前项
            return equals && oldPositionType == newPositionType;
        }
    }

}
