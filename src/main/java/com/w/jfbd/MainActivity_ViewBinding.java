/*
 * Wires MainActivity to its layout. Each required view is looked up by id in source and stored in
 * the activity's fields. Each clickable view gets a debouncing listener that forwards to
 * target.onClick. The clickable views are also kept in this object so that unbind can detach the
 * listeners and clear every field it set, releasing the activity and its views.
 */
package com.w.jfbd;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value marks bindings that are
   * already cleared.
   */
  private MainActivity target;

  /**
   * Each clickable view is held here only so that unbind can remove its listener later.
   */
  private View img1View;

  private View img1XzView;

  private View tx1View;

  private View view1View;

  private View img2View;

  private View img2XzView;

  private View tx2View;

  private View view2View;

  private View img3View;

  private View img3XzView;

  private View tx3View;

  private View view3View;

  private View img4View;

  private View img4XzView;

  private View tx4View;

  private View view4View;

  private View view5View;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * hierarchy.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a wrong view type raises an error that names the
   * description string, such as field 'iv_bottom', instead of leaving the field null.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.iv_bottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'iv_bottom'", ImageView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
    // The same img1 view is bound twice: once here as a click source, and again below as an
    // element of imgs.
    view = Utils.findRequiredView(source, R.id.img1, "method 'onClick'");
    img1View = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick, so a double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img1_xz, "method 'onClick'");
    img1XzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx1, "method 'onClick'");
    tx1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // view1 to view4 and view5 have no field in MainActivity; they exist only as click targets
    // here.
    view = Utils.findRequiredView(source, R.id.view1, "method 'onClick'");
    view1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "method 'onClick'");
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2_xz, "method 'onClick'");
    img2XzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx2, "method 'onClick'");
    tx2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view2, "method 'onClick'");
    view2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "method 'onClick'");
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3_xz, "method 'onClick'");
    img3XzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx3, "method 'onClick'");
    tx3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view3, "method 'onClick'");
    view3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img4, "method 'onClick'");
    img4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img4_xz, "method 'onClick'");
    img4XzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx4, "method 'onClick'");
    tx4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view4, "method 'onClick'");
    view4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // view5 follows the same pattern, and MainActivity's onClick handles it separately from the
    // tab cases.
    view = Utils.findRequiredView(source, R.id.view5, "method 'onClick'");
    view5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // arrayFilteringNull drops null entries, but the required lookups never return null, so each
    // array has four views in id order, matching the four tabs that setSelectorbtn loops over.
    target.imgs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.img1, "field 'imgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img2, "field 'imgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img3, "field 'imgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img4, "field 'imgs'", ImageView.class));
    target.imgs_xz = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.img1_xz, "field 'imgs_xz'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img2_xz, "field 'imgs_xz'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img3_xz, "field 'imgs_xz'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img4_xz, "field 'imgs_xz'", ImageView.class));
    // tx1 to tx4 fill txs, whose selected state setSelectorbtn toggles.
    target.txs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tx1, "field 'txs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tx2, "field 'txs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tx3, "field 'txs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tx4, "field 'txs'", TextView.class));
  }

  /**
   * Clears everything set by the constructor; it must be called at most once per binding.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so the guard above holds even if a later
    // step throws.
    this.target = null;

    // Clearing these fields stops the activity from holding its views.
    target.iv_bottom = null;
    target.bannerContainer = null;
    target.imgs = null;
    target.imgs_xz = null;
    target.txs = null;

    // Removing each listener drops the view's reference to the anonymous listener, which in turn
    // references the activity.
    img1View.setOnClickListener(null);
    img1View = null;
    img1XzView.setOnClickListener(null);
    img1XzView = null;
    tx1View.setOnClickListener(null);
    tx1View = null;
    view1View.setOnClickListener(null);
    view1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img2XzView.setOnClickListener(null);
    img2XzView = null;
    tx2View.setOnClickListener(null);
    tx2View = null;
    view2View.setOnClickListener(null);
    view2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
    img3XzView.setOnClickListener(null);
    img3XzView = null;
    tx3View.setOnClickListener(null);
    tx3View = null;
    view3View.setOnClickListener(null);
    view3View = null;
    img4View.setOnClickListener(null);
    img4View = null;
    img4XzView.setOnClickListener(null);
    img4XzView = null;
    tx4View.setOnClickListener(null);
    tx4View = null;
    view4View.setOnClickListener(null);
    view4View = null;
    view5View.setOnClickListener(null);
    view5View = null;
  }
}
