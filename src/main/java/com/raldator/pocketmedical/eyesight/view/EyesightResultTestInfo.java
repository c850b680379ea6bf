/*
 * Result card that shows the overall myopia category of a test record and a sentence about each
 * eye. bindResult converts the record into per-eye entry lists with DataDB.changeTestDataFormat,
 * picks one score per eye and labels the scores through EyesightUtil.returnNumber.
 */
package com.raldator.pocketmedical.eyesight.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.pocketmedical.eyesight.bean.EyesightItemBean;
import com.raldator.pocketmedical.eyesight.util.EyesightUtil;
import com.raldator.pocketmedical.util.DataDB;
import com.ngx.vtojv.epsg.R;

import java.util.ArrayList;

public class EyesightResultTestInfo extends ConstraintLayout {

    public TextView kindView;
    public TextView informationView;

    public EyesightResultTestInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_eyesight_test_result, this);
        kindView = findViewById(R.id.tv_eyesight_result_kind);
        informationView = findViewById(R.id.tv_eyesight_result_information);
    }

    @SuppressLint("SetTextI18n")
    public void bindResult(Context context, DataDB testData) {
        // A null record leaves both texts as they were.
        if (testData != null) {
            kindView.setText(EyesightUtil.returnNumber(testData.getEyesightResult()));
            // Argument 0 supplies the left-eye values and argument 1 the right-eye values.
            ArrayList<EyesightItemBean> leftData = DataDB.changeTestDataFormat(testData, 0);
            ArrayList<EyesightItemBean> rightData = DataDB.changeTestDataFormat(testData, 1);
            String leftEyesight;
            String rightEyesight;
            // With more than one entry, the second-to-last entry is taken as the eye's score; with
            // exactly one, that entry is used. EyesightTestResultTotal picks scores the same way,
            // so both views agree for the same record.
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

            boolean glassesState = testData.isEyesightGlasses();
            String result = EyesightUtil.returnNumber(testData.getEyesightResult());
            // The glasses flag only chooses which string resource formats the per-eye labels. The
            // per-eye sentence appears only when the overall label differs from the blood_normal
            // string; otherwise test_good is shown.
            if (glassesState){
                if (!result.equals(context.getString(R.string.blood_normal))){
                    informationView.setText(context.getString(R.string.left_right_info,EyesightUtil.returnNumber(leftEyesight),EyesightUtil.returnNumber(rightEyesight)));
                }else {
                    informationView.setText(context.getString(R.string.test_good));
                }
            }else {
                if (!result.equals(context.getString(R.string.blood_normal))){
                    informationView.setText(context.getString(R.string.left_right_info_two,EyesightUtil.returnNumber(leftEyesight),EyesightUtil.returnNumber(rightEyesight)));
                }else {
                    informationView.setText(context.getString(R.string.test_good));
                }
            }
        }

    }
}
