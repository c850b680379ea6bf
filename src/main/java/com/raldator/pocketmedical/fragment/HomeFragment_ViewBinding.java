/*
 * Connects HomeFragment's view fields to the views inside the given root and later clears them.
 * The constructor looks up each id and casts it to the field's type. unbind nulls every field and
 * the stored target, so it can succeed only once per binding.
 */
package com.raldator.pocketmedical.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.pocketmedical.view.HomeHeaderView;
import com.raldator.pocketmedical.view.ViewHomeItem;
import com.ngx.vtojv.epsg.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and its
    // message names the field. A layout change that breaks a field therefore shows up when
    // binding, not as a null later.
    target.iv_home_top = Utils.findRequiredViewAsType(source, R.id.iv_home_top, "field 'iv_home_top'", ImageView.class);
    target.hhv_header = Utils.findRequiredViewAsType(source, R.id.hhv_header, "field 'hhv_header'", HomeHeaderView.class);
    target.slv_home = Utils.findRequiredViewAsType(source, R.id.slv_home, "field 'slv_home'", ScrollView.class);
    target.vhi_heart = Utils.findRequiredViewAsType(source, R.id.vhi_heart, "field 'vhi_heart'", ViewHomeItem.class);
    target.vhi_color = Utils.findRequiredViewAsType(source, R.id.vhi_color, "field 'vhi_color'", ViewHomeItem.class);
    target.vhi_eyesight = Utils.findRequiredViewAsType(source, R.id.vhi_eyesight, "field 'vhi_eyesight'", ViewHomeItem.class);
    target.vhi_blood = Utils.findRequiredViewAsType(source, R.id.vhi_blood, "field 'vhi_blood'", ViewHomeItem.class);
    target.rtl_main = Utils.findRequiredViewAsType(source, R.id.rtl_main, "field 'rtl_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, HomeFragment code that reads these fields, such as its message listener, sees
    // null.
    target.iv_home_top = null;
    target.hhv_header = null;
    target.slv_home = null;
    target.vhi_heart = null;
    target.vhi_color = null;
    target.vhi_eyesight = null;
    target.vhi_blood = null;
    target.rtl_main = null;
  }
}
