/*
 * Connects DuanjuActivity to its layout. It looks up each required view under a root view and
 * assigns the banner container, the two tab rows and the three two-element arrays. Clicks on all
 * eight tab views are routed to the activity's onClick. Every view that gets a listener is also
 * kept in its own field so unbind can detach it; unbind then clears the activity's view fields and
 * can run only once.
 */
package com.w.jfbd.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.w.jfbd.R;

public class DuanjuActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DuanjuActivity target;

  /**
   * Kept only so unbind can remove the listener from this exact view.
   */
  private View viewView1;

  private View viewView2;

  private View viewImg1;

  private View viewImg1Xz;

  private View viewTx1;

  private View viewImg2;

  private View viewImg2Xz;

  private View viewTx2;

  /**
   * Uses the activity window's decor view as the root, so ids are searched across the whole
   * window.
   */
  public DuanjuActivity_ViewBinding(DuanjuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DuanjuActivity_ViewBinding(final DuanjuActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: an id missing from the layout fails at once with a message naming the
    // field, instead of leaving a null.
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.view1, "field 'view1' and method 'onClick'");
    target.view1 = Utils.castView(view, R.id.view1, "field 'view1'", LinearLayout.class);
    viewView1 = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the main thread
    // re-enables it after the first, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view2, "field 'view2' and method 'onClick'");
    target.view2 = Utils.castView(view, R.id.view2, "field 'view2'", LinearLayout.class);
    viewView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These icon and text views get only a click listener here; the activity's references to them
    // are filled by the arrays below.
    view = Utils.findRequiredView(source, R.id.img1, "method 'onClick'");
    viewImg1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img1_xz, "method 'onClick'");
    viewImg1Xz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx1, "method 'onClick'");
    viewTx1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "method 'onClick'");
    viewImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2_xz, "method 'onClick'");
    viewImg2Xz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx2, "method 'onClick'");
    viewTx2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The order img1 then img2 gives index 0 to the first tab and index 1 to the second, which
    // setSelectorbtn relies on. All these views are required, so the null filtering keeps both
    // entries.
    target.imgs = Utils.arrayFilteringNull(
        Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.img1, "field 'imgs'", ImageView.class)
            , Utils.findRequiredViewAsType(source, R.id.img2, "field 'imgs'", ImageView.class))
        );
    target.imgs_xz = Utils.arrayFilteringNull(
        Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.img1_xz, "field 'imgs_xz'", ImageView.class)
            , Utils.findRequiredViewAsType(source, R.id.img2_xz, "field 'imgs_xz'", ImageView.class))
        );
    target.txs = Utils.arrayFilteringNull(
        Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tx1, "field 'txs'", TextView.class)
            , Utils.findRequiredViewAsType(source, R.id.tx2, "field 'txs'", TextView.class))
        );
  }

  @Override
  public void unbind() {
    DuanjuActivity target = this.target;
    // A second unbind throws here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references so its views are no longer reached through it after
    // unbinding.
    target.bannerContainer = null;
    target.view1 = null;
    target.view2 = null;
    target.imgs = null;
    target.imgs_xz = null;
    target.txs = null;

    // Each listener holds the activity through target, so removing it stops these views from
    // keeping the activity reachable.
    viewView1.setOnClickListener(null);
    viewView1 = null;
    viewView2.setOnClickListener(null);
    viewView2 = null;
    viewImg1.setOnClickListener(null);
    viewImg1 = null;
    viewImg1Xz.setOnClickListener(null);
    viewImg1Xz = null;
    viewTx1.setOnClickListener(null);
    viewTx1 = null;
    viewImg2.setOnClickListener(null);
    viewImg2 = null;
    viewImg2Xz.setOnClickListener(null);
    viewImg2Xz = null;
    viewTx2.setOnClickListener(null);
    viewTx2 = null;
  }
}
