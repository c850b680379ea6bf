/*
 * Connects SettingFragment's ten view fields to views in the inflated root, and clears them again
 * on unbind. The constructor looks up each view with Utils.findRequiredViewAsType, which fails if
 * the id is absent or the view has another type, and puts the quoted field name in its message.
 * unbind works only once; a second call throws IllegalStateException.
 */
package com.raldator.pocketmedical.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.ngx.vtojv.epsg.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind sets this to null, which also marks the bindings as cleared.
   */
  public SettingFragment target;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.rl_pro = Utils.findRequiredViewAsType(source, R.id.rl_pro, "field 'rl_pro'", RelativeLayout.class);
    target.tv_setting_nickname = Utils.findRequiredViewAsType(source, R.id.tv_setting_nickname, "field 'tv_setting_nickname'", TextView.class);
    target.ll_moreapp = Utils.findRequiredViewAsType(source, R.id.ll_moreapp, "field 'll_moreapp'", LinearLayout.class);
    target.settingBannerView = Utils.findRequiredViewAsType(source, R.id.settingBannerView, "field 'settingBannerView'", Banner.class);
    target.iv_setting_avatar = Utils.findRequiredViewAsType(source, R.id.iv_setting_avatar, "field 'iv_setting_avatar'", ImageView.class);
    target.setting_main = Utils.findRequiredViewAsType(source, R.id.setting_main, "field 'setting_main'", NestedScrollView.class);
    target.llt_setting = Utils.findRequiredViewAsType(source, R.id.llt_setting, "field 'llt_setting'", LinearLayout.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // target is set to null before the fields, so a repeated call stops at this check instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to views that are no longer in
    // use.
    target.rl_pro = null;
    target.tv_setting_nickname = null;
    target.ll_moreapp = null;
    target.settingBannerView = null;
    target.iv_setting_avatar = null;
    target.setting_main = null;
    target.llt_setting = null;
    target.iv_point = null;
    target.iv_close = null;
    target.iv_ad = null;
  }
}
