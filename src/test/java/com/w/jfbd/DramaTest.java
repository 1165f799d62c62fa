/*
 * Robolectric tests for the short-drama screens, each reached the way a user would get there.
 * hub() logs in by handing a WeChat auth response to WXEntryActivity, gives the home screen a
 * pause/resume, waits for the saved user and taps view5 to open the hub. Robolectric does not run
 * activities the app starts, so next() pops a recorded start intent, builds that activity with it
 * and keeps its controller in the static field opened for later lifecycle calls. has() and tap()
 * search view trees by their visible text through AppStartTest.texts(), and page() reaches the
 * view of the hub pager's current fragment.
 */
package com.w.jfbd;

import static com.w.jfbd.AppStartTest.texts;
import static com.w.jfbd.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.w.jfbd.activity.DuanjuActivity;
import com.w.jfbd.activity.DuanjuSearchActivity;
import com.w.jfbd.activity.PlayerActivity;
import com.w.jfbd.activity.TikTok2Activity;
import com.w.jfbd.adapter.TiktokHomeAdapter;
import com.w.jfbd.bean.TiktokBean;
import com.w.jfbd.wxapi.WXEntryActivity;
import com.wd.topon.Key;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.videoplayer.player.VideoView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import standin.appserver.AppServer;

/** Short dramas from the app's start: hub, categories, search, player, watch history, feed. */
@RunWith(RobolectricTestRunner.class)
public class DramaTest {

    @BeforeClass
    public static void server() {
        AppServer.start();
    }

    /** Logs in through the wx callback and the home tab's token exchange, then opens the hub from view5. */
    private static FragmentActivity hub() throws Exception {
        // Clears the ad singleton so that an ad loaded by an earlier test does not carry into this
        // login.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.wd.topon.TopOnAdUtils.class, "topOnAdUtils", null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SendAuth.Resp r = new SendAuth.Resp();
        r.code = "wxcode-drama";
        // onResp is called directly on a built WXEntryActivity, which bypasses the SDK intent
        // checks that LoginTest.wxLogin has to satisfy.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(r);
        // The pause/resume cycle gives the home screen a fresh onResume, after which the saved
        // user must gain a unionId; otherwise the wait below times out.
        main.pause().resume();
        // ListDataSave is read again on each pass, so the check sees the user as soon as it is
        // saved.
        waitFor(() -> new ListDataSave(main.get()).getDataList() != null && new ListDataSave(main.get()).getDataList().getUnionId() != null);
        main.get().findViewById(R.id.view5).performClick();
        FragmentActivity hub = (FragmentActivity) next();
        assertTrue(hub instanceof DuanjuActivity);
        assertTrue(hub.getSupportFragmentManager().findFragmentByTag("duanju_home").isVisible());
        return hub;
    }

    /** The controller of the page next() opened last. */
    private static ActivityController<? extends Activity> opened;

    /**
     * Pops one intent recorded by the shadow application and builds its class with it through
     * setup(). With nothing started, i is null and the call throws NullPointerException. The
     * controller is kept in opened for tests that pause or resume the page later.
     */
    private static Activity next() throws Exception {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        opened = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
                .setup();
        return opened.get();
    }

    private static boolean has(View root, String s) {
        // A null root gives false, so while page() has nothing to show, waitFor simply keeps
        // looping.
        return root != null && texts(root, new StringBuilder()).indexOf(s) >= 0;
    }

