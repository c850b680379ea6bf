/*
 * Binds the views of an EyesightTestingActivity to its public fields and clears them again. The
 * constructor looks up each view by id under the given root view and writes it into the matching
 * activity field. unbind nulls those same fields and drops the held activity, so both lists must
 * change together whenever a field is added or removed. Each binding object can be unbound only
 * once.
 */
package com.raldator.pocketmedical.eyesight;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngx.vtojv.epsg.R;

public class EyesightTestingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value marks the binding as already
     * cleared.
     */
    public EyesightTestingActivity target;

    /**
     * Runs on the UI thread after the layout holding every listed id has been inflated under
     * source. findRequiredViewAsType throws an exception naming the field when an id is absent or
     * its view is not of the stated class.
     */
    @UiThread
    public EyesightTestingActivity_ViewBinding(EyesightTestingActivity target, View source) {
        this.target = target;

        target.tv_eyesight_number = Utils.findRequiredViewAsType(source, R.id.tv_eyesight_number, "field 'tv_eyesight_number'", TextView.class);
        target.tv_eyesight_right = Utils.findRequiredViewAsType(source, R.id.tv_eyesight_right, "field 'tv_eyesight_right'", TextView.class);
        target.tv_eyesight_error = Utils.findRequiredViewAsType(source, R.id.tv_eyesight_error, "field 'tv_eyesight_error'", TextView.class);
        target.tv_eyesight_setting_distance_tpis = Utils.findRequiredViewAsType(source, R.id.tv_eyesight_setting_distance_tpis, "field 'tv_eyesight_setting_distance_tpis'", TextView.class);
        target.tv_eyesight_test_start_timer = Utils.findRequiredViewAsType(source, R.id.tv_eyesight_test_start_timer, "field 'tv_eyesight_test_start_timer'", TextView.class);
        target.tv_eyesight_finish_test_one = Utils.findRequiredViewAsType(source, R.id.tv_eyesight_finish_test_one, "field 'tv_eyesight_finish_test_one'", TextView.class);
        target.tv_eyesight_test_timer = Utils.findRequiredViewAsType(source, R.id.tv_eyesight_test_timer, "field 'tv_eyesight_test_timer'", TextView.class);
        target.activity_eyesight_testing = Utils.findRequiredViewAsType(source, R.id.activity_eyesight_testing, "field 'activity_eyesight_testing'", ConstraintLayout.class);
        target.rtl_eyesight_test_timer = Utils.findRequiredViewAsType(source, R.id.rtl_eyesight_test_timer, "field 'rtl_eyesight_test_timer'", RelativeLayout.class);
        target.llt_e = Utils.findRequiredViewAsType(source, R.id.llt_e, "field 'llt_e'", RelativeLayout.class);
        target.rtl_score = Utils.findRequiredViewAsType(source, R.id.rtl_score, "field 'rtl_score'", RelativeLayout.class);
        target.tv_can_not_see = Utils.findRequiredViewAsType(source, R.id.tv_can_not_see, "field 'tv_can_not_see'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EyesightTestingActivity target = this.target;
        // A second call throws here instead of passing silently, because the first call already
        // set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means this binding no longer holds the activity
        // once unbind returns.
        this.target = null;

        // Nulls exactly the fields the constructor set, in the same order, so the activity keeps
        // no references to its old views.
        target.tv_eyesight_number = null;
        target.tv_eyesight_right = null;
        target.tv_eyesight_error = null;
        target.tv_eyesight_setting_distance_tpis = null;
        target.tv_eyesight_test_start_timer = null;
        target.tv_eyesight_finish_test_one = null;
        target.tv_eyesight_test_timer = null;
        target.activity_eyesight_testing = null;
        target.rtl_eyesight_test_timer = null;
        target.llt_e = null;
        target.rtl_score = null;
        target.tv_can_not_see = null;
    }
}
