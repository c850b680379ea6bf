/*
 * Compound view that inflates its own layout with an icon, a grade label and a count. bindGrade
 * maps a grade number to an icon, a label string and a colour, and applies the same colour to both
 * the label and the count text.
 */
package com.raldator.pocketmedical.blood.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ngx.vtojv.epsg.R;

/**
 * One grade of the blood pressure trend with its count of readings.
 */
public class BloodTrendView extends LinearLayout {

    /**
     * Found once in the constructor and reused by every later bindGrade call.
     */
    public ImageView iconView;
    public TextView gradeView;
    public TextView countView;

    public BloodTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_blood_trend, this);
        iconView = findViewById(R.id.iv_blood_trend_grade);
        gradeView = findViewById(R.id.tv_blood_trend_grade);
        countView = findViewById(R.id.tv_blood_trend_count);
    }

    /**
     * Shows count readings of grade 0 normal, 1 normal-high, 2 over-top or 3 too-low.
     */
    public void bindGrade(Context context, int count, int grade) {
        int icon;
        int label;
        int color;
        // Any grade outside 0 to 2, including negative values, falls through to the too-low icon,
        // label and colour.
        switch (grade) {
            case 0:
                icon = R.mipmap.icon_blood_normal;
                label = R.string.blood_trend_normal;
                color = R.color.color_00c274_100;
                break;
            case 1:
                icon = R.mipmap.icon_blood_normal_high;
                label = R.string.blood_trend_normal_high;
                color = R.color.color_ff9500_100;
                break;
            case 2:
                icon = R.mipmap.icon_blood_over_top;
                label = R.string.blood_trend_over_top;
                color = R.color.color_ff4141_100;
                break;
            default:
                icon = R.mipmap.icon_blood_too_low;
                label = R.string.blood_trend_too_low;
                color = R.color.color_2c4be4_100;
                break;
        }
        iconView.setImageResource(icon);
        gradeView.setText(label);
        gradeView.setTextColor(context.getResources().getColor(color));
        // The count is passed as the format argument of the blood_trend_count string, so that
        // string resource must take one integer argument.
        countView.setText(context.getString(R.string.blood_trend_count, count));
        countView.setTextColor(context.getResources().getColor(color));
    }
}
