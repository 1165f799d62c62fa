/*
 * Robolectric tests that start the app the way the launcher would and check its first screens
 * against the local AppServer, which a @BeforeClass hook starts before the class's tests. launch()
 * turns the manifest's launch intent into an activity class and builds it through the full
 * lifecycle. waitFor() pumps the main looper while HTTP answers arrive. texts() flattens the
 * visible TextViews of a view tree into searchable text, and shot() writes that text plus a PNG
 * render of the window to target/. The other test classes reuse launch(), waitFor() and texts().
 */
package com.w.jfbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.w.jfbd.dialog.LoginDialog;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.io.PrintWriter;
import java.util.concurrent.Callable;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import com.wd.topon.TopOnAdUtils;
import standin.appserver.AppServer;

/**
 * The app's start (README): the server stand-in on loopback, the manifest's launcher under its Application,
 * a PNG of the screen (target/start.png) and its visible texts (target/start.txt).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @BeforeClass
    public static void server() {
        // Runs before any launch(), so the requests the app makes during onCreate have a server to
        // reach.
        AppServer.start();
    }

    /** Idles the main looper until the condition holds (network answers arrive on it), 20 s at most. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // The deadline is wall-clock time, not the looper's clock: 20000 ms from now. A condition
        // that never turns true fails with "timed out" after about 20 s instead of hanging.
        long end = System.currentTimeMillis() + 20000;
        // The condition is checked before any idling, so one that already holds returns at once
        // without running queued main-thread work.
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass runs what is queued on the main looper, then sleeps 20 ms so background
            // HTTP threads can post their results for the next pass.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Launches the manifest's launcher activity. */
    public static Activity launch() throws Exception {
        // as in a new process: no ad left loaded in the TopOnAdUtils singleton by an earlier test
        ReflectionHelpers.setStaticField(TopOnAdUtils.class, "topOnAdUtils", null);
        // getLaunchIntentForPackage returns the MAIN/LAUNCHER intent declared in the manifest, and
        // the assert fails the test when there is none.
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertNotNull(intent);
        // The class comes from the intent, so the test follows whichever activity the manifest
        // marks as launcher. asSubclass throws ClassCastException if that class is not an
        // Activity.
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, resume and visible; passing the intent makes getIntent()
        // inside the activity return the launcher intent.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    @Test
    public void startsOnHomeTabAndAsksLoginForLockedTabs() throws Exception {
        // The test goes on to drive XApplication's static state, so it first checks that
        // Robolectric created that class as the Application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof XApplication);
        final FragmentActivity a = (FragmentActivity) launch();
        // the splash ad (com.anythink stand-in) covers the start, then dismisses
        assertTrue(texts(a.getWindow().getDecorView(), new StringBuilder()).indexOf("跳过") >= 0);
        // Advances the main looper's clock by 6 s and runs every message due in that span;
        // afterwards 跳过 must be gone from the visible texts.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(texts(a.getWindow().getDecorView(), new StringBuilder()).indexOf("跳过") < 0);
        // the home tab's icon grid comes from api/index/home_list
        waitFor(() -> texts(a.getWindow().getDecorView(), new StringBuilder()).indexOf("激励红包") >= 0);
        // wy_home is the tag under which the home tab's fragment is added; the same tag is looked
        // up in the other test classes.
        Fragment home = a.getSupportFragmentManager().findFragmentByTag("wy_home");
        assertTrue(home.isVisible());
        // a config answer that comes after the tab has drawn redraws its scrolling text
        TextView marquee = a.findViewById(R.id.textview);
        // With xingkong_website emptied before intifz() redraws the tab, the marquee can only
        // become non-empty through the config that initSW() requests afterwards.
        XApplication.xingkong_website = "";
        ((com.w.jfbd.fragment.RoadFragment) home).intifz();
        XApplication.initSW();
        waitFor(() -> marquee.getText().length() > 0);
        shot(a);

        // Clears the recorded dialogs, so getLatestDialog below can only return one opened by this
        // click.
        ShadowDialog.reset();
        a.findViewById(R.id.view2).performClick();
        ShadowLooper.idleMainLooper();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof LoginDialog && d.isShowing());
        Fragment second = a.getSupportFragmentManager().findFragmentByTag("xx_home");
        // The locked tab's fragment is either never created or stays hidden, and the home tab
        // keeps showing behind the login dialog.
        assertTrue(second == null || !second.isVisible());
        assertTrue(home.isVisible());
    }

    @Test
    public void recreatedMainKeepsOneFragmentPerTab() throws Exception {
        // recreate() destroys the activity and rebuilds it from its saved state, which restores
        // the fragments the first instance added.
        FragmentActivity a = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        int tabs = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            tabs += f.getId() == R.id.fl_content ? 1 : 0;
        }
        // Exactly 4 fragments in fl_content means the rebuilt activity reused the restored tab
        // fragments; adding a second set on top would count 8.
        assertEquals(4, tabs);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("wy_home").isVisible());
    }

    /**
     * Walks depth-first in child order. A view that is not VISIBLE cuts off its whole subtree, so
     * text inside GONE or INVISIBLE containers is never collected. The same builder is passed down
     * and returned, so callers can append to one they already hold, as shot() does.
     */
    static StringBuilder texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Buttons and EditTexts are TextViews too, so their text is collected as well; each
        // non-empty text is followed by a newline.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void shot(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        // The size comes from the laid-out decor view, and createBitmap throws if either side is
        // 0, so this only works after setup() has laid out the window. The class's NATIVE graphics
        // mode is what makes draw() produce real pixels.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The path is relative to the working directory; FileOutputStream throws if target/ does
        // not exist.
        try (FileOutputStream o = new FileOutputStream("target/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        StringBuilder t = texts(root, new StringBuilder());
        // A dialog has its own window outside the activity's decor view, so the texts of the
        // latest showing one are appended under a "[dialog ClassName]" header.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            texts(d.getWindow().getDecorView(), t.append("[dialog ").append(d.getClass().getSimpleName()).append("]\n"));
        }
        // UTF-8 keeps the Chinese texts intact whatever the platform's default charset is.
        try (PrintWriter w = new PrintWriter("target/start.txt", "UTF-8")) {
            w.print(t);
        }
    }
}
