/*
 * Binds the four child views of a ShouyeListView2 by id into its package-visible fields, and nulls
 * them again on unbind. The lookups run in the constructor, so binding fails at once if the layout
 * lacks one of these ids or the view has another type.
 */
package com.w.jfbd.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.w.jfbd.R;

public class ShouyeListView2_ViewBinding implements Unbinder {
    private ShouyeListView2 target;

    public ShouyeListView2_ViewBinding(ShouyeListView2 target) {
        // The single-argument form searches for the views inside the target itself.
        this(target, target);
    }

    public ShouyeListView2_ViewBinding(ShouyeListView2 target, View source) {
        this.target = target;

        target.iv_end = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'iv_end'", ConstraintLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        target.iv_tubiao = Utils.findRequiredViewAsType(source, R.id.iv_tubiao, "field 'iv_tubiao'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShouyeListView2 target = this.target;
        // unbind works only once; a second call throws because the first has already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_end = null;
        target.tv_title = null;
        target.tv_tag = null;
        target.iv_tubiao = null;
    }
}
