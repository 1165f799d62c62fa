/*
 * Robolectric tests drive the SDK's debugger screens the way a user would. open starts the
 * debugger through the SDK entry, builds each launched activity from the recorded intent, and can
 * follow a main-screen row to its page. find walks a view tree for views of one type, and texts
 * collects every TextView's text, so most assertions check that an exact string appears on screen.
 * The debugger-mode tests set the secure ANDROID_ID setting first, because the switch depends on
 * it. They also rely on the mode persisting across pages opened afresh.
 */
package com.anythink.debug;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.anythink.core.api.ATSDK;
import com.anythink.debug.activity.IntegrateStatusActivity;
import com.anythink.debug.view.DebuggerInfoFoldItemView;
import com.anythink.debug.view.DebuggerModeSwitchFoldItemView;
import com.anythink.debug.view.FoldItemView;
import com.anythink.debug.view.IntegrateStatusFoldItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class AnythinkDebugTest {
    /**
     * This is the Robolectric application, used both to launch the debugger and to resolve the
     * string resources for expected texts.
     */
    private final android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();

    /** Opens the debugger through the SDK entry, then the page behind the main screen's row rowId (0: main). */
    private Activity open(int rowId) throws Exception {
        // The SDK entry must start an activity; if none was started, the null intent makes start
        // throw.
        ATSDK.showDebuggerUI(app);
        Activity a = start(shadowOf(app).getNextStartedActivity());
        if (rowId == 0) return a;
        // Clicking the row on the built main activity records the next intent, which is then built
        // the same way.
        a.findViewById(rowId).performClick();
        return start(shadowOf(a).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws Exception {
        // Robolectric records started intents without launching them. The activity class is
        // therefore loaded by name from the intent and built with that intent through a full
        // create, start and resume.
        Class<Activity> c = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        // Idling the main looper runs posted work, such as filling lists, before the caller reads
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static <T> List<T> find(View v, Class<T> c, List<T> out) {
        if (c.isInstance(v)) out.add(c.cast(v));
        // Walks depth-first with each parent before its children, in child-index order, filling
        // out in place and returning it so calls can chain.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), c, out);
        return out;
    }

    private static List<String> texts(Activity a) {
        List<String> s = new ArrayList<>();
        // Starts from the decor view, so the title bar and every attached fragment's views are
        // included.
        for (TextView t : find(a.getWindow().getDecorView(), TextView.class, new ArrayList<>())) s.add(t.getText().toString());
        return s;
    }

    @Test
    public void mainScreenListsItsRows() throws Exception {
        // Row id 0 makes open stop at the main screen.
        List<String> t = texts(open(0));
        assertTrue(t.contains(app.getString(R.string.anythink_debug_basic_info)));
        assertTrue(t.contains(app.getString(R.string.anythink_debug_sdk_setting)));
        assertTrue(t.contains(app.getString(R.string.anythink_debug_mediated_check_close)));
    }

    @Test
    public void deviceInfoShowsThisDevice() throws Exception {
        List<String> t = texts(open(R.id.anythink_debug_tv_basic_info));
        assertTrue(t.contains(app.getPackageName()));
        // Brand and model are expected together as one string joined by a single space.
        assertTrue(t.contains(Build.BRAND + " " + Build.MODEL));
        assertTrue(t.contains(Build.VERSION.RELEASE));
    }

    @Test
    public void sdkSettingShowsPrivacyState() throws Exception {
        List<String> t = texts(open(R.id.anythink_debug_tv_sdk_setting));
        assertTrue(t.contains(app.getString(R.string.anythink_debug_personal_ad_setting)));
        assertTrue(t.contains(app.getString(R.string.anythink_debug_data_upload_setting_none)));
    }

    @Test
    public void integrateStatusListsNetworksWithState() throws Exception {
        List<IntegrateStatusFoldItemView> rows = find(open(R.id.anythink_debug_tv_mediated_check).getWindow().getDecorView(),
                IntegrateStatusFoldItemView.class, new ArrayList<>());
        // Exactly three integration rows must be listed.
        assertEquals(3, rows.size());
        // The second TextView of the second row is taken as its status label.
        String dalrilor = find(rows.get(1), TextView.class, new ArrayList<>()).get(1).getText().toString();
        // Looks up the compiled adapter class as a classpath resource, so the expected label
        // follows what is actually on the test classpath.
        boolean integrated = getClass().getClassLoader().getResource("com/wd/topon/adapter/DalrilorRewardVideoAdapter.class") != null;
        assertEquals(app.getString(integrated ? R.string.anythink_debug_integrated : R.string.anythink_debug_not_integrated), dalrilor);
    }

    private DebuggerModeSwitchFoldItemView modeSwitch(Activity a) {
        return find(a.getWindow().getDecorView(), DebuggerModeSwitchFoldItemView.class, new ArrayList<>()).get(0);
    }

    @Test
    public void debuggerSwitchChangesAndKeepsState() throws Exception {
        // A non-null device id is set so the switch is allowed to turn on.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c0d1e3b4a67");
        DebuggerModeSwitchFoldItemView s = modeSwitch(open(R.id.anythink_debug_tv_mediated_check));
        s.findViewById(R.id.anythink_debug_fl_debug_mode_switch).performClick();
        // The view that was clicked reports the new mode at once.
        assertTrue(s.getDebuggerMode());
        // A page opened afresh must read back the new mode, which shows the mode is stored outside
        // the view.
        assertTrue(modeSwitch(open(R.id.anythink_debug_tv_mediated_check)).getDebuggerMode());
        // While debugger mode is on, the main screen's row shows the "open" variant of its text.
        assertTrue(texts(open(0)).contains(app.getString(R.string.anythink_debug_mediated_check_open)));
        s = modeSwitch(open(R.id.anythink_debug_tv_mediated_check));
        // Switching off on another new page, then reopening, checks that turning the mode off
        // persists too.
        s.findViewById(R.id.anythink_debug_fl_debug_mode_switch).performClick();
        assertFalse(modeSwitch(open(R.id.anythink_debug_tv_mediated_check)).getDebuggerMode());
    }

    @Test
    public void debuggerSwitchRefusedWithoutDeviceId() throws Exception {
        // With no device id, the switch must stay off, and the latest toast must name android_id
        // as the missing value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        DebuggerModeSwitchFoldItemView s = modeSwitch(open(R.id.anythink_debug_tv_mediated_check));
        s.findViewById(R.id.anythink_debug_fl_debug_mode_switch).performClick();
        assertFalse(s.getDebuggerMode());
        assertEquals(app.getString(R.string.anythink_debug_open_debugger_mode_failed_2, "android_id"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheBasicInfoTexts() throws Exception {
        Activity a = open(R.id.anythink_debug_tv_basic_info);
        ((ViewGroup) a.findViewById(R.id.anythink_debug_title_bar)).getChildAt(2).performClick();
        // The share goes through a chooser, so the ACTION_SEND intent itself is nested under
        // EXTRA_INTENT of the started intent.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must include the package-name label followed by a colon, a space and the
        // package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(app.getString(R.string.anythink_debug_package_name) + ": " + app.getPackageName()));
    }

    /** Taps row i of the given kind on the integrate-status level whose fragment has the given tag. */
    private static <T extends View> void tap(Activity a, String tag, Class<T> kind, int i) {
        // Fragments are looked up by tag on the framework fragment manager, so an unknown tag
        // leaves a null fragment and the call throws.
        find(a.getFragmentManager().findFragmentByTag(tag).getView(), kind, new ArrayList<>()).get(i).performClick();
        // Idling lets the click's fragment transaction commit before the next lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void levelThreeRowOpensSourceTest() throws Exception {
        // The device id is set here too, so the debugger rows are usable.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c0d1e3b4a67");
        Activity a = open(R.id.anythink_debug_tv_mediated_check);
        // Three taps walk down the levels: the second network row, then its first debugger row,
        // then the first fold item. Together they should bring up the source-test fragment.
        tap(a, "NetworkMainIngrateStatusFragment", IntegrateStatusFoldItemView.class, 1);
        tap(a, "NetworkDebuggerFragment", DebuggerInfoFoldItemView.class, 0);
        tap(a, "NetworkDebuggerInfoFragment", FoldItemView.class, 0);
        android.app.Fragment test = a.getFragmentManager().findFragmentByTag("NetworkSourceTestFragment");
        assertTrue(test.isVisible());
        // The source-test page must list the RewardedVideo format by that exact text.
        assertTrue(find(test.getView(), TextView.class, new ArrayList<>()).stream().anyMatch(t -> t.getText().toString().equals("RewardedVideo")));
    }
}
