/*
 * Shows where a score sits within a 40-wide reference band picked by heart-rate state (0 to 3) and
 * age band. showScoreStars turns that position into a star count from 1 to 9, writes a tip with
 * the percentage, sex label, age band and star count, and then adds ten star images to
 * otherAgeLayout. A higher position in the band yields fewer stars.
 */
package com.raldator.pocketmedical.heartRate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.pocketmedical.util.DataDB;
import com.ngx.vtojv.epsg.R;

import java.math.BigDecimal;

public class ViewThree extends ConstraintLayout {
    public Context context;


    public TextView tipView;
    /**
     * Container for the star images; showScoreStars adds them as children.
     */
    public LinearLayout otherAgeLayout;


    public ViewThree(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_heart_rate_test_pro_result_third, this);

        this.context = context;

        tipView = findViewById(R.id.tv_tip);
        otherAgeLayout = findViewById(R.id.ll_other_age);
    }

    public void showScoreStars(DataDB data) {
        int max = 0;
        float stars = 0;
        int min = 0;

        float temp = 0;

        String age = "";

        // Each state sets min and max 40 apart by age band, and stars is the score's position
        // between them, 0 at min and 1 at max. A state outside 0 to 3 leaves stars, min and max at
        // 0 and age empty.
        switch (data.getHeartRateState()) {
            case 0:
                if (data.getAge() >= 18 && data.getAge() <= 29) {
                    stars = (data.getScore() - 60) / 40f;
                    max = 100;
                    min = 60;
                    age = "18~29";
                } else if (data.getAge() >= 30 && data.getAge() <= 49) {
                    stars = (data.getScore() - 60) / 40f;
                    max = 100;
                    min = 60;
                    age = "30~49";
                } else if (data.getAge() >= 50 && data.getAge() <= 69) {
                    // 50~69
                    stars = (data.getScore() - 55) / 40f;
                    max = 95;
                    min = 55;
                    age = "50~69";
                } else {
                    //70+
                    stars = (data.getScore() - 50) / 40f;
                    max = 90;
                    min = 50;
                    age = "70岁以上";
                }
                break;
            case 1:
                if (data.getAge() >= 18 && data.getAge() <= 29) {
                    stars = (data.getScore() - 45) / 40f;
                    max = 85;
                    min = 45;
                    age = "18~29";
                } else if (data.getAge() >= 30 && data.getAge() <= 49) {
                    stars = (data.getScore() - 45) / 40f;
                    max = 85;
                    min = 45;
                    age = "30~49";
                } else if (data.getAge() >= 50 && data.getAge() <= 69) {
                    // 50~69
                    stars = (data.getScore() - 40) / 40f;
                    max = 80;
                    min = 40;
                    age = "50~69";
                } else {
                    //70+
                    stars = (data.getScore() - 40) / 40f;
                    max = 80;
                    min = 40;
                    age = "70岁以上";
                }
                break;
            case 2:
                if (data.getAge() >= 18 && data.getAge() <= 29) {
                    stars = (data.getScore() - 70) / 40f;
                    age = "18~29";
                    max = 110;
                    min = 70;
                } else if (data.getAge() >= 30 && data.getAge() <= 49) {
                    stars = (data.getScore() - 70) / 40f;
                    max = 110;
                    min = 70;
                    age = "30~49";
                } else if (data.getAge() >= 50 && data.getAge() <= 69) {
                    // 50~69
                    stars = (data.getScore() - 60) / 40f;
                    max = 100;
                    min = 60;
                    age = "50~69";
                } else {
                    //70+
                    stars = (data.getScore() - 60) / 40f;
                    max = 100;
                    min = 60;
                    age = "70岁以上";
                }
                break;
            case 3:
                if (data.getAge() >= 18 && data.getAge() <= 29) {
                    stars = (data.getScore() - 100) / 40f;
                    max = 140;
                    min = 100;
                    age = "18~29";
                } else if (data.getAge() >= 30 && data.getAge() <= 49) {
                    stars = (data.getScore() - 90) / 40f;
                    max = 130;
                    min = 90;
                    age = "30~49";
                } else if (data.getAge() >= 50 && data.getAge() <= 69) {
                    // 50~69
                    stars = (data.getScore() - 80) / 40f;
                    max = 120;
                    min = 80;
                    age = "50~69";
                } else {
                    //70+
                    stars = (data.getScore() - 70) / 40f;
                    max = 110;
                    min = 70;
                    age = "70岁以上";
                }
                break;
        }


        // The star count runs opposite to the position. Example: state 0, age 25 and score 75 give
        // stars = 15 / 40 = 0.375, so temp = 6.25, which rounds to 6 stars with a tip of 37%.
        temp = 1 - stars;
        temp *= 10;

        // Built from the float's decimal string, so 7.5 rounds as written rather than from its
        // binary expansion.
        BigDecimal bd = new BigDecimal(String.valueOf(temp));
        // HALF_UP rounds a .5 away from zero, so 7.5 becomes 8.
        bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);

        int finalStars = bd.intValue();

        // A score over max, or a position past 0.9, shows 90% and one star.
        if (data.getScore() > max || stars > 0.9) {
            stars = 0.9f;
            finalStars = 1;
        }

        // Checked after the upper clamp, so it wins when both apply. A score under min or a
        // position under 0.1 shows 10% and nine stars; this includes an unmatched state, where
        // stars stays 0. After both checks, finalStars lies between 1 and 9.
        if (data.getScore() < min || stars < 0.1) {
            stars = 0.1f;
            finalStars = 9;
        }


        String sex;
        if (data.getSex().equals("男")) {
            sex = context.getResources().getString(R.string.heart_rate_item_third_male_sex);
        } else {
            sex = context.getResources().getString(R.string.heart_rate_item_third_female_sex);
        }
        // The format arguments in order are the truncated percentage, the sex label, the age band
        // and the star count.
        tipView.setText(String.format(context.getResources().getString(R.string.heart_rate_item_six_other_age_tip), (int) (stars * 100) + "%", sex, age, String.valueOf(finalStars)));
        // 星星
        for (int i = 0; i < 10; i++) {
            ImageView star = new ImageView(context);
            int icon = R.mipmap.icon_heart_rate_item_six_normal;
            if (i < finalStars) {
                icon = R.mipmap.icon_heart_rate_item_six_select;
            }
            star.setImageResource(icon);
            // 宽度
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;

            star.setLayoutParams(params);

            // Each call adds ten children to otherAgeLayout.
            otherAgeLayout.addView(star);
        }
    }


}
