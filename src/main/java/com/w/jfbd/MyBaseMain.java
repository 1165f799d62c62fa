/*
 * Base activity whose subclasses must switch to a tab by index.
 */
package com.w.jfbd;

import com.w.jfbd.ty.MyBaseActivity;

public abstract class MyBaseMain extends MyBaseActivity {


    public abstract  void startHome(int type);
}
