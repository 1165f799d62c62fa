/*
 * Lists the read plans from the landing page details in a RecyclerView and tracks which are read.
 * A row's read button starts SpeechVoiceReadPaperLandingActivity through ItemListener, which
 * remembers the plan in readingPlan. An OK result for REQUEST_READ marks that plan complete,
 * rebinds the list and, once every plan is complete, calls OnReadPaperListener. The cannot-read
 * path fetches help for a plan if needed and opens the copy-link page, whose OK result opens the
 * source app. With autoStart set, startTask makes the first unread row start a 3-second count-down
 * timer.
 */
package com.meltara.speech.voicereadsdk.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.adapter.holder.ViewHelper;
import com.meltara.speech.voicereadsdk.api.ApiClient;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.ReadPlanData;
import com.meltara.speech.voicereadsdk.dialog.LoadingDialog;
import com.meltara.speech.voicereadsdk.support.AdRewardFactory;
import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperCopyLinkActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperGuideFailureActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.read.SpeechVoiceReadPaperOpenFailureActivity;
import com.meltara.speech.voicereadsdk.util.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The read plans of a read-paper ad: each row reads its plan on the read-paper page (by button, or by
 * itself after a short count-down once the task starts), offers help when the user cannot read, and a
 * tutorial.
 */
public class ReadPaperListFragment extends Fragment {

    /**
     * Distinct codes let onActivityResult tell the read page from the copy-link page; both pages
     * are started from the fragment, so their results come back here.
     */
    public static final int REQUEST_READ = 7301;
    public static final int REQUEST_COPY_LINK = 7302;

    public LandingPageDetails landingPageDetails;
    /**
     * Read from the arguments; the tip and the count-down appear only when this and taskStarted
     * are both true.
     */
    public boolean autoStart;
    public OnReadPaperListener onReadPaperListener;
    /**
     * Set only while a help request is pending; dismissLoadingDialog closes and clears it.
     */
    public LoadingDialog loadingDialog;
    /**
     * Null until onCreateView, which is why startTask checks it.
     */
    public RecyclerView recyclerView;
    public boolean taskStarted;
    /** The plan whose read-paper page is open; it counts as read when that page returns OK. */
    public ReadPlanData.ReadPlan readingPlan;

    public interface OnReadPaperListener {
        void onReadComplete();
    }

    /**
     * A fragment already in the container is returned as is, keeping the details and autoStart it
     * was created with. Otherwise the new fragment replaces whatever the container held, and
     * commitNowAllowingStateLoss runs the transaction at once.
     */
    public static ReadPaperListFragment findOrAddFragment(FragmentManager fm, ViewGroup container, LandingPageDetails details, boolean autoStart) {
        Fragment fragment = fm.findFragmentById(container.getId());
        if (fragment instanceof ReadPaperListFragment) {
            return (ReadPaperListFragment) fragment;
        }
        ReadPaperListFragment instance = new ReadPaperListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_landing_page_details", details);
        bundle.putBoolean("extra_auto_start", autoStart);
        instance.setArguments(bundle);
        fm.beginTransaction().replace(container.getId(), instance).commitNowAllowingStateLoss();
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        landingPageDetails = requireArguments().getParcelable("extra_landing_page_details");
        autoStart = requireArguments().getBoolean("extra_auto_start");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(new PlanAdapter(new ItemListener(this)));
        return recyclerView;
    }

    public List<ReadPlanData.ReadPlan> getPlans() {
        ReadPlanData data = landingPageDetails.getAdvertTypeConfig().getReadPlanData();
        // No read plan data, or no plan list, gives an empty list, so the adapter shows no rows
        // instead of failing.
        return data == null || data.getReadPlan() == null ? new ArrayList<>() : data.getReadPlan();
    }

    public void setOnReadPaperListener(OnReadPaperListener listener) {
        onReadPaperListener = listener;
    }

