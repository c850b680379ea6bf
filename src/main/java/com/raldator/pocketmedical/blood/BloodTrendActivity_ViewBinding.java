/*
 * Connects BloodTrendActivity's public view fields to the views in its layout. The constructor
 * looks up each id in the source view and assigns it to the matching field of the target. unbind
 * nulls every one of those fields and clears the target, so a second unbind throws instead of
 * running twice.
 */
package com.raldator.pocketmedical.blood;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.pocketmedical.blood.view.BloodTrendView;
import com.github.mikephil.charting.charts.LineChart;
import com.ngx.vtojv.epsg.R;

public class BloodTrendActivity_ViewBinding implements Unbinder {
    /**
     * This reference becomes null after unbind, and unbind uses that null to detect bindings that
     * were already cleared.
     */
    public BloodTrendActivity target;

    @UiThread
    public BloodTrendActivity_ViewBinding(BloodTrendActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not in the source view or the view has the wrong type;
        // the quoted field name identifies the field in that error.
        target.tv_blood_trend_morning = Utils.findRequiredViewAsType(source, R.id.tv_blood_trend_morning, "field 'tv_blood_trend_morning'", TextView.class);
        target.tv_blood_trend_noon = Utils.findRequiredViewAsType(source, R.id.tv_blood_trend_noon, "field 'tv_blood_trend_noon'", TextView.class);
        target.tv_blood_trend_night = Utils.findRequiredViewAsType(source, R.id.tv_blood_trend_night, "field 'tv_blood_trend_night'", TextView.class);
        target.view_one = Utils.findRequiredView(source, R.id.view_one, "field 'view_one'");
        target.view_two = Utils.findRequiredView(source, R.id.view_two, "field 'view_two'");
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
        target.tv_total_number = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'tv_total_number'", TextView.class);
        target.btv_normal = Utils.findRequiredViewAsType(source, R.id.btv_normal, "field 'btv_normal'", BloodTrendView.class);
        target.btv_normal_high = Utils.findRequiredViewAsType(source, R.id.btv_normal_high, "field 'btv_normal_high'", BloodTrendView.class);
        target.btv_over_top = Utils.findRequiredViewAsType(source, R.id.btv_over_top, "field 'btv_over_top'", BloodTrendView.class);
        target.btv_too_low = Utils.findRequiredViewAsType(source, R.id.btv_too_low, "field 'btv_too_low'", BloodTrendView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first so this.target can be cleared before the fields
        // are nulled through the copy.
        BloodTrendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity holding no view references after unbind.
        target.tv_blood_trend_morning = null;
        target.tv_blood_trend_noon = null;
        target.tv_blood_trend_night = null;
        target.view_one = null;
        target.view_two = null;
        target.lineChart = null;
        target.tv_total_number = null;
        target.btv_normal = null;
        target.btv_normal_high = null;
        target.btv_over_top = null;
        target.btv_too_low = null;
    }
}
