/*
 * Builds and shows the app's modal dialogs with AnyLayer, covering app update, share, rating, push
 * settings, payment success, profile edits, permission explanations, and a membership offer that
 * chains into reward-video task dialogs. Each method sets up a fresh layer (content layout, cancel
 * rules, dim colour, gravity, animation), fills its views in bindData, wires click handlers and
 * then calls show(). Results go back to the app through PreferenceUtil keys and through
 * BaseActivity.postEvent codes: 0 after a profile save, 2 after a purchase or restore, and 6 when
 * a payment-success dialog closes its activity. Static fields carry state between calls. They
 * guard against duplicate update and permission dialogs, track the current reward-ad attempt, and
 * hold the option chosen in the offer dialog.
 */
package com.raldator.pocketmedical.util;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.raldator.pocketmedical.ProActivity;
import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.view.SelectHealthInfoView;
import com.raldator.pocketmedical.view.SelectSexInfoView;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayNewUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.ngx.vtojv.epsg.R;

import com.blankj.utilcode.util.ToastUtils;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class DialogUtil {

    /**
     * Holds the rotating image of the most recently bound ad-tips dialog. Each showAdTipsDialog
     * call replaces it, and the dismiss listener stops its animation through this field.
     */
    public static ImageView iv_rote;
    /**
     * Set to the layer of the most recently bound ad-tips dialog. Each new ad-tips dialog
     * overwrites it.
     */
    public static AnyLayer adTipsAnyLayer;
    /**
     * Holds the last update dialog so that set_update can tell whether one is still on screen.
     */
    public static AnyLayer anyLayerUpdate;
    /**
     * showPro resets this to 1 before showing its dialog, so the free option starts selected.
     * Tapping rtl_buy or rtl_free changes it, and the rtl_bottom handler reads it to choose
     * between paying and the ad path.
     */
    public static int selectItem = 0;   //支付弹窗所选择的按钮，0为购买会员，1为免费领取

    //更新信息弹窗
    public static void set_update(BaseActivity activity, boolean isForceUpdate) {
        // While an earlier update dialog is still showing, a second call returns without building
        // another one, so repeated update checks never stack dialogs.
        if (anyLayerUpdate != null && anyLayerUpdate.isShow()) {
            return;
        }
        anyLayerUpdate = AnyLayer.with(activity);
        anyLayerUpdate.contentView(R.layout.dialog_update);
        // A tap outside closes the dialog but the back key does not. This holds even when the
        // update is forced.
        anyLayerUpdate.cancelableOnTouchOutside(true);
        anyLayerUpdate.cancelableOnClickKeyBack(false);
        anyLayerUpdate.backgroundColorInt(activity.getResources().getColor(R.color.black_30));
        anyLayerUpdate.gravity(Gravity.CENTER);
        anyLayerUpdate.animDuration(1000L);
        anyLayerUpdate.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createAlphaInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createAlphaOutAnim(target);
            }
        });
        anyLayerUpdate.bindData(anyLayer -> {
            ImageView iv_cancle = anyLayer.getView(R.id.iv_cancle);
            // INVISIBLE rather than GONE keeps the close button's space, so the layout is the same
            // whether or not the update is forced.
            iv_cancle.setVisibility(isForceUpdate ? View.INVISIBLE : View.VISIBLE);
        });
        anyLayerUpdate.onClick(R.id.iv_cancle, (anyLayer, v) -> {
            // The handler checks the flag again, so even a click that reaches the hidden button
            // cannot close a forced-update dialog.
            if (!isForceUpdate) {
                anyLayer.dismiss();
            }
        });
        anyLayerUpdate.onClick(R.id.btn_update, (anyLayer, v) -> {
            // An optional update closes the dialog before the download starts. A forced update
            // leaves the dialog up while BFYMethod.updateApk runs.
            if (!isForceUpdate) {
                anyLayer.dismiss();
            }
            BFYMethod.updateApk(activity);
        });
        anyLayerUpdate.show();
    }

    //分享弹窗
    public static void set_share(BaseActivity activity) {
        // This method has no guard like set_update's, so each call adds another share dialog on
        // top of any already showing.
        AnyLayer anyLayer = AnyLayer.with(activity);
        anyLayer.contentView(R.layout.dialog_share);
        anyLayer.cancelableOnTouchOutside(true);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.backgroundColorInt(activity.getResources().getColor(R.color.black_30));
        anyLayer.gravity(Gravity.CENTER);
        anyLayer.animDuration(1000L);
        anyLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createAlphaInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createAlphaOutAnim(target);
            }
        });
        anyLayer.onClickToDismiss(R.id.iv_cancle);
        // onClickToDismiss with a listener closes the layer and also runs the listener, so the
        // share sheet opens as the dialog closes.
        anyLayer.onClickToDismiss(R.id.tv_share, (layer, v) -> {
            BFYMethod.share(activity);
        });
        anyLayer.show();
    }


    //评分弹窗
    public static void set_score(BaseActivity activity) {
        AnyLayer anyLayer = AnyLayer.with(activity);
        anyLayer.contentView(R.layout.dialog_score);
        anyLayer.cancelableOnTouchOutside(true);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.backgroundColorInt(activity.getResources().getColor(R.color.black_30));
        anyLayer.gravity(Gravity.CENTER);
        anyLayer.animDuration(1000L);
        anyLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createAlphaInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createAlphaOutAnim(target);
            }
        });
        anyLayer.onClickToDismiss(R.id.iv_cancle);
        // Both action buttons close the dialog as well. The confirm button goes to rating and the
        // feedback button opens the library's feedback URL.
        anyLayer.onClickToDismiss(R.id.tv_sure, (layer, v) -> {
            BFYMethod.score(activity);
        });
        anyLayer.onClickToDismiss(R.id.tv_feedback, (layer, v) -> {
            BFYMethod.openUrl(activity, com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack);
        });
        anyLayer.show();
    }

    //开启推送提示弹窗
    public static void set_push(BaseActivity activity) {
        AnyLayer anyLayer = AnyLayer.with(activity);
        anyLayer.contentView(R.layout.dialog_push);
        anyLayer.cancelableOnTouchOutside(true);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.backgroundColorInt(activity.getResources().getColor(R.color.black_30));
        anyLayer.gravity(Gravity.CENTER);
        anyLayer.animDuration(1000L);
        anyLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createAlphaInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createAlphaOutAnim(target);
            }
        });
        anyLayer.onClickToDismiss(R.id.iv_cancle);
        anyLayer.onClickToDismiss(R.id.tv_sure, (layer, v) -> {
            // The confirm button closes the dialog and sends the user to the system settings
            // screen through PreferenceUtil.toSetting.
            PreferenceUtil.toSetting(activity);
        });
        anyLayer.show();
    }

    //购买成功提示弹窗
    public static void set_pay_success(BaseActivity activity, String payType, boolean finish) {
        // Uses a shorter 200 ms zoom-and-fade animation, unlike the 1000 ms fades of the dialogs
        // above.
        AnyLayer anyLayer = AnyLayer.with(activity);
        anyLayer.contentView(R.layout.dialog_pay_success);
        anyLayer.cancelableOnTouchOutside(true);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.backgroundColorInt(activity.getResources().getColor(R.color.color_000000_20));
        anyLayer.gravity(Gravity.CENTER);
        anyLayer.animDuration(200L);
        anyLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createZoomAlphaInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createZoomAlphaOutAnim(target);
            }
        });
        anyLayer.bindData(layer -> {
            ImageView iv_pro_icon = layer.getView(R.id.iv_pro_icon);
            TextView tv_title = layer.getView(R.id.tv_title);
            TextView tv_desc = layer.getView(R.id.tv_desc);
            TextView tv_sure = layer.getView(R.id.tv_sure);
            // payType picks the icon, title and description. It must not be null, because a switch
            // on a String throws on null. A type not listed here leaves the layout's default icon
            // and text.
            switch (payType) {
                case "healthMate_vip":
                    iv_pro_icon.setImageResource(R.mipmap.icon_pay_success_total);
                    tv_title.setText(R.string.pay_success_title_total);
                    tv_desc.setText(R.string.pay_success_desc_total);
                    break;
                case "healthMate_vip_heart_rate":
                    iv_pro_icon.setImageResource(R.mipmap.icon_pay_success_heart_rate);
                    tv_title.setText(R.string.pay_success_title_heart_rate);
                    tv_desc.setText(R.string.pay_success_desc_heart_rate);
                    break;
                case "healthMate_vip_blood":
                    iv_pro_icon.setImageResource(R.mipmap.icon_pay_success_blood);
                    tv_title.setText(R.string.pay_success_title_blood);
                    tv_desc.setText(R.string.pay_success_desc_blood);
                    break;
                case "healthMate_vip_color_blind":
                    iv_pro_icon.setImageResource(R.mipmap.icon_pay_success_color_blind);
                    tv_title.setText(R.string.pay_success_title_color_blind);
                    tv_desc.setText(R.string.pay_success_desc_color_blind);
                    break;
                case "healthMate_vip_eyesight":
                    iv_pro_icon.setImageResource(R.mipmap.icon_pay_success_eyesight);
                    tv_title.setText(R.string.pay_success_title_eyesight);
                    tv_desc.setText(R.string.pay_success_desc_eyesight);
                    break;
            }
        });
        anyLayer.onClickToDismiss(R.id.tv_sure, (layer, v) -> {
            // Only when finish is false does confirming post event 6 and close the hosting
            // activity. The purchase and restore paths in showPro pass true, so there the activity
            // stays open and only this dialog closes.
            if (!finish) {
                activity.postEvent(6);
                activity.finish();
            }
        });
        anyLayer.show();
    }

    //修改性别弹窗
    public static void set_sex(BaseActivity activity) {
        AnyLayer anyLayer = AnyLayer.with(activity);
        anyLayer.contentView(R.layout.dialog_set_sex);
        anyLayer.cancelableOnTouchOutside(true);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.backgroundColorInt(activity.getResources().getColor(R.color.color_000000_20));
        anyLayer.gravity(Gravity.CENTER);
        anyLayer.animDuration(200L);
        anyLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createZoomAlphaInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createZoomAlphaOutAnim(target);
            }
        });
        anyLayer.bindData(layer -> {
            SelectSexInfoView siv_boy = layer.getView(R.id.siv_boy);
            SelectSexInfoView siv_girl = layer.getView(R.id.siv_girl);
            // Preselects the view that matches the stored "sex" value. With no stored value, or an
            // unknown one, neither view starts selected.
            if (PreferenceUtil.getString("sex", "").equals("男")) {
                siv_boy.setSelected(true);
            } else if (PreferenceUtil.getString("sex", "").equals("女")) {
                siv_girl.setSelected(true);
            }
            // Indexes 0 and 1 identify the two options. Each callback selects its own view and
            // clears the other, which keeps the choice exclusive.
            siv_boy.init(activity, 0, type -> {
                siv_boy.setSelected(true);
                siv_girl.setSelected(false);
            });
            siv_girl.init(activity, 1, type -> {
                siv_boy.setSelected(false);
                siv_girl.setSelected(true);
            });
        });
        // The views are looked up again because the bindData locals are out of scope here. If
        // nothing is selected, an empty string is stored. Girl is checked last, so it would win if
        // both were selected. After the save the dialog posts event 0.
        anyLayer.onClickToDismiss(R.id.cl_save, (layer, v) -> {
            SelectSexInfoView siv_boy = layer.getView(R.id.siv_boy);
            SelectSexInfoView siv_girl = layer.getView(R.id.siv_girl);
            String sex = "";
            if (siv_boy.isSelected()) {
                sex = "男";
            }
            if (siv_girl.isSelected()) {
                sex = "女";
            }
            PreferenceUtil.put("sex", sex);
            activity.postEvent(0);
        });
        anyLayer.onClickToDismiss(R.id.iv_cancle);
        anyLayer.show();
    }

    //修改昵称弹窗
    public static void set_nickname(BaseActivity activity) {
        AnyLayer anyLayer = AnyLayer.with(activity);
        anyLayer.contentView(R.layout.dialog_set_nickname);
        anyLayer.cancelableOnTouchOutside(true);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.backgroundColorInt(activity.getResources().getColor(R.color.color_000000_20));
        anyLayer.gravity(Gravity.CENTER);
        anyLayer.animDuration(150L);
        anyLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createZoomAlphaInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createZoomAlphaOutAnim(target);
            }
        });
        anyLayer.bindData(layer -> {
            EditText et_input = layer.getView(R.id.et_input);
            ImageView iv_input = layer.getView(R.id.iv_input);
            // The field is filled only when a nickname is already stored. Otherwise the layout's
            // hint or empty text stays.
            if (PreferenceUtil.getString("nickname", "").length() > 0) {
                et_input.setText(PreferenceUtil.getString("nickname", ""));
            }
            // Resizes iv_input to the height reported when the soft keyboard shows and when it
            // hides. The listener is registered on the activity again on every bind.
            SoftKeyBoardListener.setListener(activity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    ViewGroup.LayoutParams layoutParams = iv_input.getLayoutParams();
                    layoutParams.height = height;
                    iv_input.setLayoutParams(layoutParams);
                }

                @Override
                public void keyBoardHide(int height) {
                    ViewGroup.LayoutParams layoutParams = iv_input.getLayoutParams();
                    layoutParams.height = height;
                    iv_input.setLayoutParams(layoutParams);
                }
            });
            et_input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Nicknames are capped at four characters. For example, typing e after abcd
                    // gives i = 4 and i2 = 1. The text abcde is cut to abcd + "" = abcd, and the
                    // caret is put at 4.
                    if (et_input.getText().toString().length() >= 5) {
                        ToastUtils.showShort(activity.getResources().getString(R.string.toast_nickname));
                        // The last of the characters just put in at i is removed, wherever they went.
                        String text = et_input.getText().toString();
                        et_input.setText(text.substring(0, i + i2 - 1) + text.substring(i + i2));
                        // The setText above fires this listener again with i = 0 and i2 = the new
                        // length. For the single-character case the length is then 4, so the
                        // nested call does nothing.
                        et_input.setSelection(i + i2 - 1);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Only the IME Done action is handled. Any other action returns true, which consumes
            // it with no effect.
            et_input.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        // Over-length or empty input shows a toast and returns true, so the dialog
                        // stays open for correction. Valid input is saved, toasted and announced
                        // with event 0, the dialog is closed, and false is returned.
                        if (et_input.getText().toString().length() >= 5) {
                            ToastUtils.showShort(activity.getResources().getString(R.string.toast_nickname));
                            return true;
                        }
                        if (et_input.getText().toString().length() != 0) {
                            PreferenceUtil.put("nickname", et_input.getText().toString());
                            ToastUtils.showShort(R.string.set_nickname_success);
                            activity.postEvent(0);
                            layer.dismiss();
                        } else {
                            ToastUtils.showShort(activity.getResources().getString(R.string.toast_nickname_null));
                            return true;
                        }
                        break;
                    default:
                        return true;
                }

                return false;
            });
            // Focus is requested before showSoftInput so the keyboard opens for et_input as soon
            // as the dialog binds. SHOW_IMPLICIT lets the system decline.
            et_input.requestFocus();
            //获取焦点 定义一个InputMethodManager 输入法管理者
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                //显示输入法
                inputManager.showSoftInput(et_input, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        // Before the dialog closes, the cancel button hides the keyboard using the window token of
        // whatever view currently has focus. When there is no focused view or no token, the
        // keyboard is left as it is.
        anyLayer.onClickToDismiss(R.id.iv_cancle, (layer, v) -> {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive() && activity.getCurrentFocus() != null) {
                if (activity.getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        anyLayer.show();
    }

    //修改头像弹窗
    public static void set_avatar(BaseActivity activity) {
        AnyLayer anyLayer = AnyLayer.with(activity);
        anyLayer.contentView(R.layout.dialog_set_avatar);
        anyLayer.cancelableOnTouchOutside(true);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.backgroundColorInt(activity.getResources().getColor(R.color.color_000000_20));
        anyLayer.gravity(Gravity.CENTER);
        anyLayer.animDuration(200L);
        anyLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createZoomAlphaInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createZoomAlphaOutAnim(target);
            }
        });
        // The avatar dialog has no data to bind. Its content is static and only the click handlers
        // below matter.
        anyLayer.bindData(layer -> {
        });
        anyLayer.onClickToDismiss(R.id.task_photo, (layer, v) -> {
            // The activity's permissionsLinsten is set before any request is made. It opens the
            // camera chooser (mode 1) only for request code 1414 with a granted first result. Any
            // other result, including an empty one, shows the permission toast.
            activity.permissionsLinsten = (requestCode, permissions, grantResults) -> {
                if (requestCode == 1414 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    activity.chooseAvatar(1);
                } else {
                    ToastUtils.showShort(R.string.permission);
                }
            };
            int checkCameraPresion = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            // Without camera permission, the type 3 explanation dialog comes first, and the
            // request is made only from its confirm callback. If that dialog was answered earlier,
            // setPermission just shows its settings toast and nothing else happens.
            if (checkCameraPresion != PackageManager.PERMISSION_GRANTED) {
                setPermission(activity, 3, new OnClickCallBack() {
                    @Override
                    public void OnConfirm() {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1414);
                    }

                    @Override
                    public void OnRejection() {

                    }
                });
            } else {
                activity.chooseAvatar(1);
            }

        });
        // The album choice (mode 2) goes straight to the chooser with no permission check here.
        anyLayer.onClickToDismiss(R.id.open_photo_album, (layer, v) -> {
            activity.chooseAvatar(2);
        });
        anyLayer.onClickToDismiss(R.id.tv_cancle);
        anyLayer.show();
    }

    //修改健康信息弹窗
    public static void set_health_info(BaseActivity activity, int type) {
        AnyLayer anyLayer = AnyLayer.with(activity);
        anyLayer.contentView(R.layout.dialog_set_health_info);
        anyLayer.cancelableOnTouchOutside(true);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.backgroundColorInt(activity.getResources().getColor(R.color.color_000000_20));
        anyLayer.gravity(Gravity.CENTER);
        anyLayer.animDuration(200L);
        anyLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createZoomAlphaInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createZoomAlphaOutAnim(target);
            }
        });
        anyLayer.bindData(layer -> {
            SelectHealthInfoView shv_info = layer.getView(R.id.shv_info);
            TextView tv_title = layer.getView(R.id.tv_title);
            // type selects the field. 0 is age with a default of 24, 1 is weight with 60, and 2 is
            // height with 165. Any other type leaves both the picker and the title as the layout
            // defines them.
            switch (type) {
                case 0:
                    shv_info.setInfo(type, PreferenceUtil.getInt("age", 24));
                    tv_title.setText(R.string.age);
                    break;
                case 1:
                    shv_info.setInfo(type, PreferenceUtil.getInt("weight", 60));
                    tv_title.setText(R.string.weight);
                    break;
                case 2:
                    shv_info.setInfo(type, PreferenceUtil.getInt("height", 165));
                    tv_title.setText(R.string.height);
                    break;
            }
        });
        anyLayer.onClickToDismiss(R.id.cl_save, (layer, v) -> {
            SelectHealthInfoView shv_info = layer.getView(R.id.shv_info);
            // Saves under the same key the picker was loaded from and shows the matching toast. An
            // unknown type still posts event 0 and closes without saving anything.
            switch (type) {
                case 0:
                    PreferenceUtil.put("age", shv_info.getInfo());
                    ToastUtils.showShort(R.string.set_age_success);
                    break;
                case 1:
                    PreferenceUtil.put("weight", shv_info.getInfo());
                    ToastUtils.showShort(R.string.set_weight_success);
                    break;
                case 2:
                    PreferenceUtil.put("height", shv_info.getInfo());
                    ToastUtils.showShort(R.string.set_height_success);
                    break;
            }
            activity.postEvent(0);
            layer.dismiss();
        });
        anyLayer.onClickToDismiss(R.id.iv_cancle);
        anyLayer.show();
    }

    public static void setPermission(BaseActivity activity, int type, OnClickCallBack onClickCallBack) {
        // Each of types 0 to 4 has a preference flag that records that its explanation was already
        // answered. Once the flag is set, the call shows a long toast pointing to system settings
        // and returns without calling either callback. A type outside 0 to 4 skips this check.
        switch (type) {
            case 0:
                if (PreferenceUtil.getBoolean("is_splash_phone", false)) {
                    ToastUtils.showLong("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 1:
                if (PreferenceUtil.getBoolean("is_home_location", false)) {
                    ToastUtils.showLong("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 2:
                if (PreferenceUtil.getBoolean("is_Shard_Activity", false)) {
                    ToastUtils.showLong("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 3:
                if (PreferenceUtil.getBoolean("is_SettingFragment", false)) {
                    ToastUtils.showLong("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 4:
                if (PreferenceUtil.getBoolean("is_WallPaperActivity", false)) {
                    ToastUtils.showLong("请到系统设置中开启相关权限！");
                    return;
                }
                break;
        }


        // Only one permission dialog can be showing at a time. A call made while one is up returns
        // without calling either callback, and both dismiss callbacks clear the flag again.
        if (isAnylayer) {
            return;
        } else {
            isAnylayer = true;
        }

        AnyLayer anyLayer = AnyLayer.with(activity);
        anyLayer.contentView(R.layout.dialog_permission);
        // Neither an outside tap nor the back key cancels the dialog, so the user has to press one
        // of the two buttons.
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.backgroundColorInt(activity.getResources().getColor(R.color.color_000000_80));
        anyLayer.gravity(Gravity.CENTER);

        anyLayer.onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
            @Override
            public void onDismissing(AnyLayer anyLayer) {
                isAnylayer = false;
            }

            @Override
            public void onDismissed(AnyLayer anyLayer) {
                isAnylayer = false;
            }
        });
        anyLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createAlphaInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createAlphaOutAnim(target);
            }
        });
        anyLayer.bindData(layer -> {
            TextView tv_permission = layer.getView(R.id.tvContent);
            // A type outside 0 to 4 keeps the layout's default text for tvContent.
            switch (type) {
                case 0:
                    tv_permission.setText("存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。\n\n" +
                            "读取电话状态权限：用于综合判断检测及防范安全事件、诈骗检测、存档和备份。将会读取您的个人常用设备信息（IMEI/Mac/android ID/IDFA/OPENUDID/GUID/SIM 卡 IMSI 信息/设备硬件序列号/已安装应用列表）；如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您的继续使用。\n");
                    break;
                case 1:
                    tv_permission.setText("日历权限：用于将创建的服药时间写进手机日程，便于提醒！");
                    break;
                case 2:
                    tv_permission.setText("相机权限：进行心率测试");
                    break;
                case 3:
                    tv_permission.setText("相机权限：拍摄并设置头像");
                    break;
                case 4:
                    tv_permission.setText("存储权限：用于图片的保存与分享功能！");
                    break;
            }
        });
        // Fast repeated taps are ignored through BaseActivity.isFastClick. The callback runs
        // before the layer closes, so a system permission request starts while this dialog is
        // dismissing.
        anyLayer.onClick((layer, v) -> {
            if (BaseActivity.isFastClick()) {
                return;
            }
            onClickCallBack.OnConfirm();
            layer.dismiss();
            // Confirming and refusing write the same flag, so either answer stops this explanation
            // from showing again for that type. Type 0 also stores false under isFirst_show.
            switch (type) {
                case 0:
                    PreferenceUtil.put("isFirst_show", false);
                    PreferenceUtil.put("is_splash_phone", true);
                    break;
                case 1:
                    PreferenceUtil.put("is_home_location", true);
                    break;
                case 2:
                    PreferenceUtil.put("is_Shard_Activity", true);
                    break;
                case 3:
                    PreferenceUtil.put("is_SettingFragment", true);
                    break;
                case 4:
                    PreferenceUtil.put("is_WallPaperActivity", true);
                    break;
            }
        }, R.id.tvKnow);
        anyLayer.onClick((layer, v) -> {
            if (BaseActivity.isFastClick()) {
                return;
            }
            // The refusal path mirrors the confirm path, only calling OnRejection in place of
            // OnConfirm.
            onClickCallBack.OnRejection();

            layer.dismiss();
            switch (type) {
                case 0:
                    PreferenceUtil.put("isFirst_show", false);
                    PreferenceUtil.put("is_splash_phone", true);
                    break;
                case 1:
                    PreferenceUtil.put("is_home_location", true);
                    break;
                case 2:
                    PreferenceUtil.put("is_Shard_Activity", true);
                    break;
                case 3:
                    PreferenceUtil.put("is_SettingFragment", true);
                    break;
                case 4:
                    PreferenceUtil.put("is_WallPaperActivity", true);
                    break;
            }
        }, R.id.tvNotKnow);
        anyLayer.show();
    }

    /**
     * Set by setPermission while its dialog is up and cleared by that dialog's dismiss listener.
     */
    public static boolean isAnylayer = false;

    /**
     * Counts timeouts without an ad. The first timeout sets it to 1, and the next timeout grants
     * the reward and resets it to 0. A shown ad that is then closed also resets it.
     */
    public static int tryCount2 = 0;
    /**
     * Timeout timer of the latest ad attempt. Each showRewardVideoAd call replaces it, and the
     * task dialogs cancel it before starting another attempt.
     */
    public static CountDownTimer countDownTimer;
    /**
     * Records whether the current ad really appeared. onCloseRewardVideo grants the reward only
     * when this is true.
     */
    public static boolean mIsShowAd2;

    public static void showRewardVideoAd(BaseActivity mActivity, boolean isUseSelfView, RewardCallBack rewardCallBack) {
        // A wait dialog covers the screen until an ad shows or the timer runs out.
        WaitDialog mWaitDialog = DialogHelper.getWaitDialog(mActivity, "加载中..");
        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }

        //在设定时间内没有播放出来 提示
        countDownTimer = new CountDownTimer(4 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + (l / 1000));
            }

            @Override
            public void onFinish() {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
                // Example: a first timeout finds tryCount2 at 0, shows the network-error toast and
                // sets it to 1. On a later call that also times out, it finds 1, resets it to 0
                // and calls onRewardSuccessShow anyway.
                if (tryCount2 == 1) {
                    tryCount2 = 0;
                    rewardCallBack.onRewardSuccessShow();
                } else {
                    ToastUtils.showLong(R.string.net_error);
                    tryCount2 = 1;
                }
            }
        }.start();


        // Cleared before the request so a flag left by an earlier ad cannot grant a reward for
        // this one.
        mIsShowAd2 = false;
        BFYAdMethod.showRewardVideoAd(mActivity, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo() {
                mIsShowAd2 = true;
                // Cancelling the timer stops the timeout path from also firing for an ad that did
                // show. The cancel and the wait-dialog dismiss are both posted to the UI thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countDownTimer.cancel();
                        if (mWaitDialog != null && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                    }
                });
            }

            // Errors are not handled here, so a failed load ends only through the timer above.
            @Override
            public void onErrorRewardVideo(boolean isPreload, String errorCodeName, int errorCodeId, boolean isReallyError) {

            }

            @Override
            public void onCloseRewardVideo(boolean isCloseFromAd) {
                // A close without a prior show grants nothing. After a real show, the reward
                // callback runs on the UI thread and the timeout count is reset.
                if (mIsShowAd2) {
                    tryCount2 = 0;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rewardCallBack.onRewardSuccessShow();
                        }
                    });
                }
            }

            @Override
            public void onGetReward(boolean isRewardTaskComplete, int rewardTaskRewardType, String rewardTaskRewardName, int rewardTaskRewardNum, String rewardTaskTransactionId) {

            }
        });
    }

    /**
     * Opens the update_pro dialog first and then closes the dialog that led to it, so the screen
     * never goes without a dialog between the two.
     */
    public static void updateProAndClose(BaseActivity activity, AnyLayer anyLayer) {
        update_pro(activity);
        anyLayer.dismiss();
    }

    /**
     * Moves from the offer dialog to the second task dialog. The new dialog is shown before the
     * old one is dismissed.
     */
    public static void showTaskSecondAndClose(BaseActivity mActivity, boolean isClose, AnyLayer anyLayer) {
        showTaskSecondDialog(mActivity, isClose);
        anyLayer.dismiss();
    }

    public static void showAdTipsDialog(BaseActivity baseActivity, String msg) {
        // No dim colour or animation is set, and neither an outside tap nor the back key closes
        // this dialog, so it stays until code dismisses it.
        AnyLayer anyLayer = AnyLayer.with(baseActivity);
        anyLayer.contentView(R.layout.dialog_ad_tips);
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {
                adTipsAnyLayer = anyLayer;
                iv_rote = anyLayer.getView(R.id.iv_rote);
                TextView tv_message = anyLayer.getView(R.id.tv_message);
                tv_message.setText(msg);
                Animation animation = AnimationUtils.loadAnimation(baseActivity, R.anim.anim_rotate);
                // setFillAfter keeps the rotation's last frame when the animation ends instead of
                // snapping back.
                animation.setFillAfter(true);
                iv_rote.startAnimation(animation);
            }
        });
        anyLayer.onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
            @Override
            public void onDismissing(AnyLayer anyLayer) {

            }

            @Override
            public void onDismissed(AnyLayer anyLayer) {
                // iv_rote is static, so this stops the animation on the image of the most recently
                // bound ad-tips dialog.
                if (iv_rote != null) {
                    iv_rote.clearAnimation();
                }
            }
        });
        anyLayer.show();
    }

    /**
     * The third task step. Every exit path cancels any running ad timer first.
     */
    public static void showTaskThreeDialog(BaseActivity activity, boolean isClose) {
        AnyLayer anyLayer = AnyLayer.with(activity);
        anyLayer.contentView(R.layout.dialog_task_3);
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.backgroundColorInt(activity.getResources().getColor(R.color.color_000000_80));
        anyLayer.gravity(Gravity.CENTER);
        anyLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createAlphaInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createAlphaOutAnim(target);
            }
        });
        anyLayer.bindData(new TaskThreeBinder(isClose, activity));
        // Closing this step leads to the give-up dialog with step 1.
        anyLayer.onClickToDismiss(R.id.iv_close, (layer, v) -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            showFirstResultDialog(activity, isClose, 1);
        });
        // Both actions go through a reward ad and then on to update_pro. The ad panel reacts only
        // when isClose is false, while rtl_start always does.
        anyLayer.onClick(R.id.rtl_start, (layer, v) -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            showRewardVideoAd(activity, true, () -> updateProAndClose(activity, layer));
        });
        anyLayer.onClick(R.id.rl_ad_panel, (layer, v) -> {
            if (isClose == true) {
                return;
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            showRewardVideoAd(activity, true, () -> updateProAndCloseAlt(activity, layer));
        });
        anyLayer.show();
    }

    /**
     * step tells the binder and click handlers which task dialog led here: 0 comes from the second
     * task and 1 from the third.
     */
    public static void showFirstResultDialog(BaseActivity mActivity, boolean isClose, int step) {
        AnyLayer anyLayer = AnyLayer.with(mActivity);
        anyLayer.contentView(R.layout.dialog_task_give_up);
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.backgroundColorInt(mActivity.getResources().getColor(R.color.color_000000_80));
        anyLayer.gravity(Gravity.CENTER);
        anyLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createAlphaInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createAlphaOutAnim(target);
            }
        });
        anyLayer.bindData(new FirstResultBinder(isClose, mActivity, step));
        anyLayer.onClick(R.id.rtl_start, new FirstResultStartClick(mActivity, step, isClose));
        anyLayer.onClick(R.id.rl_ad_panel, new FirstResultAdPanelClick(isClose, mActivity, step));
        anyLayer.show();
    }

    /**
     * Does the same as updateProAndClose and is used from the ad-panel path of
     * showTaskThreeDialog.
     */
    public static void updateProAndCloseAlt(BaseActivity activity, AnyLayer anyLayer) {
        update_pro(activity);
        anyLayer.dismiss();
    }

    /**
     * Both of these open the third task dialog and then close the second. The Alt version serves
     * the rtl_start button.
     */
    public static void showTaskThreeAndClose(BaseActivity activity, boolean isClose, AnyLayer anyLayer) {
        showTaskThreeDialog(activity, isClose);
        anyLayer.dismiss();
    }

    public static void showTaskThreeAndCloseAlt(BaseActivity activity, boolean isClose, AnyLayer anyLayer) {
        showTaskThreeDialog(activity, isClose);
        anyLayer.dismiss();
    }

    /**
     * The second task step. Closing it leads to the give-up dialog with step 0, and either action
     * leads through a reward ad to the third step.
     */
    public static void showTaskSecondDialog(BaseActivity activity, boolean isClose) {
        AnyLayer anyLayer = AnyLayer.with(activity);
        anyLayer.contentView(R.layout.dialog_task_2);
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.backgroundColorInt(activity.getResources().getColor(R.color.color_000000_80));
        anyLayer.gravity(Gravity.CENTER);
        anyLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createAlphaInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createAlphaOutAnim(target);
            }
        });
        anyLayer.bindData(new TaskSecondBinder(isClose, activity));
        anyLayer.onClickToDismiss(R.id.iv_close, (layer, v) -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            showFirstResultDialog(activity, isClose, 0);
        });
        // When isClose is true the ad panel ignores taps, leaving rtl_start as the only way
        // forward.
        anyLayer.onClick((layer, v) -> {
            if (isClose == true) {
                return;
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            showRewardVideoAd(activity, true, () -> showTaskThreeAndClose(activity, isClose, layer));

        }, R.id.rl_ad_panel);
        anyLayer.onClick((layer, v) -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            showRewardVideoAd(activity, true, () -> showTaskThreeAndCloseAlt(activity, isClose, layer));
        }, R.id.rtl_start);
        anyLayer.show();
    }

    /**
     * Confirming stores the current time under buy_time, posts event 2 and closes the dialog. An
     * outside tap also closes it, but stores nothing.
     */
    public static void update_pro(BaseActivity activity) {
        AnyLayer anyLayer = AnyLayer.with(activity);
        anyLayer.contentView(R.layout.dialog_update_pro);
        anyLayer.cancelableOnTouchOutside(true);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.backgroundColorInt(activity.getResources().getColor(R.color.color_000000_80));
        anyLayer.gravity(Gravity.CENTER);
        anyLayer.animDuration(1000L);
        anyLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createAlphaInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createAlphaOutAnim(target);
            }
        });
        anyLayer.onClick(R.id.rtl_start, (anyLayer1, v) -> {
            PreferenceUtil.put("buy_time", System.currentTimeMillis());
            activity.postEvent(2);
            anyLayer1.dismiss();
        });
        anyLayer.show();
    }

    public static void showPro(BaseActivity activity) {
        // Nothing is shown once function 0 is unlocked, or when the remote TaskAd_Show parameter
        // is "off". An absent parameter defaults to "on".
        if (app.isFunctionUnlocked(0)) {
            return;
        }
        if (BFYConfig.getOtherParamsForKey("TaskAd_Show", "on").equals("off")) {
            return;
        }
        // isClose is true unless the remote TaskAd parameter is set to something other than
        // "true". It decides both the free path's flow and whether the task dialogs' ad panels
        // react.
        boolean isClose = BFYConfig.getOtherParamsForKey("TaskAd", "true").equals("true") ? true : false;
        selectItem = 1;
        AnyLayer anyLayer = AnyLayer.with(activity);
        anyLayer.contentView(R.layout.dialog_ad_task_1);
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.backgroundColorInt(activity.getResources().getColor(R.color.color_000000_80));
        anyLayer.gravity(Gravity.CENTER);
        anyLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createBottomInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createBottomOutAnim(target);
            }
        });
        anyLayer.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {
                RelativeLayout rtl_buy = anyLayer.getView(R.id.rtl_buy);
                RelativeLayout rtl_free = anyLayer.getView(R.id.rtl_free);
                ImageView iv_cross = anyLayer.getView(R.id.iv_cross);
                ImageView iv_cross_two = anyLayer.getView(R.id.iv_cross_two);
                TextView tv_price = anyLayer.getView(R.id.tv_price);
                TextView tv_original_price = anyLayer.getView(R.id.tv_original_price);
                TextView tv_open = anyLayer.getView(R.id.tv_open);
                // The price texts come from remote parameters, with defaults of 48 and 198 shown
                // as given.
                tv_price.setText(BFYConfig.getOtherParamsForKey("money", "48"));
                tv_original_price.setText(BFYConfig.getOtherParamsForKey("original_price", "198"));
                // The two options act as radio buttons. Each one updates selectItem, swaps which
                // cross image is visible, and changes the button label.
                rtl_buy.setOnClickListener(v -> {
                    selectItem = 0;
                    iv_cross.setVisibility(View.VISIBLE);
                    iv_cross_two.setVisibility(View.INVISIBLE);
                    tv_open.setText("立即开通");
                });
                rtl_free.setOnClickListener(v -> {
                    selectItem = 1;
                    iv_cross.setVisibility(View.INVISIBLE);
                    iv_cross_two.setVisibility(View.VISIBLE);
                    tv_open.setText("0元立即开通");
                });
                // When isClose is false, the drawables are removed from the open button.
                if (!isClose) {
                    tv_open.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }

            }
        });
        anyLayer.onClick(R.id.rtl_bottom, (anyLayer12, v) -> {
            // Option 0 starts a purchase of healthMate_vip at the price ProActivity gives for it.
            // The callback's payType decides which ownership flag is set, then the dialog closes,
            // event 2 is posted, and the success dialog opens without finishing the activity.
            if (selectItem == 0) {
                PayNewUtil.setGoodInfo("healthMate_vip", "口袋体检测心率血压视力_会员_vip");
                PayNewUtil.pay(activity, ProActivity.getPriceByPayType("healthMate_vip"), payType -> {
                    switch (payType) {
                        case "healthMate_vip":
                            PreferenceUtil.put("isPro", true);
                            break;
                        case "healthMate_vip_heart_rate":
                            PreferenceUtil.put("isPayHeartRate", true);
                            break;
                        case "healthMate_vip_eyesight":
                            PreferenceUtil.put("isPayEyesight", true);
                            break;
                        case "healthMate_vip_color_blind":
                            PreferenceUtil.put("isPayColorBlind", true);
                            break;
                        case "healthMate_vip_blood":
                            PreferenceUtil.put("isPayBlood", true);
                            break;
                    }
                    anyLayer12.dismiss();
                    activity.postEvent(2);
                    DialogUtil.set_pay_success(activity, payType, true);
                });
            } else {
                // On the free path with isClose false, the ad-tips spinner is shown and
                // AdTipsRewardRunnable runs 2000 ms later on the handler of the clicking thread.
                // With isClose true, a reward ad goes straight to the second task dialog.
                if (!isClose) {
                    showAdTipsDialog(activity, "播放一段视频后即可领取");
                    new Handler().postDelayed(new AdTipsRewardRunnable(activity, isClose, anyLayer12), 2000);
                } else {
                    showRewardVideoAd(activity, true, () -> showTaskSecondAndClose(activity, isClose, anyLayer12));

                }

            }
        });
        anyLayer.onClick(R.id.tv_restore, (anyLayer12, v) -> {
            // Restore uses the same payType-to-flag mapping as a purchase. It posts event 2 and
            // shows the success dialog before closing this one.
            PayNewUtil.restorePay(activity, payType -> {
                switch (payType) {
                    case "healthMate_vip":
                        PreferenceUtil.put("isPro", true);
                        break;
                    case "healthMate_vip_heart_rate":
                        PreferenceUtil.put("isPayHeartRate", true);
                        break;
                    case "healthMate_vip_color_blind":
                        PreferenceUtil.put("isPayColorBlind", true);
                        break;
                    case "healthMate_vip_blood":
                        PreferenceUtil.put("isPayBlood", true);
                        break;
                    case "healthMate_vip_eyesight":
                        PreferenceUtil.put("isPayEyesight", true);
                        break;
                }
                activity.postEvent(2);
                DialogUtil.set_pay_success(activity, payType, true);
                anyLayer12.dismiss();


            });

        });
        // The close icon only dismisses the dialog. selectItem keeps whatever value the user last
        // chose.
        anyLayer.onClickToDismiss(R.id.iv_close);
        anyLayer.show();
    }
}
