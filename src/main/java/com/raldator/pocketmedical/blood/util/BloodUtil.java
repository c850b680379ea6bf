/*
 * Classifies blood-pressure and heart-rate readings against fixed thresholds and shows the result
 * in Android views. The three reading methods write the value into a TextView at size 24, color it
 * black, blue or red for normal, low or high, and toggle the high and low indicator images.
 * setResultRecyclerView picks a summary icon from a systolic/diastolic pair, while getMoment and
 * chooseWeek map a time-of-day label and today's weekday to small integers. All methods are static
 * and keep no state.
 */
package com.raldator.pocketmedical.blood.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ngx.vtojv.epsg.R;

import java.util.Date;

public class BloodUtil {
    /**
     * 低压的正常范围
     */
    public static void bloodPressureStandardDiastolic(Context context, String pressureMin, TextView bloodTv, ImageView bloodHigh, ImageView bloodDown) {
        // Null or empty input leaves all three views untouched; non-numeric text makes parseInt
        // throw NumberFormatException after the text has already been set.
        if (pressureMin != null && pressureMin.length() != 0) {
            bloodTv.setTextSize(24);
            bloodTv.setText(pressureMin);
            int bloodMin = Integer.parseInt(pressureMin);
            // Normal diastolic is 60 to 84 inclusive, so 85 already takes the red, high branch.
            if (bloodMin >= 60 && bloodMin < 85) {
                bloodTv.setTextColor(context.getResources().getColor(R.color.color_000000_100));
                bloodHigh.setVisibility(View.GONE);
            } else if (bloodMin < 60) {
                bloodTv.setTextColor(context.getResources().getColor(R.color.color_2c4be4_100));
                bloodHigh.setVisibility(View.GONE);
                bloodDown.setVisibility(View.VISIBLE);
                // Returns early so the trailing hide of bloodDown does not undo the low indicator
                // just shown.
                return;
            } else if (bloodMin >= 85) {
                bloodTv.setTextColor(context.getResources().getColor(R.color.color_ff4141_100));
                bloodHigh.setVisibility(View.VISIBLE);
            } else {
                return;
            }
            // Reached from the normal and high branches only, hiding the low indicator in both.
            bloodDown.setVisibility(View.GONE);
        }
    }

    /**
     * 高压的正常范围
     */
    public static void bloodPressureStandardSystolic(Context context, String HighPressure, TextView bloodTv, ImageView bloodHigh, ImageView bloodDown) {
        if (HighPressure != null && HighPressure.length() != 0) {
            bloodTv.setTextSize(24);
            bloodTv.setText(HighPressure);
            int bloodHighN = Integer.parseInt(HighPressure);
            // Normal systolic is 90 to 129 inclusive; 130 turns red and shows the high indicator.
            if (bloodHighN >= 90 && bloodHighN <= 129) {
                bloodTv.setTextColor(context.getResources().getColor(R.color.color_000000_100));
                bloodHigh.setVisibility(View.GONE);
            } else if (bloodHighN < 90) {
                bloodTv.setTextColor(context.getResources().getColor(R.color.color_2c4be4_100));
                bloodHigh.setVisibility(View.GONE);
                bloodDown.setVisibility(View.VISIBLE);
                return;
            } else if (bloodHighN > 129) {
                bloodTv.setTextColor(context.getResources().getColor(R.color.color_ff4141_100));
                bloodHigh.setVisibility(View.VISIBLE);
            } else {
                return;
            }
            bloodDown.setVisibility(View.GONE);
        }
    }

    public static void setHeartRateTextSize(Context context, String heartpressure, TextView bloodTv, ImageView bloodHigh, ImageView bloodDown) {
        if (heartpressure != null && heartpressure.length() != 0) {
            bloodTv.setTextSize(24);
            bloodTv.setText(heartpressure);
            int bloodH = Integer.parseInt(heartpressure);
            // Normal heart rate is 60 to 100 inclusive, with the same branch layout as the
            // pressure methods.
            if (bloodH >= 60 && bloodH <= 100) {
                bloodTv.setTextColor(context.getResources().getColor(R.color.color_000000_100));
                bloodHigh.setVisibility(View.GONE);
            } else if (bloodH < 60) {
                bloodTv.setTextColor(context.getResources().getColor(R.color.color_2c4be4_100));
                bloodHigh.setVisibility(View.GONE);
                bloodDown.setVisibility(View.VISIBLE);
                return;
            } else if (bloodH > 100) {
                bloodTv.setTextColor(context.getResources().getColor(R.color.color_ff4141_100));
                bloodHigh.setVisibility(View.VISIBLE);
            } else {
                return;
            }
            bloodDown.setVisibility(View.GONE);
        }
    }

    public static void setResultRecyclerView(Context context, int hp, int lp, ImageView iv) {
        // A systolic value of 0 counts as no reading and leaves the icon unchanged.
        if (hp != 0) {
            // Branch order matters: 150/55 shows the over-top icon, not too-low, and the
            // normal-high branch then catches only systolic 130 to 139 or diastolic 85 to 89,
            // while 120/80 falls through to normal.
            if (hp >= 140 || lp >= 90) {
                iv.setImageResource(R.mipmap.icon_blood_over_top);
            } else if (hp < 90 || lp < 60) {
                iv.setImageResource(R.mipmap.icon_blood_too_low);
            } else if (hp > 129 || lp > 84) {
                iv.setImageResource(R.mipmap.icon_blood_normal_high);
            } else {
                iv.setImageResource(R.mipmap.icon_blood_normal);
            }
        }
    }

    public static int getMoment(Context context, String dayDate) {
        // The label must exactly equal a localized string resource; anything other than the
        // morning or noon text maps to 2.
        if (dayDate.equals(context.getString(R.string.morning_blood))) {
            return 0;
        } else if (dayDate.equals(context.getString(R.string.noon_blood))) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Compares CommonUtil.getWeek against Chinese weekday names from Sunday down to Tuesday, so
     * any other result, Monday included, returns 1.
     */
    public static int chooseWeek() {
        if (CommonUtil.getWeek(new Date()).equals("星期日")) {
            return 7;
        } else if (CommonUtil.getWeek(new Date()).equals("星期六")) {
            return 6;
        } else if (CommonUtil.getWeek(new Date()).equals("星期五")) {
            return 5;
        } else if (CommonUtil.getWeek(new Date()).equals("星期四")) {
            return 4;
        } else if (CommonUtil.getWeek(new Date()).equals("星期三")) {
            return 3;
        } else if (CommonUtil.getWeek(new Date()).equals("星期二")) {
            return 2;
        } else {
            return 1;
        }
    }
}
