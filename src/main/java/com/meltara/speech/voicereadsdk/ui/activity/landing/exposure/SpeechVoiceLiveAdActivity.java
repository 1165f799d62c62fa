/*
 * Runs the live-stream ad landing page. showContent hides the base content, reports app info once
 * and shows a task dialog. The dialog's positive button opens the ad URL, either as an external
 * ACTION_VIEW intent or in SpeechWebViewActivity, and sets experienceState to click. onPause and
 * onResume act as a pair: a pause after the click sends an experience-start report and sets
 * reportSuccess, and the next resume sends an experience-back report and sets the state to back.
 * The three state flags survive recreation through the saved instance state.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.exposure;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.meltara.speech.voicereadsdk.ad.BaseAdActivity;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.callback.ApiCallback2;
import com.meltara.speech.voicereadsdk.dialog.TaskDialog2;
import com.meltara.speech.voicereadsdk.livead.ReportResponseCallback;
import com.meltara.speech.voicereadsdk.net.ApiClient;
import com.meltara.speech.voicereadsdk.net.EventTracker;
import com.meltara.speech.voicereadsdk.report.AdEventTracker;
import com.meltara.speech.voicereadsdk.taskconfig.TaskDialogConfigAdapter;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;
import com.meltara.speech.voicereadsdk.util.AppLauncher;
import com.meltara.speech.voicereadsdk.util.ListUtils;
import com.meltara.speech.voicereadsdk.util.PackageUtil;
import com.meltara.speech.voicereadsdk.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 直播广告落地页
 */
public class SpeechVoiceLiveAdActivity extends BaseAdActivity {

