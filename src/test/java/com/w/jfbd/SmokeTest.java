package com.w.jfbd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
@RunWith(RobolectricTestRunner.class) @Config(application = android.app.Application.class)
public class SmokeTest { @Test public void ok() { } }
