/*
 * Assigns the two SelectGlassesInfoView fields of SelectGlassesActivity by id from the inflated
 * root. It throws an exception if either view is missing or of another type. unbind nulls both
 * fields and allows only one call.
 */
package com.raldator.pocketmedical.eyesight;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.pocketmedical.eyesight.view.SelectGlassesInfoView;
import com.ngx.vtojv.epsg.R;

public class SelectGlassesActivity_ViewBinding implements Unbinder {
    public SelectGlassesActivity target;

    @UiThread
    public SelectGlassesActivity_ViewBinding(SelectGlassesActivity target, View source) {
        this.target = target;

        target.sgv_glasses_text = Utils.findRequiredViewAsType(source, R.id.sgv_glasses_text, "field 'sgv_glasses_text'", SelectGlassesInfoView.class);
        target.sgv_eye_text = Utils.findRequiredViewAsType(source, R.id.sgv_eye_text, "field 'sgv_eye_text'", SelectGlassesInfoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectGlassesActivity target = this.target;
        // The null check makes a second unbind throw instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sgv_glasses_text = null;
        target.sgv_eye_text = null;
    }
}