    /** Taps the first clickable view that holds the text. */
    private static boolean tap(View v, String s) {
        // Children are tried before the view itself, so the deepest clickable match wins over a
        // clickable parent that also contains the text.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i), s)) {
                    return true;
                }
            }
        }
        // The && chain only clicks a view that has a listener and whose visible subtree holds the
        // text, and it returns what performClick returns.
        return v.hasOnClickListeners() && has(v, s) && v.performClick();
    }

    private static View page(FragmentActivity hub) {
        ViewPager vp = hub.findViewById(R.id.view_pager);
        // The method returns null while the pager has no adapter, which has() treats as no match.
        if (vp.getAdapter() == null) {
            return null;
        }
        // On a FragmentStatePagerAdapter, instantiateItem returns the fragment it already holds
        // for that position, so this reads the current page's view.
        return ((Fragment) ((FragmentStatePagerAdapter) vp.getAdapter()).instantiateItem(vp, vp.getCurrentItem())).getView();
    }

    @Test
    public void categoriesAndSearch() throws Exception {
        FragmentActivity hub = hub();
        TabLayout tabs = hub.findViewById(R.id.tab_layout);
        // Waits for four category tabs and for the first category's drama title on the current
        // page.
        waitFor(() -> tabs.getTabCount() == 4 && has(page(hub), "逆袭人生"));
        tabs.getTabAt(3).select();
        waitFor(() -> has(page(hub), "迷雾追踪"));
        // Selecting the fourth tab (index 3) must swap the page contents: the new category's title
        // appears and the first one's is gone.
        assertFalse(has(page(hub), "逆袭人生"));

        EditText et = hub.findViewById(R.id.et_search);
        et.setText("没有这部剧");
        hub.findViewById(R.id.iv_search).performClick();
        Activity none = next();
        // A term with no match still opens the search activity, which then shows the empty-result
        // message in tv_xianshiwenzi.
        waitFor(() -> "没有找到相关短剧，换个词试试".equals(((TextView) none.findViewById(R.id.tv_xianshiwenzi)).getText().toString()));
        et.setText("凤归");
        hub.findViewById(R.id.iv_search).performClick();
        Activity found = next();
        waitFor(() -> has(found.findViewById(R.id.recyclerView), "凤归朝堂"));
        // When there are results, ll_gg is hidden.
        assertEquals(View.GONE, found.findViewById(R.id.ll_gg).getVisibility());
    }

    @Test
    public void enterOpensSearchOnce() throws Exception {
        EditText et = hub().findViewById(R.id.et_search);
        et.setText("凤归");
        // A full DOWN/UP pair of Enter is sent. next() pops one start and assertNull checks that
        // no second start is left, so the pair opened the search exactly once.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(next() instanceof DuanjuSearchActivity);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void searchLoadMoreEndsOnEmptyPage() throws Exception {
        // Built directly with the searchStr extra, without going through the hub.
        Activity found = Robolectric.buildActivity(DuanjuSearchActivity.class, new Intent().putExtra("searchStr", "凤归")).setup().get();
        waitFor(() -> has(found.findViewById(R.id.recyclerView), "凤归朝堂"));
        ((DuanjuSearchActivity) found).onLoadMore(found.findViewById(R.id.refreshView));
        waitFor(() -> has(found.findViewById(R.id.refreshView), "没有更多数据了"));
    }

    @Test
    public void episodePickedIsLoggedAndResumedFromHistory() throws Exception {
        FragmentActivity hub = hub();
        waitFor(() -> has(page(hub), "逆袭人生"));
        // tap returns false until a clickable view with the title exists, so waitFor keeps
        // retrying it.
        waitFor(() -> tap(page(hub), "逆袭人生"));
        PlayerActivity p = (PlayerActivity) next();
        TextView title = p.findViewById(R.id.tv_title);
        // The title reads name + 第N集 + " | 选集 >", and playback starts at episode 1.
        assertEquals("逆袭人生第1集 | 选集 >", title.getText().toString());
        title.performClick();
        // Tapping the title opens the episode-picker dialog; tapping 第3集 in it switches the
        // player, so the title now shows episode 3.
        waitFor(() -> tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "第3集"));
        assertEquals("逆袭人生第3集 | 选集 >", title.getText().toString());
        // Back is sent through onKeyDown, and the player must finish; the picked episode has to be
        // in the watch history by then for the steps below.
        p.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(p::isFinishing);

        hub.findViewById(R.id.tv_guanyiungjilu).performClick();
        Activity log = next();
        waitFor(() -> has(log.findViewById(R.id.recyclerView), "逆袭人生"));
        waitFor(() -> tap(log.findViewById(R.id.recyclerView), "逆袭人生"));
        TextView resumed = ((PlayerActivity) next()).findViewById(R.id.tv_title);
        // Opening the drama from the history resumes at episode 3, not episode 1.
        assertEquals("逆袭人生第3集 | 选集 >", resumed.getText().toString());
    }

    @Test
    public void feedSwipesAndOpensEpisodesAndTutorialFromServer() throws Exception {
        // Every media source reports a 60000 ms duration and 0 ms preparation delay, so
        // Robolectric's MediaPlayer can prepare and play without stalling.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        FragmentActivity hub = hub();
        // Kept before next() runs again, because each next() overwrites opened.
        ActivityController<? extends Activity> hubPage = opened;
        hub.findViewById(R.id.view1).performClick();
        ViewPager vvp = hub.findViewById(R.id.vvp);
        // Waits for 8 feed pages, with the current item at 1 and the feed's VideoView attached to
        // page 1.
        waitFor(() -> vvp.getAdapter().getCount() == 8 && vvp.getCurrentItem() == 1 && playing(vvp) == 1);
        // The fragment's VideoView is read by reflection from its mVideoView field.
        VideoView video = org.robolectric.util.ReflectionHelpers.getField(hub.getSupportFragmentManager().findFragmentByTag("duanju_sy_home"), "mVideoView");
        waitFor(video::isPlaying);
        hub.findViewById(R.id.view2).performClick();  // the feed's tab is hidden
        ShadowLooper.idleMainLooper();  // the tabs take a click a frame
        hubPage.pause().resume();
        // After a tab switch and a pause/resume cycle, the hidden feed must not start playing
        // again.
        assertFalse(video.isPlaying());
        hub.findViewById(R.id.view1).performClick();
        waitFor(video::isPlaying);
        vvp.setCurrentItem(2);
        // Swiping moves the one VideoView into the new page's container; playing() reports which
        // page now holds it.
        waitFor(() -> playing(vvp) == 2);
        vvp.setCurrentItem(1);
        waitFor(() -> playing(vvp) == 1);
        waitFor(() -> tap(vvp, "重回十八岁"));
        assertTrue(next() instanceof TikTok2Activity);

        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // TUTORIAL_URL is filled from the server's config, so the test waits until it carries the
        // Key.HttpUrl prefix.
        waitFor(() -> XApplication.TUTORIAL_URL.startsWith(Key.HttpUrl));
        home.findViewById(R.id.iv_qq3).performClick();
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(TikTok2Activity.class.getName(), i.getComponent().getClassName());
        // iv_qq3 starts TikTok2Activity with a TiktokBean under "index" whose list_mulu is the
        // tutorial video under the server's base URL.
        assertEquals(Key.HttpUrl + "video/tutorial.mp4", ((TiktokBean) i.getSerializableExtra("index")).getList_mulu());
    }

    /** The page whose container holds the feed's one VideoView. */
    private static int playing(ViewPager vvp) {
        // Each child's tag must be a TiktokHomeAdapter.ViewHolder, or the cast throws. The
        // position of the first page whose container holds a VideoView as its first child is
        // returned, and -1 when no page holds one.
        for (int i = 0; i < vvp.getChildCount(); i++) {
            TiktokHomeAdapter.ViewHolder h = (TiktokHomeAdapter.ViewHolder) vvp.getChildAt(i).getTag();
            if (h.mPlayerContainer.getChildCount() > 0 && h.mPlayerContainer.getChildAt(0) instanceof VideoView) {
                return h.mPosition;
            }
        }
        return -1;
    }
}
