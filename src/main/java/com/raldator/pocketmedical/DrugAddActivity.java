/*
 * Runs the screen for adding a medicine or editing an existing one, covering name, kind, usage and
 * a reminder time. A non-zero create_date extra in the launch intent switches it to edit mode. In
 * that mode the other extras prefill the form and saving updates the stored record; otherwise
 * saving checks the fields and inserts a new record. Kind and reminder time come from bottom-sheet
 * wheel pickers whose listeners write into the shared selected* fields, and each picker's confirm
 * button reads those fields back into the form. The save label's brightness follows whether all
 * three text fields are non-empty, and saving schedules alarms when a calendar permission is
 * granted.
 */
package com.raldator.pocketmedical;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.blood.util.CommonUtil;
import com.raldator.pocketmedical.util.AlarmUtil;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.pocketmedical.util.DialogUtil;
import com.raldator.pocketmedical.util.OnClickCallBack;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.itheima.wheelpicker.WheelPicker;
import com.ngx.vtojv.epsg.R;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Each of name, kind and usage has a TextView label and an EditText, and only one of the pair is
 * visible at a time; touching a row or confirming a picker switches to the EditText.
 */
public class DrugAddActivity extends BaseActivity {
    @BindView(R.id.csl_add_total)
    public ConstraintLayout csl_add_total;
    @BindView(R.id.ibtn_add_remind_return)
    public ImageButton ibtn_add_remind_return;
    @BindView(R.id.ibtn_kind_select)
    public ImageButton ibtn_kind_select;
    @BindView(R.id.tv_save)
    public TextView tv_save;
    @BindView(R.id.tv_medicine_kind)
    public TextView tv_medicine_kind;
    @BindView(R.id.et_medicine_kind)
    public EditText et_medicine_kind;
    @BindView(R.id.tv_medicine_name_m)
    public TextView tv_medicine_name_m;
    @BindView(R.id.et_medicine_name)
    public EditText et_medicine_name;
    @BindView(R.id.tv_medicine_usage)
    public TextView tv_medicine_usage;
    @BindView(R.id.et_medicine_usage)
    public EditText et_medicine_usage;
    @BindView(R.id.tv_drug_remand_time)
    public TextView tv_drug_remand_time;
    @BindView(R.id.rtl_add_drug_quality)
    public RelativeLayout rtl_add_drug_quality;
    @BindView(R.id.csl_name)
    public RelativeLayout csl_name;
    /**
     * Current positions of the reminder-time wheels, written by the wheel listeners in
     * showTimePicker and joined into the label text when its confirm button is tapped.
     */
    public String selectedMinute;
    public String selectedHour;
    public String selectedPeriod;
    /**
     * Kind chosen on the kind wheel, set by KindPickerBinder and KindPickerListener and read by
     * the kind confirm button in showKindPicker.
     */
    public String selectedKind;
    /**
     * Gives a 10 ms tick on every wheel change in both pickers.
     */
    public Vibrator vibrator;

    /**
     * Filled from the launch intent only in edit mode, and used only to prefill the form.
     */
    public String medicineKind;
    public String medicineUsage;
    public String medicineName;
    public String remindTime;
    /**
     * Rebuilt every time showTimePicker runs; indexOfTime reads minuteList.
     */
    public List<String> periodList;//上下午
    public List<String> minuteList;//分钟
    public List<String> hourList;//钟点

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData(Bundle savedInstanceState) {
        setBarForWhite();
        // Fetched once here, because the picker listeners call it on every scroll step.
        vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);

