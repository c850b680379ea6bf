/*
 * Binds ProActivity's five view fields to views found by id under the given root, and clears them
 * again on unbind. The constructor stops with an error from findRequiredViewAsType when a view is
 * missing or of the wrong type, naming the quoted field in the message.
 */
package com.raldator.pocketmedical;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.pocketmedical.view.ProBottomView;
import com.ms.banner.Banner;
import com.ngx.vtojv.epsg.R;

public class ProActivity_ViewBinding implements Unbinder {
  public ProActivity target;

  @UiThread
  public ProActivity_ViewBinding(ProActivity target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", Banner.class);
    target.ll_point_group = Utils.findRequiredViewAsType(source, R.id.ll_point_group, "field 'll_point_group'", LinearLayout.class);
    target.pv_bottom = Utils.findRequiredViewAsType(source, R.id.pv_bottom, "field 'pv_bottom'", ProBottomView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_restore = Utils.findRequiredViewAsType(source, R.id.tv_restore, "field 'tv_restore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.ll_point_group = null;
    target.pv_bottom = null;
    target.tv_title = null;
    target.tv_restore = null;
  }
}
