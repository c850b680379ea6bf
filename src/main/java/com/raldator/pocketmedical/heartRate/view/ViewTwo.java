/*
 * Writes one calorie tip. It takes a reference daily figure (normal) from sex, age and weight and
 * a bmr estimate from weight, height and age. bmr is scaled by an activity factor chosen from
 * AnalyzeUtil.analyzeSpeed, and the tip reports how far that result lies above or below normal in
 * percent. Only the exact "男" and "女" values match a formula, so any other sex leaves both figures
 * at 0.
 */
package com.raldator.pocketmedical.heartRate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.pocketmedical.heartRate.util.AnalyzeUtil;
import com.raldator.pocketmedical.util.DataDB;
import com.ngx.vtojv.epsg.R;

public class ViewTwo extends ConstraintLayout {
    public Context context;

    public TextView tipView;

    public ViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_heart_rate_test_pro_result_second, this);

        this.context = context;
        tipView = findViewById(R.id.tv_tip);
    }

    public void showCalorieTip(DataDB data) {
        float normal = 0f;
        float bmr = 0f;

        // 基础代谢
        // Ages outside 18 to 60, including under 18, fall to the last band.
        switch (data.getSex()) {
            case "男":

                if (data.getAge() >= 18 && data.getAge() <= 30) {
                    normal = data.getWeight() * 15.2f + 680;
                } else if (data.getAge() >= 31 && data.getAge() <= 60) {
                    normal = data.getWeight() * 11.5f + 830;
                } else {
                    normal = data.getWeight() * 13.4f + 490;
                }

                // Example: a male aged 25, weighing 70 and 175 tall, gets normal = 70 × 15.2 + 680
                // = 1744 and bmr = 959 + 875 − 170 + 66 = 1730.
                bmr = data.getWeight() * 13.7f + data.getHeight() * 5.0f - data.getAge() * 6.8f + 66f;
                break;
            case "女":
                if (data.getAge() >= 18 && data.getAge() <= 30) {
                    normal = data.getWeight() * 14.6f + 450;
                } else if (data.getAge() >= 31 && data.getAge() <= 60) {
                    normal = data.getWeight() * 8.6f + 830;
                } else {
                    normal = data.getWeight() * 10.4f + 600;
                }

                bmr = data.getWeight() * 9.6f + data.getHeight() * 1.8f - data.getAge() * 4.7f + 655f;
                break;
        }

        // 分析
        int result = AnalyzeUtil.analyzeSpeed(data.getScore(), data.getHeartRateState());
        float calories = 0;
        // Other types leave calories at 0.
        switch (result) {
            case 1:
                calories = bmr * 1;
                break;
            case 2:
                calories = bmr * 1.15f;
                break;
            case 3:
                calories = bmr * 1.13f;
                break;
        }

        // A ratio of exactly 1 counts as low, at 0%.
        float ratio = calories / normal;
        String level;
        // In the example, the ratio is about 1.14, so the tip shows 1989 calories, the high level
        // and 14%. Both the calories and the percent are truncated toward zero.
        if (ratio > 1) {
            // 高

            level = context.getResources().getString(R.string.heart_rate_item_four_tip_high);
            float difference = ratio - 1;
            int percent = (int) (difference * 100);
            tipView.setText(String.format(context.getResources().getString(R.string.heart_rate_item_four_tip), (int) calories + "", level, percent + "%"));
        } else {
            // 低
            level = context.getResources().getString(R.string.heart_rate_item_four_low);

            float difference = 1 - ratio;
            int percent = (int) (difference * 100);
            tipView.setText(String.format(context.getResources().getString(R.string.heart_rate_item_four_tip), (int) calories + "", level, percent + "%"));
        }

    }

}