    /** The first unread plan starts by itself after its count-down. */
    public void startTask() {
        // Rebinding every row lets onBindViewHolder see the flag and start the first unread row's
        // timer. Before the view exists only the flag is set, and the first bind picks it up.
        taskStarted = true;
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /** A user who did the task before sees the plans started at once. */
    public void switchNotFirstDoTask() {
        startTask();
    }

    /** Shows the help for a plan, asking the server for it the first time. */
    public void showCanNotReadDialogWhenReady(Context context, ReadPlanData.ReadPlan readPlan) {
        FragmentListener listener = new FragmentListener(this, readPlan, plan -> showCanNotReadDialog(context, plan));
        // Help already on the plan is shown at once, with no request and no loading dialog.
        if (readPlan.getGetCantReadData() != null) {
            listener.callback.onReceiveValue(readPlan);
            return;
        }
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        ApiClient apiClient = ApiClient.ApiClientHolder.INSTANCE;
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", landingPageDetails.getAdvertDetails().getLogId());
        params.put("order", readPlan.getOrder());
        // The request carries the ad's logId and the plan's order; its reply goes to
        // ReadPlanReadCallback with the same listener and plan.
        apiClient.service.getCantReadData(apiClient.createRequestBody(params)).enqueue(new ReadPlanReadCallback(listener, readPlan));
    }

    /** The copy-link page; its go-to button returns the plan, whose link is then read in the source app. */
    public void showCanNotReadDialog(Context context, ReadPlanData.ReadPlan readPlan) {
        Intent intent = new Intent(context, SpeechVoiceReadPaperCopyLinkActivity.class);
        intent.putExtra("extra_read_plan", readPlan);
        intent.putExtra("extra_reward", AdRewardFactory.create(readPlan.getReward()));
        intent.putExtra("extra_total_reward", AdRewardFactory.create(landingPageDetails.getAdvertTypeConfig().getReadPlanData().getCountReward()));
        // Started for a result, so the copy-link page's OK comes back to onActivityResult under
        // REQUEST_COPY_LINK.
        startActivityForResult(intent, REQUEST_COPY_LINK);
    }

    /** Opens the first source app; where it can't be opened, the open-failure page helps. */
    public void openSourceApp(ReadPlanData.ReadPlan readPlan) {
        List<String> packageNames = landingPageDetails.getAdvertDetails().getAdvertTypeData().getSourcePackageNames();
        // Only the first package name is tried. getLaunchIntentForPackage returns null when that
        // app is not installed or has no launch activity, and an empty list skips the lookup; both
        // cases end on the open-failure page.
        Intent intent = ListUtils.isEmpty(packageNames) ? null : requireContext().getPackageManager().getLaunchIntentForPackage(packageNames.get(0));
        if (intent == null) {
            intent = new Intent(getContext(), SpeechVoiceReadPaperOpenFailureActivity.class);
            intent.putExtra("extra_landing_page_details", landingPageDetails);
            intent.putExtra("extra_read_plan", readPlan);
            intent.putExtra("extra_total_reward", AdRewardFactory.create(landingPageDetails.getAdvertTypeConfig().getReadPlanData().getCountReward()));
        }
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other non-OK results change nothing; readingPlan then stays set until the
        // next read start replaces it.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_COPY_LINK && data != null) {
            openSourceApp(data.getParcelableExtra("extra_read_plan"));
        } else if (requestCode == REQUEST_READ && readingPlan != null) {
            readingPlan.complete = true;
            readingPlan = null;
            // Rebinding moves the tip, and with an auto start the timer, to the next unread row
            // whose button has no timer tag yet.
            recyclerView.getAdapter().notifyDataSetChanged();
            boolean allRead = true;
            for (ReadPlanData.ReadPlan plan : getPlans()) {
                // With &=, one unread plan keeps allRead false: for plans read, read, unread the
                // result is false, and the listener fires only once the third is read too.
                allRead &= plan.isComplete();
            }
            if (allRead && onReadPaperListener != null) {
                onReadPaperListener.onReadComplete();
            }
        }
    }