        // The same non-zero create_date test in saveDrug chooses update or insert, so prefill and
        // save always agree on the mode.
        if (getIntent().getLongExtra("create_date", 0) != 0) {
            Intent intent = getIntent();
            medicineKind = intent.getStringExtra("oralMedicine");
            medicineUsage = intent.getStringExtra("usage");
            medicineName = intent.getStringExtra("medicineName");
            remindTime = intent.getStringExtra("tv_remind_time");
            intent.getStringExtra("number");
            // Java string concatenation turns an absent extra into the text "null" instead of
            // throwing.
            tv_medicine_name_m.setText("" + medicineName);
            tv_medicine_kind.setText("" + medicineKind);
            tv_medicine_usage.setText("" + medicineUsage);
            et_medicine_name.setText("" + medicineName);
            et_medicine_kind.setText("" + medicineKind);
            et_medicine_usage.setText("" + medicineUsage);
            // When the reminder is absent or empty, the label shows 未开启, which showTimePicker
            // reads as "no time yet" and uses to choose default wheel positions.
            if (remindTime != null && remindTime.length() != 0) {
                tv_drug_remand_time.setText("" + remindTime);
            } else {
                tv_drug_remand_time.setText("未开启");
            }
            // Edit mode shows the editable copies at once and hides the labels, because the fields
            // arrive filled.
            et_medicine_name.setVisibility(View.VISIBLE);
            tv_medicine_name_m.setVisibility(View.GONE);
            et_medicine_kind.setVisibility(View.VISIBLE);
            tv_medicine_kind.setVisibility(View.GONE);
            et_medicine_usage.setVisibility(View.VISIBLE);
            tv_medicine_usage.setVisibility(View.GONE);
            // Full-white save text matches the all-filled state that the listeners below would
            // compute for prefilled fields.
            tv_save.setTextColor(getResources().getColor(R.color.color_ffffff_100));
        }
        // Click handlers are registered before the focus, text and touch listeners; the touch
        // listeners return false, so clicks on those rows still reach this handler.
        setupClickListeners();
        //软键盘弹出时不调整页面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        //点击输入框  光标置于最后
        et_medicine_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the field gains focus the cursor moves to the end. When it loses focus the
                // keyboard is hidden, the save colour is recomputed, and an empty name switches
                // back to its label.
                if (hasFocus) {
                    et_medicine_name.setSelection(et_medicine_name.length());
                } else {
                    ((InputMethodManager) et_medicine_name.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_medicine_usage.getWindowToken(), 0);//强制隐藏键盘
                    // Full brightness requires all three raw texts to be non-empty, so whitespace
                    // counts as filled here.
                    if (!et_medicine_name.getText().toString().isEmpty() && !et_medicine_kind.getText().toString().isEmpty() && !et_medicine_usage.getText().toString().isEmpty()) {
                        tv_save.setTextColor(getResources().getColor(R.color.color_ffffff_100));
                    } else {
                        tv_save.setTextColor(getResources().getColor(R.color.color_ffffff_60));
                    }
                    // A name made of a single space also switches back to the label, though the
                    // text itself is kept.
                    if (et_medicine_name.getText().toString().isEmpty() || et_medicine_name.getText().toString().equals((" "))) {
                        et_medicine_name.setVisibility(View.GONE);
                        tv_medicine_name_m.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        et_medicine_kind.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The kind field has no label swap of its own; losing focus only refreshes the
                // save colour.
                if (!hasFocus) {
                    if (!et_medicine_name.getText().toString().isEmpty() && !et_medicine_kind.getText().toString().isEmpty() && !et_medicine_usage.getText().toString().isEmpty()) {
                        tv_save.setTextColor(getResources().getColor(R.color.color_ffffff_100));
                    } else {
                        tv_save.setTextColor(getResources().getColor(R.color.color_ffffff_60));
                    }
                }
            }
        });

        et_medicine_usage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same focus handling as the name field, except the keyboard is hidden using the
                // name field's window token; both fields share one window.
                if (hasFocus) {
                    et_medicine_usage.setSelection(et_medicine_usage.length());
                } else {
                    ((InputMethodManager) et_medicine_usage.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_medicine_name.getWindowToken(), 0);//强制隐藏键盘
                    if (!et_medicine_name.getText().toString().isEmpty() && !et_medicine_kind.getText().toString().isEmpty() && !et_medicine_usage.getText().toString().isEmpty()) {
                        tv_save.setTextColor(getResources().getColor(R.color.color_ffffff_100));
                    } else {
                        tv_save.setTextColor(getResources().getColor(R.color.color_ffffff_60));
                    }
                    // Only a truly empty usage switches back to its label; a single space keeps
                    // the edit field visible.
                    if (et_medicine_usage.getText().toString().isEmpty()) {
                        et_medicine_usage.setVisibility(View.GONE);
                        tv_medicine_usage.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        //保存按钮打开
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // onTextChanged and afterTextChanged apply the same rule: full white when none of the
            // three fields is empty, 60% otherwise.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!et_medicine_name.getText().toString().isEmpty() && !et_medicine_kind.getText().toString().isEmpty() && !et_medicine_usage.getText().toString().isEmpty()) {
                    tv_save.setTextColor(getResources().getColor(R.color.color_ffffff_100));

                } else {
                    tv_save.setTextColor(getResources().getColor(R.color.color_ffffff_60));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!et_medicine_name.getText().toString().isEmpty() && !et_medicine_kind.getText().toString().isEmpty() && !et_medicine_usage.getText().toString().isEmpty()) {
                    tv_save.setTextColor(getResources().getColor(R.color.color_ffffff_100));

                } else {
                    tv_save.setTextColor(getResources().getColor(R.color.color_ffffff_60));
                }
            }
        };
        // One shared watcher on all three fields means any edit re-checks the whole form, not just
        // the field being typed in.
        et_medicine_name.addTextChangedListener(textWatcher);
        et_medicine_kind.addTextChangedListener(textWatcher);
        et_medicine_usage.addTextChangedListener(textWatcher);
        // On finger lift the name row reveals its edit field, focuses it and toggles the keyboard;
        // returning false leaves the event unconsumed.
        csl_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP://抬起
                        tv_medicine_name_m.setVisibility(View.GONE);
                        et_medicine_name.setVisibility(View.VISIBLE);
                        et_medicine_name.setFocusable(true);
                        // requestFocus fires the focus listener above, which moves the cursor to
                        // the end before the keyboard toggles.
                        et_medicine_name.requestFocus();
                        ((InputMethodManager) et_medicine_name.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//切换软键盘
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // Same reveal sequence as the name row, applied to the usage field.
        rtl_add_drug_quality.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        tv_medicine_usage.setVisibility(View.GONE);
                        et_medicine_usage.setVisibility(View.VISIBLE);
                        et_medicine_usage.setFocusable(true);
                        et_medicine_usage.requestFocus();
                        ((InputMethodManager) et_medicine_usage.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//切换软键盘
                        break;
                }
                return false;
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_durg_add;
    }

    /**
     * 设置简单的UI点击事件
     */
    public final void setupClickListeners() {
        // One listener serves all these ids. csl_name and rtl_add_drug_quality have no case here,
        // so clicks on them do nothing in this handler.
        setClickListeners(new int[]{R.id.rtl_kind, R.id.csl_name, R.id.csl_add_total, R.id.ibtn_add_remind_return, R.id.tv_save, R.id.tv_drug_remand_time, R.id.ibtn_kind_select,R.id.rtl_add_drug_quality}, new OnViewClickListener() {
            // Shared by the kind, save and time cases: an accepted tap on any of them blocks all
            // three for 1000 ms.
            private long lastClickTime= 0;
            @Override
            public void onClick(View v) {
                //获取点击间隔
                if (isFastClick()) return;
                switch (v.getId()) {
                    // Clearing focus fires the blur listeners, which refresh the save colour
                    // before the screen closes.
                    case R.id.ibtn_add_remind_return://返回
                        et_medicine_name.clearFocus();
                        et_medicine_usage.clearFocus();
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);//强制隐藏键盘
                        finish();
                        break;
                    case R.id.rtl_kind://种类的点击
                    case R.id.ibtn_kind_select://种类点击
                        // Example: an accepted tap at t=5000 followed by one at t=5600 gives 600 <
                        // 1000, so the second is dropped; only accepted taps update lastClickTime.
                        if (System.currentTimeMillis() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);//强制隐藏键盘
                        showKindPicker();
                        break;
                    case R.id.tv_save:
                        if (System.currentTimeMillis() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        saveDrug();
                        break;
                    // Tapping the background ends editing. The blur listeners switch an empty name
                    // or usage back to its label; the kind field is left as is.
                    case R.id.csl_add_total:
                        et_medicine_name.clearFocus();
                        et_medicine_usage.clearFocus();
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);//强制隐藏键盘
                        break;
                    case R.id.tv_drug_remand_time://时间点击
                        if (System.currentTimeMillis() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        pickRemindTime();
                        break;
                }
            }
        });
    }

    public void pickRemindTime() {
        // The explanation dialog appears only when both calendar permissions are missing; with
        // either one granted, the picker opens directly.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            DialogUtil.setPermission(this, 1, new OnClickCallBack() {
                @Override
                public void OnConfirm() {
                    // Request code 5 sends the answer to onRequestPermissionsResult, which opens
                    // the picker.
                    ActivityCompat.requestPermissions(DrugAddActivity.this, new String[]{
                            Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 5);
                }

                // Declining the explanation dialog leaves the screen as it was, with no request
                // made.
                @Override
                public void OnRejection() {
                }
            });
        } else {
            showTimePicker();
        }
    }

    // 显示时间滚轮
    public final void showTimePicker() {
        //选择器数据
        periodList = new ArrayList<>();    //上下午
        hourList = new ArrayList<>();     //几点
        minuteList = new ArrayList<>();   //分钟
        // Each open builds fresh lists: 2 periods, 12 hours from 1 to 12, and 60 minutes from 00
        // to 59.
        periodList = buildPeriodList();
        hourList = buildHourList();
        minuteList = buildMinuteList();
        // The label's current text sets the starting wheel positions; 未开启 means no reminder has
        // been chosen yet.
        String currentTime = tv_drug_remand_time.getText().toString();
        // Bottom sheet over a 30% black backdrop, closed by tapping outside it or by either
        // button.
        AnyLayer layer = AnyLayer.with(this);
        layer.contentView(R.layout.item_wheelview_time);
        layer.backgroundColorInt(ContextCompat.getColor(this, R.color.color_000000_30));
        layer.gravity(Gravity.BOTTOM);
        layer.cancelableOnTouchOutside(true);
        layer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View root) {
                return AnimHelper.createBottomInAnim(root);
            }

            @Override
            public Animator outAnim(View root) {
                return AnimHelper.createBottomOutAnim(root);
            }
        });
        layer.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer dialog) {
                // Defaults first, so no value from an earlier open survives; each branch below
                // then matches the field to the wheel position it sets.
                selectedPeriod = periodList.get(0);
                selectedHour = hourList.get(0);
                selectedMinute = minuteList.get(0);
                // The period wheel uses the whellpicker_time id; the hour and minute wheels use
                // whellpicker_two and whellpicker_threed.
                WheelPicker periodWheel = dialog.getView(R.id.whellpicker_time);
                periodWheel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                periodWheel.setData(periodList);
                // Index 0 (上午) is chosen for 未开启 or when part 1 of the stored time is 上午; any
                // other value selects index 1 (下午).
                if (currentTime.equals("未开启") || CommonUtil.spitRemindtime(currentTime, 1).equals("上午")) {
                    periodWheel.setSelectedItemPosition(0);
                    selectedPeriod = periodList.get(0);
                } else {
                    periodWheel.setSelectedItemPosition(1);
                    selectedPeriod = periodList.get(1);
                }
                periodWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker wheelpicker, Object data, int index) {
                        selectedPeriod = periodList.get(index);
                        // Each selection change updates the field and vibrates for 10 ms; nothing
                        // reaches the label until confirm.
                        vibrator.vibrate(10);
                    }
                });
                WheelPicker hourWheel = dialog.getView(R.id.whellpicker_two);
                hourWheel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                hourWheel.setData(hourList);
                // The default hour is index 7, which is "8". Otherwise part 2 is parsed and
                // reduced by one because the list starts at 1, so "3" gives index 2;
                // Integer.valueOf throws on non-numeric text.
                if (currentTime.equals("未开启")) {
                    hourWheel.setSelectedItemPosition(7);
                    selectedHour = hourList.get(7);
                } else {
                    hourWheel.setSelectedItemPosition(Integer.valueOf(CommonUtil.spitRemindtime(currentTime, 2)) - 1);
                    selectedHour = hourList.get(Integer.valueOf(CommonUtil.spitRemindtime(currentTime, 2)) - 1);
                }
                hourWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker wheelpicker, Object data, int index) {
                        selectedHour = hourList.get(index);
                        vibrator.vibrate(10);
                    }
                });
                WheelPicker minuteWheel = dialog.getView(R.id.whellpicker_threed);
                minuteWheel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                minuteWheel.setData(minuteList);
                if (currentTime.equals("未开启")) {
                    minuteWheel.setSelectedItemPosition(0);
                    selectedMinute = minuteList.get(0);
                } else {
                    // indexOfTime turns part 3 into a position, for example "07" to 7 and "45" to
                    // 45.
                    minuteWheel.setSelectedItemPosition(indexOfTime(CommonUtil.spitRemindtime(currentTime, 3)));
                    selectedMinute = minuteList.get(indexOfTime(CommonUtil.spitRemindtime(currentTime, 3)));
                }
                minuteWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker wheelpicker, Object data, int index) {
                        selectedMinute = minuteList.get(index);
                        vibrator.vibrate(10);
                    }
                });
            }
        });
        layer.onClick(R.id.tv_affirm_time, (dialog, v) -> {
            // Writes the form "period hour:minute", e.g. 下午 3:05, which is what the branches above
            // split back into parts 1 to 3.
            tv_drug_remand_time.setText(selectedPeriod + " " + selectedHour + ":" + selectedMinute);
            dialog.dismiss();
        });
        // Cancel leaves the label unchanged, though the selected* fields keep whatever the wheels
        // last reported.
        layer.onClick(R.id.tv_cancel_time, (dialog, v) -> dialog.dismiss());
        layer.show();
    }

    // List<Stirng>分钟选择器对应postion
    public final int indexOfTime(String oneOfSixtyTimes) {
        // Gives 0 for an empty list. "00" to "09" return 0 to 9 on the first pass; other strings
        // match String.valueOf(i) when i reaches their value, so "42" returns at i=42 and "5"
        // returns at i=5. Anything unmatched, such as "60", returns 0.
        if (minuteList.size() == 0 || minuteList == null) {
            return 0;
        }
        for (int i = 0; i < 60; i++) {
            if (oneOfSixtyTimes.equals("00")) {
                return 0;
            }
            if (oneOfSixtyTimes.equals("01")) {
                return 1;
            }
            if (oneOfSixtyTimes.equals("02")) {
                return 2;
            }
            if (oneOfSixtyTimes.equals("03")) {
                return 3;
            }
            if (oneOfSixtyTimes.equals("04")) {
                return 4;
            }
            if (oneOfSixtyTimes.equals("05")) {
                return 5;
            }
            if (oneOfSixtyTimes.equals("06")) {
                return 6;
            }
            if (oneOfSixtyTimes.equals("07")) {
                return 7;
            }
            if (oneOfSixtyTimes.equals("08")) {
                return 8;
            }
            if (oneOfSixtyTimes.equals("09")) {
                return 9;
            }
            if (oneOfSixtyTimes.equals(String.valueOf(i))) {
                return i;
            }

        }
        return 0;
    }

    //构建List<String>分钟集合
    public final List<String> buildMinuteList() {
        List minuteList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            // Single digits get a leading zero, so the entries read 00 to 59 and each index equals
            // its minute, which indexOfTime depends on.
            minuteList.add((i < 10 ? "0" : "") + String.valueOf(i));
        }

        return minuteList;
    }

    //构建List<String>钟点集合
    public final List<String> buildHourList() {
        // Hours run from 1 to 12, so an hour's wheel position is its value minus one, as
        // showTimePicker assumes.
        List<String> hourList = new ArrayList<>();
        hourList.add("1");
        hourList.add("2");
        hourList.add("3");
        hourList.add("4");
        hourList.add("5");
        hourList.add("6");
        hourList.add("7");
        hourList.add("8");
        hourList.add("9");
        hourList.add("10");
        hourList.add("11");
        hourList.add("12");
        return hourList;
    }

    //构建List<Stirng>上下午
    public final List<String> buildPeriodList() {
        // Index 0 is 上午 and index 1 is 下午; showTimePicker selects by these fixed positions.
        List periodList = new ArrayList<>();
        periodList.add("上午");
        periodList.add("下午");
        return periodList;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 保存药品数据
     */
    public final void saveDrug() {
        // Edit mode changes the record looked up by create_date. Only the insert path rejects
        // blank fields, checking the trimmed text of all three.
        if (getIntent().getLongExtra("create_date", 0) != 0) {
            DataDB dataDB = DataDB.getDrugData(database, getIntent().getLongExtra("create_date", 0));
            // The four setter calls sit between begin and commit, so they are committed together.
            database.beginTransaction();
            dataDB.setMedicineName(et_medicine_name.getText().toString());
            dataDB.setMedicineKind(et_medicine_kind.getText().toString());
            dataDB.setMedicineUsage(et_medicine_usage.getText().toString());
            // The label text is stored as shown, so 未开启 is saved when no time was picked.
            dataDB.setRaminfTime(tv_drug_remand_time.getText().toString());
            database.commitTransaction();
            // Event 5 is posted on both paths; result code 4 is set only when editing.
            postEvent(5);
            setResult(4);
            // Alarms are rescheduled if either calendar permission is granted.
            if (ContextCompat.checkSelfPermission(DrugAddActivity.this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(DrugAddActivity.this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                AlarmUtil.notifyByAlarm(this);
            }
        } else {
            if (et_medicine_kind.getText().toString().trim().isEmpty() || et_medicine_name.getText().toString().trim().isEmpty() || et_medicine_usage.getText().toString().trim().isEmpty()) {
                // This early return is the only path that keeps the screen open.
                Toast.makeText(this, "请输入完整数据!", Toast.LENGTH_SHORT).show();
                return;
            }
            trackEvent("005");
            DataDB.save_drug_data(database,
                    et_medicine_name.getText().toString(), et_medicine_kind.getText().toString(), et_medicine_usage.getText().toString(),
                    tv_drug_remand_time.getText().toString());
            // When from_setting is true, DrugBarActivity is opened for a result and the flag is
            // cleared, so this happens once per flag set.
            if (PreferenceUtil.getBoolean("from_setting", false)) {
                startActivityForResult(new Intent(this, DrugBarActivity.class), 1);
                PreferenceUtil.put("from_setting", false);
            }
            postEvent(5);
            if (ContextCompat.checkSelfPermission(DrugAddActivity.this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(DrugAddActivity.this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                AlarmUtil.notifyByAlarm(this);
            }
        }
        // Both the update and the insert path close the screen here.
        finish();
    }

    public final void showKindPicker() {
        // The list starts empty and KindPickerBinder fills it when the layer binds its view.
        List kinds = new ArrayList<>();
        AnyLayer layer = AnyLayer.with(this);
        layer.contentView(R.layout.item_wheelview);
        layer.backgroundColorInt(ContextCompat.getColor(this, R.color.color_000000_30));
        layer.gravity(Gravity.BOTTOM);
        // Tapping outside does not close this sheet; only the confirm and cancel buttons do.
        layer.cancelableOnTouchOutside(false);
        layer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View root) {
                return AnimHelper.createBottomInAnim(root);
            }

            @Override
            public Animator outAnim(View root) {
                return AnimHelper.createBottomOutAnim(root);
            }
        });
        layer.bindData(new KindPickerBinder(this, kinds));
        // Shows the edit field and writes the chosen kind with 类 appended, e.g. 注射 becomes 注射类;
        // the text watcher then updates the save colour.
        layer.onClick(R.id.tv_affirm, (dialog, v) -> {
            et_medicine_kind.setVisibility(View.VISIBLE);
            tv_medicine_kind.setVisibility(View.GONE);
            et_medicine_kind.setText(selectedKind + "类");
            dialog.dismiss();
        });
        layer.onClick(R.id.tv_cancel, (dialog, v) -> dialog.dismiss());
        layer.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from the activity opened in saveDrug also closes this screen.
        if (resultCode == 2) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The from_medicine_adapter flag is reset every time this screen is destroyed, however it
        // closes.
        PreferenceUtil.put("from_medicine_adapter", false);
        super.onDestroy();
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both calendar permissions are checked again directly instead of reading grantResults;
        // the picker opens only if both are granted, otherwise a toast explains it.
        if (requestCode == 5) {
            int read = ContextCompat.checkSelfPermission(DrugAddActivity.this, Manifest.permission.READ_CALENDAR);//查询是否有日历读权限
            int write = ContextCompat.checkSelfPermission(DrugAddActivity.this, Manifest.permission.WRITE_CALENDAR);//查询是否有日历写权限
            if (read == PackageManager.PERMISSION_GRANTED && write == PackageManager.PERMISSION_GRANTED) {
                showTimePicker();
            } else {
                Toast.makeText(this, "该功能需要日历权限!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
