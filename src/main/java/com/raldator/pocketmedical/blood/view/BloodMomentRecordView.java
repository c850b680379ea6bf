/*
 * Compound view that inflates its own layout and finds its child views in the constructor;
 * bindRecord must then be called to fill it. bindRecord reads the latest blood record from Realm
 * through DataDB.getLastBloodData, picks the systolic, diastolic, heart-rate and remark values for
 * the given moment, and sets the title and time range. It shows either the values or the prompt
 * depending on measured, and installs a click listener that hands the four text views to
 * DialogUtil.setEditView.
 */
package com.raldator.pocketmedical.blood.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.blood.util.BloodUtil;
import com.raldator.pocketmedical.blood.util.DialogUtil;
import com.raldator.pocketmedical.util.DataDB;
import com.ngx.vtojv.epsg.R;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * Today's reading of one moment (morning, noon or night), or a prompt to measure. A tap opens the
 * input dialog for that moment, prefilled with the reading.
 */
public class BloodMomentRecordView extends LinearLayout {

    public TextView titleView;
    public TextView periodView;
    public LinearLayout valuesLayout;
    public TextView systolicView;
    public TextView diastolicView;
    public TextView heartRateView;
    public TextView remarkView;
    public TextView promptView;

    public BloodMomentRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_blood_moment_record, this);
        titleView = findViewById(R.id.tv_moment_title);
        periodView = findViewById(R.id.tv_moment_period);
        valuesLayout = findViewById(R.id.ll_moment_values);
        systolicView = findViewById(R.id.tv_moment_systolic);
        diastolicView = findViewById(R.id.tv_moment_diastolic);
        heartRateView = findViewById(R.id.tv_moment_heart_rate);
        remarkView = findViewById(R.id.tv_moment_remark);
        promptView = findViewById(R.id.tv_moment_prompt);
    }

    /**
     * moment: 0 morning, 1 noon, 2 night. measured: the moment of today's record has a reading.
     */
    public void bindRecord(BaseActivity activity, boolean measured, int moment, Realm db) {
        // This is the last stored record, not necessarily today's; the caller's measured flag
        // decides whether its values are shown. With no record at all, the values stay 0 and the
        // remark is null.
        DataDB data = DataDB.getLastBloodData(db);
        int systolic = 0;
        int diastolic = 0;
        int heartRate = 0;
        String remark = null;
        if (data != null) {
            // Any moment other than 0 or 1 takes the night branch, here and again for the title
            // below.
            if (moment == 0) {
                systolic = data.getMorningSystolicPressure();
                diastolic = data.getMorningDiastolicPressure();
                heartRate = data.getMorningHeartRate();
                remark = data.getMorningRemark();
            } else if (moment == 1) {
                systolic = data.getNoonSystolicPressure();
                diastolic = data.getNoonDiastolicPressure();
                heartRate = data.getNoonHeartRate();
                remark = data.getNoonRemark();
            } else {
                systolic = data.getNightSystolicPressure();
                diastolic = data.getNightDiastolicPressure();
                heartRate = data.getNightHeartRate();
                remark = data.getNightRemark();
            }
        }
        if (moment == 0) {
            titleView.setText(R.string.morning_blood);
            periodView.setText("6:00~12:00");
        } else if (moment == 1) {
            titleView.setText(R.string.noon_blood);
            periodView.setText("12:00~18:00");
        } else {
            titleView.setText(R.string.night_blood);
            periodView.setText("18:00~23:00");
        }
        systolicView.setText(String.valueOf(systolic));
        diastolicView.setText(String.valueOf(diastolic));
        heartRateView.setText(String.valueOf(heartRate));
        // A null or empty remark shows "无", so the remark line always carries the "备注：" prefix
        // followed by some text.
        remarkView.setText("备注：" + (remark == null || remark.isEmpty() ? "无" : remark));
        // When not measured, the values are still written but hidden, and the prompt takes their
        // place.
        valuesLayout.setVisibility(measured ? View.VISIBLE : View.GONE);
        remarkView.setVisibility(measured ? View.VISIBLE : View.GONE);
        promptView.setVisibility(measured ? View.GONE : View.VISIBLE);

        // Each bindRecord call replaces the previous listener. The lambda captures activity and
        // measured from this call, so after the measured state changes the view must be bound
        // again.
        setOnClickListener(v -> {
            if (BaseActivity.isFastClick()) {
                return;
            }
            // The dialog reads: 0 systolic, 1 diastolic, 2 heart rate, 3 remark ("备注：..").
            ArrayList<TextView> list = new ArrayList<>();
            list.add(systolicView);
            list.add(diastolicView);
            list.add(heartRateView);
            list.add(remarkView);
            // The moment handed to the dialog is derived back from the title text set above, so
            // the morning, noon and night title strings must stay in step with what
            // BloodUtil.getMoment recognises.
            DialogUtil.setEditView(activity, measured, false, 0, false, list,
                    BloodUtil.getMoment(activity, titleView.getText().toString()));
        });
    }
}
