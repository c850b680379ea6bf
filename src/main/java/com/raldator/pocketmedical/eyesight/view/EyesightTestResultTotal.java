/*
 * Summary card for a test record. It shows whether the test was taken with glasses, the score
 * chosen for each eye, the test distance and, for each score, the label from
 * EyesightUtil.returnEyesightKing. Scores are picked from the per-eye entry lists the same way
 * EyesightResultTestInfo picks them.
 */
package com.raldator.pocketmedical.eyesight.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.raldator.pocketmedical.eyesight.bean.EyesightItemBean;
import com.raldator.pocketmedical.eyesight.util.EyesightUtil;
import com.raldator.pocketmedical.util.DataDB;
import com.ngx.vtojv.epsg.R;

import java.util.ArrayList;

public class EyesightTestResultTotal extends LinearLayout {
    public TextView titleView;
    public TextView kindView;
    public TextView leftResultView;
    public TextView rightResultView;
    public TextView distanceView;
    public TextView leftEyesightView;
    public TextView rightEyesightView;

    public EyesightTestResultTotal(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_eyesight_test_result_total, this);
        titleView = findViewById(R.id.tv_test_title);
        kindView = findViewById(R.id.tv_test_kind);
        leftResultView = findViewById(R.id.tv_test_result_left);
        rightResultView = findViewById(R.id.tv_test_result_right);
        distanceView = findViewById(R.id.tv_distance);
        leftEyesightView = findViewById(R.id.tv_eyesight_left);
        rightEyesightView = findViewById(R.id.tv_eyesight_right);
    }

    @SuppressLint("SetTextI18n")
    public void fillSummary(Context context, DataDB testData) {
        // A null record leaves every text unchanged.
        if (testData != null) {
            // The glasses flag chooses between the glasses_test and not_glasses_test strings,
            // which are shown in parentheses.
            String testKind = context.getString(testData.isEyesightGlasses() ? R.string.glasses_test : R.string.not_glasses_test);
            ArrayList<EyesightItemBean> leftData = DataDB.changeTestDataFormat(testData, 0);
            ArrayList<EyesightItemBean> rightData = DataDB.changeTestDataFormat(testData, 1);
            String leftEyesight = "";
            String rightEyesight = "";
            // With more than one entry, the second-to-last entry is the eye's score; a single
            // entry is used as is. For example, entries 4.6, 4.7 and 4.8 give 4.7.
            if (leftData.size()>1){
                leftEyesight =  leftData.get(leftData.size()-2).getIndex();
            }else {
                leftEyesight =  leftData.get(leftData.size()-1).getIndex();
            }

            if (rightData.size()>1){
                rightEyesight =  rightData.get(rightData.size()-2).getIndex();
            }else {
                rightEyesight = rightData.get(rightData.size()-1).getIndex();
            }

            kindView.setText("(" + testKind + ")");
            leftResultView.setText(""+leftEyesight);
            rightResultView.setText(""+rightEyesight);
            // The stored distance is shown with a cm suffix, so 50 becomes "50cm".
            distanceView.setText(testData.getEyesightDistance() + "cm");
            // Each score maps through returnEyesightKing, so "4.7" shows "200" and any score from
            // 5.0 up shows "-".
            leftEyesightView.setText(EyesightUtil.returnEyesightKing(leftEyesight));
            rightEyesightView.setText(EyesightUtil.returnEyesightKing(rightEyesight));
        }
    }
}