    /** The read plans' strategy guide, as the ad serves it. */
    public void startGuideActivity() {
        Intent intent = new Intent(getContext(), SpeechVoiceReadPaperGuideFailureActivity.class);
        intent.putExtra("extra_advert_read", landingPageDetails.getAdvertTypeConfig().getStrategyDialogConfig());
        startActivity(intent);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            // Clearing the field makes a repeat call do nothing and lets the next request build a
            // fresh dialog.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /** Starts reading one plan on the read-paper page, which returns OK once the server counted the read. */
    public static class ItemListener {

        public final ReadPaperListFragment fragment;

        public ItemListener(ReadPaperListFragment fragment) {
            this.fragment = fragment;
        }

        public void startReadPlan(ReadPlanData.ReadPlan readPlan) {
            // A detached fragment cannot start an activity for a result, so the click is dropped.
            if (!fragment.isAdded()) {
                return;
            }
            Intent intent = new Intent(fragment.getContext(), SpeechVoiceReadPaperLandingActivity.class);
            intent.putExtra("extra_landing_page_details", fragment.landingPageDetails);
            // Recorded before the page starts, so onActivityResult knows which plan to mark; only
            // one plan is tracked, and a new start replaces the previous one.
            fragment.readingPlan = readPlan;
            fragment.startActivityForResult(intent, REQUEST_READ);
        }
    }

    /** Help request of one plan: the plan keeps the help, then the callback shows it. */
    public static class FragmentListener {

        public final ReadPaperListFragment fragment;
        public final ReadPlanData.ReadPlan cantReadHolder;
        public final ValueCallback<ReadPlanData.ReadPlan> callback;

        public FragmentListener(ReadPaperListFragment fragment, ReadPlanData.ReadPlan cantReadHolder, ValueCallback<ReadPlanData.ReadPlan> callback) {
            this.fragment = fragment;
            this.cantReadHolder = cantReadHolder;
            this.callback = callback;
        }
    }

    /**
     * An inner class, so it reads the fragment's plans, taskStarted, autoStart and lifecycle
     * directly; getPlans is called anew on each bind and count.
     */
    public class PlanAdapter extends RecyclerView.Adapter<ViewHelper> {

        public final ItemListener itemListener;

        public PlanAdapter(ItemListener itemListener) {
            this.itemListener = itemListener;
        }

        @NonNull
        @Override
        public ViewHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHelper(LayoutInflater.from(parent.getContext()).inflate(R.layout.xlx_voice_item_read_plan, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHelper holder, int position) {
            ReadPlanData.ReadPlan plan = getPlans().get(position);
            ((TextView) holder.getView(R.id.xlx_voice_tv_title)).setText(plan.title);
            TextView button = holder.getView(R.id.xlx_voice_tv_read_button);
            button.setText(plan.getButton());
            // Listeners are created on each bind, so a recycled row acts on the plan it now shows.
            button.setOnClickListener(new LandingPageClickListener(itemListener, plan, button));
            holder.getView(R.id.xlx_voice_tv_cant_read).setOnClickListener(new CannotReadClickListener(itemListener, plan));
            holder.getView(R.id.xlx_voice_tv_tutorial).setOnClickListener(new WatchTutorialClickListener(itemListener));
            // For plans done, unread, unread, firstUnreadPosition is 1, so only row 1 counts as
            // the first unread row.
            boolean firstUnread = !plan.isComplete() && position == firstUnreadPosition();
            holder.setVisible(R.id.xlx_voice_tv_tip, taskStarted && autoStart && firstUnread);
            // The button's tag holds its timer, so repeated rebinds, such as each
            // notifyDataSetChanged, do not start a second 3000 ms timer on the same button.
            if (taskStarted && autoStart && firstUnread && button.getTag() == null) {
                ReadPlanCountDownTimer timer = new ReadPlanCountDownTimer(itemListener, getLifecycle(), 3000, button, plan, holder);
                button.setTag(timer);
                timer.start();
            }
        }

        public int firstUnreadPosition() {
            List<ReadPlanData.ReadPlan> plans = getPlans();
            for (int i = 0; i < plans.size(); i++) {
                if (!plans.get(i).isComplete()) {
                    return i;
                }
            }
            // Returns -1 when the list is empty or every plan is read; no row position matches it,
            // so no tip or timer shows.
            return -1;
        }

        @Override
        public int getItemCount() {
            return getPlans().size();
        }
    }
}
