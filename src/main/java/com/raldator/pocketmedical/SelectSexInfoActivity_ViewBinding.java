/*
 * Binds SelectSexInfoActivity's two sex option views by id under the root, stopping with an error
 * if either is missing or of another type. unbind clears them and throws if the bindings were
 * already cleared.
 */
package com.raldator.pocketmedical;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.pocketmedical.view.SelectSexInfoView;
import com.ngx.vtojv.epsg.R;

public class SelectSexInfoActivity_ViewBinding implements Unbinder {
  public SelectSexInfoActivity target;

  @UiThread
  public SelectSexInfoActivity_ViewBinding(SelectSexInfoActivity target, View source) {
    this.target = target;

    target.ssv_boy = Utils.findRequiredViewAsType(source, R.id.ssv_boy, "field 'ssv_boy'", SelectSexInfoView.class);
    target.ssv_girl = Utils.findRequiredViewAsType(source, R.id.ssv_girl, "field 'ssv_girl'", SelectSexInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSexInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ssv_boy = null;
    target.ssv_girl = null;
  }
}
