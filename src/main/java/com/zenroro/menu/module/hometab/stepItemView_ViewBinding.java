/*
 * Binds the step text and image fields of a stepItemView, and clears them on unbind. The
 * one-argument constructor searches the view itself, since the layout was inflated into it. A
 * missing or mistyped id fails inside findRequiredViewAsType. unbind nulls the target, so a second
 * call throws.
 */
package com.zenroro.menu.module.hometab;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenroro.menu.R;

public class stepItemView_ViewBinding implements Unbinder {
    private stepItemView target;

    public stepItemView_ViewBinding(stepItemView target) {
        this(target, target);
    }

    public stepItemView_ViewBinding(stepItemView target, View source) {
        this.target = target;

        target.mStepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'mStepView'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        stepItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStepView = null;
        target.mImageView = null;
    }
}
