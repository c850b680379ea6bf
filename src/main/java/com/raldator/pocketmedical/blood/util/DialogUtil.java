/*
 * Drives a bottom dialog where the user enters systolic pressure, diastolic pressure and heart
 * rate for one morning, noon or night slot, plus a remark. It writes them into the latest DataDB
 * record through Realm. setEditView opens a Realm instance into the static realm field, resets the
 * static input strings, builds the AnyLayer dialog and wires the keypad (InputBoxView), the remark
 * box and the close buttons. The Realm is closed when the dialog is dismissed, so save and saveOne
 * only work between those two points. In the full flow a stored "record_time" preference steps the
 * confirm key through systolic (1), diastolic (2) and heart rate (3), and then save writes all
 * three; a single-value edit (isAlone) goes straight to saveOne.
 */
package com.raldator.pocketmedical.blood.util;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.blood.view.InputBoxView;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.ngx.vtojv.epsg.R;

import io.realm.Realm;

import java.util.ArrayList;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * All state is static, so every dialog built by setEditView reads and writes the same fields, and
 * a new setEditView call resets them and replaces realm.
 */
public class DialogUtil {
    //判断键盘是否弹起
    public static boolean isSoftShowing(BaseActivity activity) {
        //获取屏幕的高度
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        //获取屏幕的可见区域的高度
        Rect rect = new Rect();
        // Fills rect with the part of the window not covered by system UI such as the soft
        // keyboard, so rect.bottom drops when the keyboard is up.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Treats the keyboard as shown when the visible bottom sits above two thirds of the decor
        // height; e.g. a height of 1920 gives 1920*2/3 = 1280, so a visible bottom of 1100 returns
        // true and one of 1920 returns false.
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * Opened by setEditView and closed in the dialog's onDismissed; save and saveOne use it, so
     * they must run while a dialog is open.
     */
    public static Realm realm;

    /**
     * Each of these strings is parsed with Integer.valueOf when its field is written, so it must
     * hold decimal digits by then; setEditView resets all three to empty.
     */
    public static String sysdata = "";//高压数据
    public static String disdata = "";//低压数据
    public static String heartdata = "";//心率数据
    public static String mainRemark;//备注
    /**
     * Assigned in the dialog's bindData; it runs the full save of all three values and is
     * triggered by the text close button or by the third confirm press.
     */
    public static SaveCallback saveCallback;
    /**
     * Slot label shown in the second title line, chosen in setEditView from morning_noon_night.
     */
    public static String moment = "";
    public static int number;

    /*本身的输入数字*/
    public static String mInput = "0";

    /**
     * Writes all three readings and the remark into the slot selected by morning_noon_night on the
     * record from DataDB.getLastBloodData, inside one Realm transaction. Any value other than 0 or
     * 1 selects night. Every string is parsed, so none of all_high, all_low or all_heart may be
     * empty; the full flow fills them step by step before calling this.
     */
    public static void save(int morning_noon_night, String all_high, String all_low, String all_heart, String all_remark) {
        DataDB lastBloodData = DataDB.getLastBloodData(realm);
        realm.beginTransaction();
        if (morning_noon_night == 0) {
            lastBloodData.setMorningSystolicPressure(Integer.valueOf(all_high));
            lastBloodData.setMorningDiastolicPressure(Integer.valueOf(all_low));
            lastBloodData.setMorningHeartRate(Integer.valueOf(all_heart));
            lastBloodData.setMorningRemark(all_remark + "");
        } else if (morning_noon_night == 1) {
            lastBloodData.setNoonSystolicPressure(Integer.valueOf(all_high));
            lastBloodData.setNoonDiastolicPressure(Integer.valueOf(all_low));
            lastBloodData.setNoonHeartRate(Integer.valueOf(all_heart));
            lastBloodData.setNoonRemark(all_remark + "");
        } else {
            lastBloodData.setNightSystolicPressure(Integer.valueOf(all_high));
            lastBloodData.setNightDiastolicPressure(Integer.valueOf(all_low));
            lastBloodData.setNightHeartRate(Integer.valueOf(all_heart));
            lastBloodData.setNightRemark(all_remark + "");
        }
        realm.commitTransaction();
        // After the commit, clears the isBloodAdPro preference; only the full save does this,
        // saveOne does not.
        PreferenceUtil.put("isBloodAdPro", false);
    }

    /**
     * Like save, but writes only the field picked by kind (0 systolic, 1 diastolic, 2 heart rate)
     * and always the remark. Only the string for that kind is parsed, so the others may stay
     * empty: with kind 1 and all_low "85", all_high "" is never read. A kind outside 0 to 2
     * updates the remark alone.
     */
    public static void saveOne(int kind, int morning_noon_night, String all_high, String all_low, String all_heart, String all_remark) {
        DataDB lastBloodData = DataDB.getLastBloodData(realm);
        realm.beginTransaction();
        if (morning_noon_night == 0) {
            switch (kind) {
                case 0:
                    lastBloodData.setMorningSystolicPressure(Integer.valueOf(all_high));
                    break;
                case 1:
                    lastBloodData.setMorningDiastolicPressure(Integer.valueOf(all_low));
                    break;
                case 2:
                    lastBloodData.setMorningHeartRate(Integer.valueOf(all_heart));
                    break;
            }
            lastBloodData.setMorningRemark(all_remark + "");
        } else if (morning_noon_night == 1) {
            switch (kind) {
                case 0:
                    lastBloodData.setNoonSystolicPressure(Integer.valueOf(all_high));
                    break;
                case 1:
                    lastBloodData.setNoonDiastolicPressure(Integer.valueOf(all_low));
                    break;
                case 2:
                    lastBloodData.setNoonHeartRate(Integer.valueOf(all_heart));
                    break;
            }
            lastBloodData.setNoonRemark(all_remark + "");
        } else {
            switch (kind) {
                case 0:
                    lastBloodData.setNightSystolicPressure(Integer.valueOf(all_high));
                    break;
                case 1:
                    lastBloodData.setNightDiastolicPressure(Integer.valueOf(all_low));
                    break;
                case 2:
                    lastBloodData.setNightHeartRate(Integer.valueOf(all_heart));
                    break;
            }
            lastBloodData.setNightRemark(all_remark + "");
        }
        realm.commitTransaction();
    }

    /**
     * 血压输入框
     *
     * @param activity
     * @param kind          高压0低压1心率2
     * @param morning_noon_night 早0 午1 晚2
     * @param isAlone       是否单独点击的记录
     * @param isEdit        是否编辑
     */
    public static void setEditView(BaseActivity activity, boolean isEdit, boolean isAlone, int kind, boolean isNote,ArrayList<TextView> list, int morning_noon_night) {
        // Opens the Realm used by save and saveOne; the matching close is in onDismissed below.
        realm = Realm.getDefaultInstance();
        // Clears values left by an earlier dialog so the new one starts empty.
        sysdata = "";//高压数据
        disdata = "";//低压数据
        heartdata = "";//心率数据
        mainRemark = "";//备注

        // Same slot rule as save: 0 is morning, 1 is noon, anything else is night.
        if (morning_noon_night == 0) {
            moment = "早上： 6:00~12:00";
        } else if (morning_noon_night == 1) {
            moment = "中午： 12:00~18:00";
        } else {
            moment = "晚上： 18:00~23:00";
        }
        AnyLayer dialog = AnyLayer.with(activity);
        dialog.contentView(R.layout.dialog_blood_editview);
        dialog.backgroundColorInt(activity.getResources().getColor(R.color.color_ffffff_0));  //背景颜色
        // An outside tap dismisses at once while the back key is ignored; only the close icon goes
        // through the setWarm confirmation.
        dialog.cancelableOnTouchOutside(true);
        dialog.cancelableOnClickKeyBack(false);
        dialog.onClick(R.id.iv_dialog_editview_close, (layer, view) -> {
            // Returns early when BaseActivity.isFastClick is true, so a rapid second tap does
            // nothing.
            if (BaseActivity.isFastClick())
                return;
            InputMethodManager manager = ((InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE));
            // Hides the keyboard before the confirmation layer appears over the dialog.
            manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            setWarm(activity, layer);
        });
        dialog.onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
            @Override
            public void onDismissing(AnyLayer layer) {
                // Hides the keyboard while the dialog animates out, whichever path dismissed it.
                InputMethodManager manager = ((InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE));
                manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }

            @Override
            public void onDismissed(AnyLayer layer) {
                // Closes the Realm opened in setEditView, so save and saveOne must not run once
                // the dialog is gone.
                realm.close();
            }
        });
        // Anchors the dialog at the bottom, sliding in and out through AnimHelper's bottom
        // animations.
        dialog.gravity(Gravity.BOTTOM);
        dialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        });

        dialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer dialog) {
                number=0;
                // Restarts the full flow's step counter at systolic each time the dialog is bound.
                PreferenceUtil.put("record_time", 1);
                TextView tv_input = dialog.getView(R.id.tv_input);
                View view_dialog_cursor = dialog.getView(R.id.view_dialog_cursor);
                RelativeLayout rtl_dialog_edit = dialog.getView(R.id.rtl_dialog_edit);//备注
                TextView tv_time_and_kind = dialog.getView(R.id.tv_time_and_kind);
                TextView tv_unit = dialog.getView(R.id.tv_unit);
                TextView tv_dialog_editview_close = dialog.getView(R.id.tv_dialog_editview_close);
                ImageView iv_dialog_editview_close = dialog.getView(R.id.iv_dialog_editview_close);
                TextView tv_time_and_kind_two = dialog.getView(R.id.tv_time_and_kind_two);
                TextView tv_dialog_editview_confirm = dialog.getView(R.id.tv_dialog_editview_confirm);
                EditText et_dialog_edittview_remark = dialog.getView(R.id.et_dialog_edittview_remark);
                tv_time_and_kind_two.setText("");
                // In edit mode the first value comes from list.get(0) and the title follows kind;
                // otherwise entry always starts at systolic with 0 shown, whatever kind is.
                if (isEdit) {
                    if (list.get(0).getText().toString() != null && list.get(0).getText().toString() != "") {
                        tv_input.setText(list.get(0).getText().toString());
                        // Dark text marks a real value, while the grey color below marks the
                        // placeholder 0.
                        tv_input.setTextColor(activity.getResources().getColor(R.color.color_32354f_100));
                    } else {
                        tv_input.setText("0");
                        tv_input.setTextColor(activity.getResources().getColor(R.color.color_a8b1c1_100));
                    }
                    tv_unit.setText("MMHG");
                    switch (kind) {
                        case 0:
                            tv_time_and_kind.setText(activity.getString(R.string.blood_sys));
                            break;
                        case 1:
                            tv_time_and_kind.setText(activity.getString(R.string.blood_dia));
                            break;
                        default:
                            tv_time_and_kind.setText(activity.getString(R.string.blood_pul));
                            break;
                    }
                    tv_time_and_kind_two.setText(moment);
                } else {
                    tv_time_and_kind.setText(activity.getString(R.string.blood_sys));
                    tv_time_and_kind_two.setText(moment);
                    tv_input.setText("0");
                    tv_unit.setText("MMHG");
                }
                //底部输入框开始
                mInput = tv_input.getText().toString();
                // The custom cursor shows that keypad digits go to tv_input; it is hidden whenever
                // the remark box takes focus.
                view_dialog_cursor.setVisibility(View.VISIBLE);//光标
                // The remark is prefilled from list.get(1) in single-value mode and from
                // list.get(3) in the full flow, after passing through CommonUtil.deldeteThree; the
                // text "无" (none), which is stored for an empty remark, is shown as an empty box.
                if (isAlone) {//单独点击的记录
                    tv_dialog_editview_confirm.setText("确认");
                    if (CommonUtil.deldeteThree(list.get(1).getText().toString()).equals("无")) {
                        et_dialog_edittview_remark.setText("");
                    } else {
                        et_dialog_edittview_remark.setText(CommonUtil.deldeteThree(list.get(1).getText().toString()));
                    }
                } else {
                    if (CommonUtil.deldeteThree(list.get(3).getText().toString()).equals("无")) {
                        et_dialog_edittview_remark.setText("");
                    } else {
                        et_dialog_edittview_remark.setText(CommonUtil.deldeteThree(list.get(3).getText().toString()));
                    }
                }
                // isNote opens the dialog with focus on the remark instead of the keypad.
                if (isNote) {
                    et_dialog_edittview_remark.setEnabled(true);
                    et_dialog_edittview_remark.setFocusable(true);
                    et_dialog_edittview_remark.setFocusableInTouchMode(true);
                    et_dialog_edittview_remark.requestFocus();
                    et_dialog_edittview_remark.setCursorVisible(true);  //开启闪烁
                    // Requests the keyboard 500 ms later through a Handler on the current thread's
                    // looper, rather than during binding.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(et_dialog_edittview_remark, 0);
                        }
                    }, 500);

                    if (view_dialog_cursor != null && view_dialog_cursor.getVisibility() == View.VISIBLE) {
                        view_dialog_cursor.setVisibility(View.INVISIBLE);//光标
                    }
                    // Puts the caret after any existing text so typing appends to it.
                    if (et_dialog_edittview_remark.getText().toString().length() != 0) {
                        et_dialog_edittview_remark.setSelection(et_dialog_edittview_remark.length());
                    }
                }
                //底部输入框结束
                saveCallback = () -> {
                    // Heart rate is the value still in mInput, so "0" (nothing entered) stops the
                    // save with a toast.
                    if (mInput.equals("0") || mInput == null || mInput.isEmpty()) {
                        Toast.makeText(activity, "请输入有效数据！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //现在编辑的是心率
                    heartdata = mInput;
                    mInput = "0";
                    // An empty remark is stored as "无" (none), which the prefill above turns back
                    // into an empty box.
                    mainRemark = (et_dialog_edittview_remark.getText().toString().isEmpty() || et_dialog_edittview_remark.getText().toString().length() == 0) ? "无" : et_dialog_edittview_remark.getText().toString();
                    // Resets the step counter so the next full entry starts at systolic.
                    PreferenceUtil.put("record_time", 1);
                    save(morning_noon_night, sysdata, disdata, heartdata, mainRemark);//保存数据全部
                    // Posts events 3 and 1 on the activity after the data is committed, then
                    // dismisses, which closes the Realm.
                    activity.postEvent(3);
                    activity.postEvent(1);
                    dialog.dismiss();
                };
                rtl_dialog_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the keypad area takes focus off the remark and hides the
                        // keyboard, returning input to the custom cursor.
                        setEditViewCursor(activity, et_dialog_edittview_remark);
                        view_dialog_cursor.setVisibility(View.VISIBLE);//光标
                    }
                });
                tv_dialog_editview_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Runs the full save; this button is made visible at step 3 of the full
                        // flow.
                        if (saveCallback != null) {
                            saveCallback.onSuccess();
                        }
                    }
                });

                et_dialog_edittview_remark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Only gaining focus is handled here; the keypad handlers clear focus and
                        // show the custom cursor again.
                        if (hasFocus) {
                            et_dialog_edittview_remark.setCursorVisible(true);// 显示光标
                            view_dialog_cursor.setVisibility(View.INVISIBLE);//光标
                        }
                    }
                });
                // The confirm, delete and digit keys each first take focus off the remark, so
                // digits land in tv_input.
                InputBoxView input_box_view = dialog.getView(R.id.input_box_view);
                input_box_view.setOutListener(new InputBoxView.OutListener() {
                    @Override
                    public void onClickConfirm() {
                        setEditViewCursor(activity, et_dialog_edittview_remark);
                        view_dialog_cursor.setVisibility(View.VISIBLE);//光标
                        /*单独点击记录的操作，不需其他走流程，最起码不用按照顺序从高压依次来*/
                        if (isAlone) {
                            // Single-value mode validates, stores only the chosen reading and
                            // saves it with saveOne, with no step order.
                            if (mInput.equals("0") || mInput == null || mInput.isEmpty()) {
                                Toast.makeText(activity, "请输入有效数据！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            mainRemark = (et_dialog_edittview_remark.getText().toString().isEmpty() || et_dialog_edittview_remark.getText().toString().length() == 0) ? "无" : et_dialog_edittview_remark.getText().toString();
                            switch (kind) {
                                case 0:
                                    sysdata = mInput;
                                    break;
                                case 1:
                                    disdata = mInput;
                                    break;
                                default:
                                    heartdata = mInput;
                                    break;
                            }
                            // The other two strings may still be empty from the reset, which is
                            // fine because saveOne parses only the one matching kind, e.g. kind 2
                            // reads heartdata alone.
                            saveOne(kind, morning_noon_night, sysdata + "", disdata + "", heartdata + "", mainRemark);//保存单一数据
                            mInput = "0";
                            activity.postEvent(3);
                            activity.postEvent(1);
                            dialog.dismiss();
                            return;
                        } else {//不是单独点击的记录
                            // Full flow, step 1: keep the systolic value, prefill the diastolic
                            // value from list.get(1) and move to step 2. The step lives in the
                            // "record_time" preference, which is reset to 1 on bind and after a
                            // full save.
                            if (PreferenceUtil.getInt("record_time", 1) == 1) {
                                if (mInput.equals("0") || mInput == null || mInput.isEmpty()) {
                                    Toast.makeText(activity, "请输入有效数据！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                sysdata = mInput;
                                if (list.get(1).getText().toString() != null && list.get(1).getText().toString() != "") {
                                    tv_input.setText(list.get(1).getText().toString());
                                    tv_input.setTextColor(activity.getResources().getColor(R.color.color_32354f_100));
                                    mInput = tv_input.getText().toString();
                                } else {
                                    tv_input.setText("0");
                                    mInput = "0";
                                    tv_input.setTextColor(activity.getResources().getColor(R.color.color_a8b1c1_100));
                                }
                                tv_unit.setText("MMHG");
                                tv_time_and_kind.setText(activity.getString(R.string.blood_dia));
                                PreferenceUtil.put("record_time", 2);
                            } else if (PreferenceUtil.getInt("record_time", 1) == 2) {
                                if (mInput.equals("0") || mInput == null || mInput.isEmpty()) {
                                    Toast.makeText(activity, "请输入有效数据！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                disdata = mInput;
                                if (list.get(2).getText().toString() != null && list.get(2).getText().toString() != "") {
                                    tv_input.setText(list.get(2).getText().toString());
                                    tv_input.setTextColor(activity.getResources().getColor(R.color.color_32354f_100));
                                    mInput = tv_input.getText().toString();
                                } else {
                                    tv_input.setText("0");
                                    mInput = "0";
                                    tv_input.setTextColor(activity.getResources().getColor(R.color.color_a8b1c1_100));
                                }
                                tv_unit.setText("BPM");
                                tv_time_and_kind.setText(activity.getString(R.string.blood_pul));
                                tv_dialog_editview_confirm.setText(activity.getString(R.string.confirm));
                                // From this step on, the text close button replaces the close
                                // icon. Its click runs saveCallback, which saves, instead of
                                // asking through setWarm.
                                tv_dialog_editview_close.setVisibility(View.VISIBLE);
                                iv_dialog_editview_close.setVisibility(View.GONE);
                                PreferenceUtil.put("record_time", 3);
                            } else {
                                //现在编辑的是心率，走全部保存
                                if (saveCallback != null) {
                                    saveCallback.onSuccess();
                                }
                            }
                        }
                    }

                    @Override
                    public void onClickDelete() {
                        setEditViewCursor(activity, et_dialog_edittview_remark);
                        view_dialog_cursor.setVisibility(View.VISIBLE);//光标
                        // Leaves "0" or an empty input untouched; otherwise it passes mInput to
                        // CommonUtil.deldete and shows the result.
                        if (!mInput.equals("0") && !mInput.equals("")) {
                            tv_input.setText(CommonUtil.deldete(mInput));
                        }
                        // Re-reads the screen so mInput keeps matching tv_input.
                        mInput = tv_input.getText().toString();
                    }

                    @Override
                    public void onClickNum(String num) {
                        setEditViewCursor(activity, et_dialog_edittview_remark);
                        view_dialog_cursor.setVisibility(View.VISIBLE);//光标
                        //编辑数字处理,判断首位是否为0
                        if (mInput.equals("0") || mInput.equals("")) {
                            if (!num.equals("0")) {
                                tv_input.setText(num);
                                tv_input.setTextColor(activity.getResources().getColor(R.color.color_32354f_100));
                            }
                        } else {
                            // Caps the value at three digits: "12" plus "5" gives "125", and any
                            // further digit is dropped.
                            if (mInput.length() < 3) {
                                tv_input.setText(mInput + num);
                                tv_input.setTextColor(activity.getResources().getColor(R.color.color_32354f_100));
                            }
                        }
                        mInput = tv_input.getText().toString();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Single-method callback used as the full-save action, assigned as a lambda in bindData.
     */
    public interface SaveCallback {
        void onSuccess();
    }

    /**
     * Hides the keyboard only when isSoftShowing detects it, then removes focus from the remark so
     * its caret stops; callers then show the custom cursor.
     */
    public static void setEditViewCursor(BaseActivity activity, EditText et_dialog_edittview_remark) {
        //隐藏键盘
        if (isSoftShowing(activity)) {
            InputMethodManager manager = ((InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }

        et_dialog_edittview_remark.clearFocus();//关闭光标
    }

    /**
     * 关闭弹、窗提示
     *
     * @param activity
     */
    public static void setWarm(BaseActivity activity, AnyLayer dialog) {
        // Confirmation layer shown over the edit dialog when the close icon is tapped.
        AnyLayer warmLayer = AnyLayer.with(activity);
        warmLayer.contentView(R.layout.dialog_input_cancel);
        //背景透明度
        warmLayer.backgroundDimAmount(0.05f);
        // The back key is ignored, so the layer closes through one of its two buttons.
        warmLayer.cancelableOnClickKeyBack(false);
        warmLayer.backgroundColorInt(ContextCompat.getColor(activity, R.color.color_000000_60));
        warmLayer.onClick(R.id.btn_dialog_cancel_cancel, (tWarmLayer, tView) -> {
            // Cancel closes only this layer and keeps the edit dialog and its entered values.
            tWarmLayer.dismiss();
        });
        warmLayer.onClick(R.id.btn_dialog_cancel_sure, (tWarmLayer, tView) -> {
            // Confirm dismisses the edit dialog first, which hides the keyboard and closes the
            // Realm through its dismiss listener, then this layer; nothing is saved.
            dialog.dismiss();
            tWarmLayer.dismiss();
        });
        warmLayer.show();
    }

}
