/*
 * Binds the three distance views of SelectEyeTestDistanceActivity by id and clears them on unbind.
 * Each lookup throws an exception naming its field if the layout lacks the id or holds a view of
 * another class. The layout and these three lines must therefore change together.
 */
package com.raldator.pocketmedical.eyesight;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.pocketmedical.eyesight.view.SelectEyeTestDistanceView;
import com.ngx.vtojv.epsg.R;

public class SelectEyeTestDistanceActivity_ViewBinding implements Unbinder {
    public SelectEyeTestDistanceActivity target;

    @UiThread
    public SelectEyeTestDistanceActivity_ViewBinding(SelectEyeTestDistanceActivity target, View source) {
        this.target = target;

        target.sev_distance_50 = Utils.findRequiredViewAsType(source, R.id.sev_distance_50, "field 'sev_distance_50'", SelectEyeTestDistanceView.class);
        target.sev_distance_200 = Utils.findRequiredViewAsType(source, R.id.sev_distance_200, "field 'sev_distance_200'", SelectEyeTestDistanceView.class);
        target.sev_distance_250 = Utils.findRequiredViewAsType(source, R.id.sev_distance_250, "field 'sev_distance_250'", SelectEyeTestDistanceView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectEyeTestDistanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the activity first means any later call reaches the null check and throws.
        this.target = null;

        target.sev_distance_50 = null;
        target.sev_distance_200 = null;
        target.sev_distance_250 = null;
    }
}
