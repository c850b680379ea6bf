/*
 * Binds ColorBlindActivity's four @BindView fields to views found in a given root view. The
 * constructor looks up each id as a required view of the stated type and assigns it straight into
 * the activity's public field. unbind clears those fields and its own target reference. It throws
 * if called a second time.
 */
package com.raldator.pocketmedical.colorBlind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngx.vtojv.epsg.R;

public class ColorBlindActivity_ViewBinding implements Unbinder {
    public ColorBlindActivity target;

    @UiThread
    public ColorBlindActivity_ViewBinding(ColorBlindActivity target, View source) {
        // The target is kept so unbind can later clear the same activity's fields.
        this.target = target;

        // A required lookup: a missing id or a view of another type fails here, and the field name
        // string is used in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.vp_question = Utils.findRequiredViewAsType(source, R.id.vp_question, "field 'vp_question'", ViewPager2.class);
        target.total_progress = Utils.findRequiredViewAsType(source, R.id.total_progress, "field 'total_progress'", ImageView.class);
        target.current_progress = Utils.findRequiredViewAsType(source, R.id.current_progress, "field 'current_progress'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ColorBlindActivity target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so a repeated call hits the check
        // above.
        this.target = null;

        target.tv_title = null;
        target.vp_question = null;
        target.total_progress = null;
        target.current_progress = null;
    }
}
