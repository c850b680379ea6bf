/*
 * Looks up the three picker views by id under the root and stores them in
 * SelectHealthInfoActivity's fields, stopping with an error if any is missing or of another type.
 * unbind nulls the fields and throws if called a second time.
 */
package com.raldator.pocketmedical;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.pocketmedical.view.SelectHealthInfoView;
import com.ngx.vtojv.epsg.R;

public class SelectHealthInfoActivity_ViewBinding implements Unbinder {
  public SelectHealthInfoActivity target;

  @UiThread
  public SelectHealthInfoActivity_ViewBinding(SelectHealthInfoActivity target, View source) {
    this.target = target;

    target.shv_age = Utils.findRequiredViewAsType(source, R.id.shv_age, "field 'shv_age'", SelectHealthInfoView.class);
    target.shv_weight = Utils.findRequiredViewAsType(source, R.id.shv_weight, "field 'shv_weight'", SelectHealthInfoView.class);
    target.shv_height = Utils.findRequiredViewAsType(source, R.id.shv_height, "field 'shv_height'", SelectHealthInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectHealthInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shv_age = null;
    target.shv_weight = null;
    target.shv_height = null;
  }
}