    /**
     * Created lazily by getTaskDialog; read it through that method, not directly.
     */
    public TaskDialog2 taskDialog;
    /**
     * Live task window
     */
    public final TaskDialog2 getTaskDialog() {
        // The dialog is built and configured from landingPageDetails on the first call only; later
        // calls return the same instance.
        if (this.taskDialog == null) {
            this.taskDialog = new TaskDialog2(this, this.sessionHelper);
            this.taskDialog.configAdapter = new TaskDialogConfigAdapter(this.landingPageDetails);
            this.taskDialog.requestTimeLength = this.landingPageDetails.getAdvertTypeConfig().getRequestTimeLength();
            this.taskDialog.applyConfig(this.landingPageDetails.getAdvertTypeConfig().getTaskDialogConfig());
            this.taskDialog.positiveClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //Open live
                    String adUrl = landingPageDetails.getAdUrl();
                    try {
                        // URL-scheme ads go to an external app through ACTION_VIEW with
                        // FLAG_ACTIVITY_NEW_TASK; any other URL opens in the in-app web view.
                        if (landingPageDetails.isUrlScheme()){
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri contentUrl = Uri.parse(adUrl);
                            intent.setData(contentUrl);
                            startActivity(intent);
                        }else {
                            SpeechWebViewActivity.start(SpeechVoiceLiveAdActivity.this, adUrl, landingPageDetails, "");
                        }
                            // experienceState becomes click only when the launch did not throw,
                            // and that state makes the next onPause send the start report.
                            experienceState = EXPERIENCE_STATE_CLICK;
                        } catch (Throwable throwable) {
                            String content = String.format("url = %s, errorMsg = %s", adUrl, throwable.getMessage());
                            // On failure the uninstall tip is shown, and the first source package,
                            // if any, is launched instead.
                            ToastUtils.show(advertDetails.getAdvertTypeData().getUnInstallTips());
                            List<String> sourcePackageNames = advertDetails.getAdvertTypeData().getSourcePackageNames();
                            if (!ListUtils.isEmpty(sourcePackageNames)) {
                                AppLauncher.launch(SpeechVoiceLiveAdActivity.this, sourcePackageNames.get(0));
                            }
                            // Report only when one of the source apps is installed
                            boolean exist = false;
                            if (!ListUtils.isEmpty(sourcePackageNames)) {
                                for (String packageName : sourcePackageNames) {
                                    if (PackageUtil.isInstalled(SpeechVoiceLiveAdActivity.this, packageName)) {
                                        exist = true;
                                        break;
                                    }
                                }
                            }
                            // Error code 12 is sent only if at least one source package is
                            // installed; with an empty or null list, exist stays false.
                            if (exist) {
                                AdEventTracker.reportError(12, content, advertDetails.getAdId());
                            }
                        }
                }
            };
        }
        return this.taskDialog;
    }

    /**
     * Values of experienceState: 0 means nothing happened, 1 means the ad was opened from the
     * dialog, and 2 means the user came back after a reported start.
     */
    private static final int EXPERIENCE_STATE_DEFAULT_VALUE = 0;
    private static final int EXPERIENCE_STATE_CLICK = 1;
    private static final int EXPERIENCE_STATE_BACK = 2;
    private static final String STATE_REWARD_CPA = "STATE_REWARD_CPA";
    private static final String STATE_START_EXPERIENCE = "STATE_START_EXPERIENCE";
    /**
     * This key stores reportSuccess. The other two keys store rewardCpa and experienceState.
     */
    private static final String STATE_REPORT_SUCCESS = "state_report_success";

    /**
     * Experience status: 0 default, 1 means click, and 2 means return
     */
    public int experienceState = EXPERIENCE_STATE_DEFAULT_VALUE;
    /**
     * Used both as the "no report" value in onPause and as the argument to the dialog's show.
     */
    public static final int DEFAULT_VALUE = 0;
    public boolean rewardCpa;
    /**
     * Whether the leave report has been sent
     */
    public boolean reportSuccess;

    /**
     * @param intent 启动意图
     */
    @Override
    public boolean handleNewIntent(Intent intent) {
        // A new intent resets the experience state, so a click from the earlier intent cannot
        // trigger a start report. The intent is then passed to intentReceiver.
        experienceState = EXPERIENCE_STATE_DEFAULT_VALUE;
        intentReceiver.applyIntent(intent);
        return false;
    }

    /**
     * The empty body does not call super, so the back key never closes this page.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onViewShown() {
        super.onViewShown();
        EventTracker.track("live_ad_view");
    }

    @Override
    public void showContent() {
        // The base content layout is hidden; the page shows only the task dialog.
        contentLayout.setVisibility(View.GONE);
        // exposureRecorded limits app-info reporting to once per instance. It is not written to
        // the saved state, so a recreated activity reports again.
        if (!exposureRecorded) {
            AdEventTracker.reportAppInfo(BaseAppInfo.createFromAdvertDetails(advertDetails));
            exposureRecorded = true;
        }
        getTaskDialog().show(DEFAULT_VALUE);
    }

    public boolean exposureRecorded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the three flags written in onSaveInstanceState; exposureRecorded starts false
        // again.
        if (savedInstanceState != null) {
            rewardCpa                   = savedInstanceState.getBoolean(STATE_REWARD_CPA                        , false);
            experienceState             = savedInstanceState.getInt(STATE_START_EXPERIENCE                      , EXPERIENCE_STATE_DEFAULT_VALUE);
            reportSuccess               = savedInstanceState.getBoolean(STATE_REPORT_SUCCESS                    , false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_REWARD_CPA                            , rewardCpa);
        outState.putInt(STATE_START_EXPERIENCE                          , experienceState);
        outState.putBoolean(STATE_REPORT_SUCCESS                        , reportSuccess);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Whether to call back
        int shouldReportAction = DEFAULT_VALUE;
        // Cases: state 1 always reports; state 2 reports only when timerTrigger is 1; state 0
        // never reports.
        if (experienceState != EXPERIENCE_STATE_DEFAULT_VALUE) {
            int timerTrigger = landingPageDetails.getAdvertTypeConfig().getTimerTrigger();
            if (experienceState == EXPERIENCE_STATE_CLICK || timerTrigger == 1) {
                shouldReportAction = 1;
            }
        }

        if (shouldReportAction != DEFAULT_VALUE) {
            // No start report is sent when the pause is part of the activity finishing.
            if (!isFinishing()) {
                ApiClient apiClient = ApiClient.Holder.instance;
                String logId = advertDetails.getLogId();
                HashMap map = new HashMap<>();
                map.put("logId", logId);
                apiClient.service.reportExperienceStart(apiClient.buildRequestBody(map)).enqueue(new ApiCallback2<>());
                // reportSuccess is set as soon as the call is enqueued, not when it succeeds, so
                // the next onResume always sends the back report.
                reportSuccess = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs only after a pause that sent the start report. The state becomes back, so
        // later pauses report again only when timerTrigger is 1.
        if (reportSuccess) {
            experienceState = EXPERIENCE_STATE_BACK;
            ApiClient apiClient = ApiClient.Holder.instance;
            String logId = advertDetails.getLogId();
            HashMap map = new HashMap<>();
            map.put("logId", logId);
            apiClient.service.reportExperienceBack(apiClient.buildRequestBody(map)).enqueue(new ReportResponseCallback(this));
            // Cleared so each start report is followed by at most one back report.
            reportSuccess = false;
        }
    }
}
