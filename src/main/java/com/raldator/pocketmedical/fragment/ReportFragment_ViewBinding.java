/*
 * Assigns ReportFragment's two view fields from the given root and clears them on unbind, which
 * throws if it runs twice.
 */
package com.raldator.pocketmedical.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngx.vtojv.epsg.R;

public class ReportFragment_ViewBinding implements Unbinder {
  public ReportFragment target;

  @UiThread
  public ReportFragment_ViewBinding(ReportFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view has the wrong type.
    target.rv_module = Utils.findRequiredViewAsType(source, R.id.rv_module, "field 'rv_module'", RecyclerView.class);
    target.rl_navigation = Utils.findRequiredViewAsType(source, R.id.rl_navigation, "field 'rl_navigation'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind take the exception branch above.
    this.target = null;

    target.rv_module = null;
    target.rl_navigation = null;
  }
}
