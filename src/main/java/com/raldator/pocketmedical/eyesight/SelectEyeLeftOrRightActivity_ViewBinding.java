/*
 * Looks up the two eye-side selection views in the inflated layout and assigns them to the fields
 * of SelectEyeLeftOrRightActivity; unbind nulls them again. The constructor throws if either id is
 * missing or its view is not a SelectEyeLeftOrRightView.
 */
package com.raldator.pocketmedical.eyesight;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.pocketmedical.eyesight.view.SelectEyeLeftOrRightView;
import com.ngx.vtojv.epsg.R;

public class SelectEyeLeftOrRightActivity_ViewBinding implements Unbinder {
    public SelectEyeLeftOrRightActivity target;

    @UiThread
    public SelectEyeLeftOrRightActivity_ViewBinding(SelectEyeLeftOrRightActivity target, View source) {
        this.target = target;

        target.sgv_select_eye_left = Utils.findRequiredViewAsType(source, R.id.sgv_select_eye_left, "field 'sgv_select_eye_left'", SelectEyeLeftOrRightView.class);
        target.sgv_select_eye_right = Utils.findRequiredViewAsType(source, R.id.sgv_select_eye_right, "field 'sgv_select_eye_right'", SelectEyeLeftOrRightView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectEyeLeftOrRightActivity target = this.target;
        // A null target means unbind already ran, so a repeat call throws rather than doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sgv_select_eye_left = null;
        target.sgv_select_eye_right = null;
    }
}
