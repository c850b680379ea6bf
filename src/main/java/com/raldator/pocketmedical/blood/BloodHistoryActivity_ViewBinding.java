package com.raldator.pocketmedical.blood;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngx.vtojv.epsg.R;

/**
 * Binds BloodHistoryActivity's five annotated view fields to views in the inflated layout and
 * clears them on unbind.
 */
public class BloodHistoryActivity_ViewBinding implements Unbinder {
  public BloodHistoryActivity target;

  @UiThread
  public BloodHistoryActivity_ViewBinding(BloodHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, and names the field
    // in the error message.
    target.rlv_record = Utils.findRequiredViewAsType(source, R.id.rlv_record, "field 'rlv_record'", RecyclerView.class);
    target.cl_nodata = Utils.findRequiredViewAsType(source, R.id.cl_nodata, "field 'cl_nodata'", ConstraintLayout.class);
    target.cl_navigation = Utils.findRequiredViewAsType(source, R.id.cl_navigation, "field 'cl_navigation'", ConstraintLayout.class);
    target.rtl_history_back = Utils.findRequiredViewAsType(source, R.id.rtl_history_back, "field 'rtl_history_back'", RelativeLayout.class);
    target.rtl_blood_result = Utils.findRequiredViewAsType(source, R.id.rtl_blood_result, "field 'rtl_blood_result'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodHistoryActivity target = this.target;
    // A repeated unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null releases the activity's references to the layout's views.
    target.rlv_record = null;
    target.cl_nodata = null;
    target.cl_navigation = null;
    target.rtl_history_back = null;
    target.rtl_blood_result = null;
  }
}
