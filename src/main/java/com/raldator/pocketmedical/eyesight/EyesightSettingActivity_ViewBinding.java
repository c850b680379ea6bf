/*
 * Binds the five selector views of the eyesight-setting screen into fields of
 * EyesightSettingActivity. The constructor finds each one by id under the given root view and
 * assigns it. unbind() writes null back into the same fields and drops the target, so a second
 * call fails.
 */
package com.raldator.pocketmedical.eyesight;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.pocketmedical.eyesight.view.SelectDistanceEyesightSettingView;
import com.raldator.pocketmedical.eyesight.view.SelectGlassesEyesightSettingView;
import com.ngx.vtojv.epsg.R;

/**
 * Fills the EyesightSettingActivity fields marked @BindView; unbind() clears them.
 */
public class EyesightSettingActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind() has run, and that null is what makes a second unbind() throw.
     */
    public EyesightSettingActivity target;

    /**
     * Each findRequiredViewAsType call throws IllegalStateException when the id is absent under
     * source or the view is not of the given class, so the layout must hold all five ids. The
     * quoted string names the field in that error, and the first failure leaves the later fields
     * unset.
     */
    @UiThread
    public EyesightSettingActivity_ViewBinding(EyesightSettingActivity target, View source) {
        this.target = target;

        target.sgv_eyesight_setting_select_glasses = Utils.findRequiredViewAsType(source, R.id.sgv_eyesight_setting_select_glasses, "field 'sgv_eyesight_setting_select_glasses'", SelectGlassesEyesightSettingView.class);
        target.sgv_eyesight_setting_select_eye = Utils.findRequiredViewAsType(source, R.id.sgv_eyesight_setting_select_eye, "field 'sgv_eyesight_setting_select_eye'", SelectGlassesEyesightSettingView.class);
        target.sgv_eyesight_setting_select_distance_50 = Utils.findRequiredViewAsType(source, R.id.sgv_eyesight_setting_select_distance_50, "field 'sgv_eyesight_setting_select_distance_50'", SelectDistanceEyesightSettingView.class);
        target.sgv_eyesight_setting_select_distance_200 = Utils.findRequiredViewAsType(source, R.id.sgv_eyesight_setting_select_distance_200, "field 'sgv_eyesight_setting_select_distance_200'", SelectDistanceEyesightSettingView.class);
        target.sgv_eyesight_setting_select_distance_250 = Utils.findRequiredViewAsType(source, R.id.sgv_eyesight_setting_select_distance_250, "field 'sgv_eyesight_setting_select_distance_250'", SelectDistanceEyesightSettingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local because the field is cleared before the views are, and the views are
        // still reached through the target.
        EyesightSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sgv_eyesight_setting_select_glasses = null;
        target.sgv_eyesight_setting_select_eye = null;
        target.sgv_eyesight_setting_select_distance_50 = null;
        target.sgv_eyesight_setting_select_distance_200 = null;
        target.sgv_eyesight_setting_select_distance_250 = null;
    }
}
