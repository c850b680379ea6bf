/*
 * Builds one heart-rate result card and fills it for one of four result kinds. bindResult runs a
 * fill method chosen by itemType. Each fill method computes its figures from the DataDB record and
 * writes them into the shared public result fields, and showResult then copies those fields into
 * the inflated child views. The fill step must come before showResult because showResult reads
 * only the fields, so an itemType outside 0 to 3 skips filling and redisplays whatever the fields
 * already hold. The fill methods share age bands 18–29, 30–49 and 50–69, plus a last catch-all
 * band that also takes ages under 18.
 */
package com.raldator.pocketmedical.heartRate.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.pocketmedical.heartRate.util.AnalyzeUtil;
import com.raldator.pocketmedical.util.DataDB;
import com.ngx.vtojv.epsg.R;

public class ViewOne extends ConstraintLayout {
    /**
     * Kept so the fill methods can look up strings and resources after construction.
     */
    public Context context;

    /**
     * Child views are looked up once in the constructor from the inflated layout, so they exist
     * only after the inflate call.
     */
    public TextView titleView;
    public TextView unitView;
    public TextView descView;
    public TextView tipView;
    public TextView valueView;
    public ImageView iconView;

    /**
     * Result state written by the fill methods and read by bindResult. The int fields hold
     * resource ids: titleIcon, icon, tipIcon and tipBackground are drawables, and tipColor is a
     * color resource id rather than a color value.
     */
    public String title;
    public int titleIcon;
    public int icon;
    public String value;
    public String unit;
    public String meanAge;
    public String tip;
    public int tipBackground;
    public int tipColor;
    public int tipIcon;


    public ViewOne(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's views to this ConstraintLayout, which
        // is why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.item_heart_rate_test_pro_result_first, this);

        this.context = context;

        titleView = findViewById(R.id.tv_health_title);
        unitView = findViewById(R.id.tv_unit);
        valueView = findViewById(R.id.tv_value);
        iconView = findViewById(R.id.iv_icon);
        descView = findViewById(R.id.tv_desc);
        tipView = findViewById(R.id.tv_tip);
    }


    public void bindResult(DataDB data, int itemType) {
        switch (itemType) {
            case 0:
                fillPercentile(data);
                break;
            case 1:
                fillEndurance(data);
                break;
            case 2:
                fillOxygenUptake(data);
                break;
            case 3:
                fillTendency(data);
                break;
        }
        // Passes the fields as arguments, so showResult can also be called directly with values
        // that did not come from a fill method.
        showResult(title, titleIcon, icon, value, unit, meanAge, tip, tipBackground, tipColor, tipIcon);
    }

    /**
     * Each icon argument is placed as a start drawable, and a resource id of 0 clears that
     * drawable.
     */
    public void showResult(String title, int titleIcon, int icon, String value, String unit, String meanAge, String tip, int tipBackground, int tipColorId, int tipIcon) {

        titleView.setText(title);
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(titleIcon, 0, 0, 0);
        iconView.setImageResource(icon);
        valueView.setText(value);

        // An empty unit hides the unit view with GONE, so it takes no layout space. fillEndurance
        // and fillTendency set unit to "" to get this.
        if (unit.isEmpty()) {
            unitView.setVisibility(GONE);
        } else {
            unitView.setVisibility(VISIBLE);
            unitView.setText(unit);
        }
        descView.setText(meanAge);

        tipView.setBackgroundResource(tipBackground);
        // tipColorId must be a color resource id, because getColor resolves it to the actual color
        // value; a raw color int passed here would be looked up as an id.
        tipView.setTextColor(getResources().getColor(tipColorId));
        tipView.setText(tip);
        tipView.setCompoundDrawablesRelativeWithIntrinsicBounds(tipIcon, 0, 0, 0);
    }


    @SuppressLint("DefaultLocale")
    public final void fillPercentile(DataDB healthData) {
        String sex;
        // Only the exact "男" value selects the male label; any other value picks the female label.
        if (healthData.getSex().equals("男")) {
            sex = context.getResources().getString(R.string.heart_rate_item_third_male_sex);
        } else {
            sex = context.getResources().getString(R.string.heart_rate_item_third_female_sex);
        }
        int age = healthData.getAge();

        // Baseline percentage by age band: 7 for 18–29, 18 for 30–49, 36 for 50–69, and 28 for
        // every other age, including under 18. It is shown in the mean-age line and is the value
        // result starts from when the score equals the best heart rate.
        int supPercent = 0;
        if (age >= 18 && age <= 29) {
            supPercent = 7;
        } else if (age >= 30 && age <= 49) {
            supPercent = 18;
        } else if (age >= 50 && age <= 69) {
            supPercent = 36;
        } else {
            supPercent = 28;
        }

        // 获取最佳心率
        int bestHeartRate = AnalyzeUtil.getBestHeartRate(healthData.getHeartRateState());
        // Each beat of difference from the best heart rate moves the result by 0.8 percentage
        // points. Multiplying by 0.008 and then by 100 gives surpassPercent in percent units,
        // which is negative when the score is below the best rate.
        float tempSum = (healthData.getScore() - bestHeartRate) * 0.008f;
        float surpassPercent = tempSum * 100;
        // Truncated toward zero. Example: age 40 with a score equal to the best rate gives
        // surpassPercent 0 and result 18, which falls in the high band below. Age 25 with the same
        // score gives 7, which falls in the normal band.
        int result = (int) (supPercent + surpassPercent);


        // 赋值显示
        title = context.getResources().getString(R.string.heart_rate_item_first_title);
        titleIcon = R.mipmap.icon_heart_rate_item_first_title;
        unit = context.getResources().getString(R.string.heart_rate_unit_100);
        meanAge = String.format(context.getString(R.string.item_heart_rate_first_mean_age), supPercent + "%");

        // 分析
        if (surpassPercent < 0) {
            tip = String.format(context.getString(R.string.item_heart_rate_first_tip_low), sex);

            // 小于0会减成负数，甚至更小就会出现负数
            if (result < 0) {
                // Clamped so the displayed value is never negative.
                result = 0;
            }
            value = String.valueOf(result);
            icon = R.mipmap.icon_heart_rate_item_first_slow;

            tipBackground = R.drawable.background_heart_rate_health_tips_slow;
            tipColor = R.color.color_ff9720_60;
            tipIcon = R.mipmap.icon_heart_rate_health_tips_slow;
        } else {
            // The displayed value is capped at 55, while the branches below still test the
            // uncapped result.
            value = String.valueOf(Math.min(result, 55));

            if (result < 5) {
                icon = R.mipmap.icon_heart_rate_item_first_slow;
                tip = String.format(context.getString(R.string.item_heart_rate_first_tip_low), sex);

                tipBackground = R.drawable.background_heart_rate_health_tips_slow;
                tipColor = R.color.color_ff9720_60;
                tipIcon = R.mipmap.icon_heart_rate_health_tips_slow;
            } else {
                if (result <= 10) {
                    // 正常心率
                    icon = R.mipmap.icon_heart_rate_item_first_normal;
                    tip = String.format(context.getString(R.string.item_heart_rate_first_tip_normal), sex);

                    tipBackground = R.drawable.background_heart_rate_health_tips_normal;
                    tipColor = R.color.color_009efd_60;
                    tipIcon = R.mipmap.icon_heart_rate_health_tips_normal;
                } else {
                    if (result < 55) {
                        icon = R.mipmap.icon_heart_rate_item_first_high;

                        // The tip here reports the truncated surpassPercent, the part above the
                        // baseline, not result itself.
                        tip = String.format(context.getString(R.string.item_heart_rate_first_tip_high), sex, (int) surpassPercent + "%");
                    } else {
                        icon = R.mipmap.icon_heart_rate_item_first_high;
                        value = "55";

                        // At or beyond the cap, the tip reports 55 minus the baseline, so it
                        // matches the capped value of 55.
                        tip = String.format(context.getString(R.string.item_heart_rate_first_tip_high), sex, (55 - supPercent) + "%");

                    }

                    // 高心率
                    tipBackground = R.drawable.background_heart_rate_health_tips_fast;
                    tipColor = R.color.color_ff878c_60;
                    tipIcon = R.mipmap.icon_heart_rate_health_tips_fast;
                }
            }

        }

        // Runs last, so it overrides whatever the branches above chose. Heart-rate state 1 with a
        // score above 90 always shows the capped high result.
        if (healthData.getHeartRateState() == 1 && healthData.getScore() > 90) {
            icon = R.mipmap.icon_heart_rate_item_first_high;
            value = "55";
            tip = String.format(context.getString(R.string.item_heart_rate_first_tip_high), sex, (55 - supPercent) + "%");

            // 高心率
            tipBackground = R.drawable.background_heart_rate_health_tips_fast;
            tipColor = R.color.color_ff878c_60;
            tipIcon = R.mipmap.icon_heart_rate_health_tips_fast;
        }

    }


    /**
     * Shows no unit, since "" hides the unit view. The label comes from AnalyzeUtil.analyzeSpeed:
     * types 1 and 2 share one label, and type 3 splits on the score compared with getRateMax.
     */
    public final void fillTendency(DataDB healthData) {
        // 赋值显示
        title = context.getResources().getString(R.string.heart_rate_item_five_title);
        titleIcon = R.mipmap.icon_heart_rate_item_five_title;
        unit = "";

        meanAge = context.getResources().getString(R.string.heart_rate_item_five_desc);

        int type = AnalyzeUtil.analyzeSpeed(healthData.getScore(), healthData.getHeartRateState());

        // A type other than 1, 2 or 3 matches no case, so value, icon and the tip fields keep
        // their previous values.
        switch (type) {

            case 1:
            case 2:
                value = context.getResources().getString(R.string.heart_rate_item_five_title_normal);
                icon = R.mipmap.heart_rate_item_five_normal;

                tipBackground = R.drawable.background_heart_rate_health_tips_slow;
                tipColor = R.color.color_ff9720_60;
                tipIcon = R.mipmap.icon_heart_rate_health_tips_slow;

                tip = context.getResources().getString(R.string.heart_rate_item_five_normal);
                break;
            case 3:
                // The float cast makes the division fractional. If getRateMax returned 180, a
                // score of 60 would give about 0.33 and take the high label, while 45 would give
                // 0.25 and take the low label.
                double divide = (float) healthData.getScore() / AnalyzeUtil.getRateMax(healthData.getHeartRateState());
                Resources resources = context.getResources();
                // 右偏
                if (divide > 0.3) {
                    value = resources.getString(R.string.heart_rate_item_five_title_high);
                    icon = R.mipmap.heart_rate_item_five_high;

                    tipBackground = R.drawable.background_heart_rate_health_tips_item_second;
                    tipColor = R.color.color_c680ff_60;
                    tipIcon = R.mipmap.icon_heart_rate_health_tips_item_second_good;

                    tip = context.getResources().getString(R.string.heart_rate_item_five_high);

                } else {
                    // 左偏
                    value = resources.getString(R.string.heart_rate_item_five_title_low);
                    icon = R.mipmap.heart_rate_item_five_low;

                    tipBackground = R.drawable.background_heart_rate_health_tips_item_second;
                    tipColor = R.color.color_c680ff_60;
                    tipIcon = R.mipmap.icon_heart_rate_health_tips_item_second_good;

                    tip = context.getResources().getString(R.string.heart_rate_item_five_low);
                }
                break;

        }
    }

    @SuppressLint("DefaultLocale")
    public final void fillEndurance(DataDB healthData) {
        // Estimates the endurance figure from age and weight, then grades it against an age-band
        // range that is also shown in the mean-age line.
        int age = healthData.getAge();

        int maxHeartRate = 220 - age;
        // 80% of the 220-minus-age figure.
        float hrMax = 0.8f * maxHeartRate;
        float endurance;


        // Example: age 30 and weight 60 give 190 and then 152. Then 152 / 60 × 11.6 + 13.8 ≈ 43.2,
        // which is above the 32–38 range of the 30–49 band and is graded good.
        endurance = hrMax / healthData.getWeight() * 11.6f + 13.8f;

        title = context.getResources().getString(R.string.heart_rate_item_second_title);
        titleIcon = R.mipmap.icon_heart_rate_item_second_title;
        unit = "";
        // One decimal place. String.format without a Locale uses the default locale, so the
        // decimal separator follows the device setting.
        value = String.format("%.1f", endurance);
        // The tip text is the same for every grade; only the icon and the tip styling change.
        tip = context.getResources().getString(R.string.item_heart_rate_second_tip);

        // Every band follows one pattern. Below the lower bound is bad with the fast-style tip,
        // within the range (upper bound inclusive) is normal with the slow style, and above the
        // range is good with the purple style.
        if (age >= 18 && age <= 29) {
            meanAge = String.format(context.getString(R.string.item_heart_rate_first_mean_age), "40-46");
            if (endurance < 40) {
                icon = R.mipmap.icon_heart_rate_item_second_bad;
                tipBackground = R.drawable.background_heart_rate_health_tips_fast;
                tipColor = R.color.color_ff878c_60;
                tipIcon = R.mipmap.icon_heart_rate_health_tips_fast;
            } else if (endurance <= 46) {
                icon = R.mipmap.icon_heart_rate_item_second_normal;
                tipBackground = R.drawable.background_heart_rate_health_tips_slow;
                tipColor = R.color.color_ff9720_60;
                tipIcon = R.mipmap.icon_heart_rate_health_tips_slow;
            } else {
                icon = R.mipmap.icon_heart_rate_item_second_good;

                tipBackground = R.drawable.background_heart_rate_health_tips_item_second;
                tipColor = R.color.color_c680ff_60;
                tipIcon = R.mipmap.icon_heart_rate_health_tips_item_second_good;
            }
        } else if (age >= 30 && age <= 49) {
            meanAge = String.format(context.getString(R.string.item_heart_rate_first_mean_age), "32-38");
            if (endurance < 32) {
                icon = R.mipmap.icon_heart_rate_item_second_bad;
                tipBackground = R.drawable.background_heart_rate_health_tips_fast;
                tipColor = R.color.color_ff878c_60;

                tipIcon = R.mipmap.icon_heart_rate_health_tips_fast;
            } else if (endurance <= 38) {
                icon = R.mipmap.icon_heart_rate_item_second_normal;
                tipBackground = R.drawable.background_heart_rate_health_tips_slow;
                tipColor = R.color.color_ff9720_60;
                tipIcon = R.mipmap.icon_heart_rate_health_tips_slow;
            } else {
                icon = R.mipmap.icon_heart_rate_item_second_good;

                tipBackground = R.drawable.background_heart_rate_health_tips_item_second;
                tipColor = R.color.color_c680ff_60;
                tipIcon = R.mipmap.icon_heart_rate_health_tips_item_second_good;
            }
        } else if (age >= 50 && age <= 69) {
            meanAge = String.format(context.getString(R.string.item_heart_rate_first_mean_age), "30-35");
            if (endurance < 30) {
                icon = R.mipmap.icon_heart_rate_item_second_bad;

                tipBackground = R.drawable.background_heart_rate_health_tips_fast;
                tipColor = R.color.color_ff878c_60;
                tipIcon = R.mipmap.icon_heart_rate_health_tips_fast;
            } else if (endurance <= 35) {
                icon = R.mipmap.icon_heart_rate_item_second_normal;

                tipBackground = R.drawable.background_heart_rate_health_tips_slow;
                tipColor = R.color.color_ff9720_60;
                tipIcon = R.mipmap.icon_heart_rate_health_tips_slow;
            } else {
                icon = R.mipmap.icon_heart_rate_item_second_good;

                tipBackground = R.drawable.background_heart_rate_health_tips_item_second;
                tipColor = R.color.color_c680ff_60;
                tipIcon = R.mipmap.icon_heart_rate_health_tips_item_second_good;
            }
        } else {
            // Catch-all band for ages under 18 and 70 or over, graded against 26–28.
            meanAge = String.format(context.getString(R.string.item_heart_rate_first_mean_age), "26-28");
            if (endurance < 26) {
                icon = R.mipmap.icon_heart_rate_item_second_bad;
                tipBackground = R.drawable.background_heart_rate_health_tips_fast;
                tipColor = R.color.color_ff878c_60;
                tipIcon = R.mipmap.icon_heart_rate_health_tips_fast;
            } else if (endurance <= 28) {
                icon = R.mipmap.icon_heart_rate_item_second_normal;
                tipBackground = R.drawable.background_heart_rate_health_tips_slow;
                tipColor = R.color.color_ff9720_60;
                tipIcon = R.mipmap.icon_heart_rate_health_tips_slow;
            } else {
                icon = R.mipmap.icon_heart_rate_item_second_good;
                tipBackground = R.drawable.background_heart_rate_health_tips_item_second;
                tipColor = R.color.color_c680ff_60;
                tipIcon = R.mipmap.icon_heart_rate_health_tips_item_second_good;
            }
        }
    }

    /**
     * Scales a reference value, healthManVO, chosen by age band and sex, by score / best rate.
     * E.g. male, age 25, score 77, best 70: 77 / 70 × 1550 ≈ 1705, ratio ≈ 1.1, so the tip reports
     * 10.
     */
    @SuppressLint("DefaultLocale")
    public final void fillOxygenUptake(DataDB healthData) {
        String sex = healthData.getSex();
        // 获取最佳心率
        float bestHeartRate = AnalyzeUtil.getBestHeartRate(healthData.getHeartRateState());

        // Reference uptake chosen by age band and sex, where ages under 18 share the last band
        // with 70 and over. The same number appears in the mean-age line together with its unit.
        int healthManVO = 0;
        if (healthData.getAge() >= 18 && healthData.getAge() <= 29) {
            // As elsewhere, only the exact "男" value counts as male.
            if (sex.equals("男")) {
                healthManVO = 1550;
            } else {
                healthManVO = 1210;
            }
        } else if (healthData.getAge() >= 30 && healthData.getAge() <= 49) {
            if (sex.equals("男")) {
                healthManVO = 1500;
            } else {
                healthManVO = 1170;
            }
        } else if (healthData.getAge() >= 50 && healthData.getAge() <= 69) {
            if (sex.equals("男")) {
                healthManVO = 1350;
            } else {
                healthManVO = 1110;
            }
        } else {
            if (sex.equals("男")) {
                healthManVO = 1220;
            } else {
                healthManVO = 1010;
            }
        }

        // Truncated to int before the ratio is computed, so it is taken from the whole number that
        // is shown.
        int oxygenUptake = (int) (healthData.getScore() / bestHeartRate * (float) healthManVO);

        // 赋值显示
        title = context.getResources().getString(R.string.heart_rate_item_third_title);
        titleIcon = R.mipmap.icon_heart_rate_item_third_title;
        unit = context.getResources().getString(R.string.heart_rate_item_third_unit);
        meanAge = String.format(context.getResources().getString(R.string.item_heart_rate_first_mean_age), healthManVO + context.getResources().getString(R.string.heart_rate_item_third_unit));
        value = oxygenUptake + "";

        // Both operands are whole numbers, so the ratio is exactly 1 only when oxygenUptake equals
        // healthManVO. Every other result goes to the above or below branch.
        float ratio = oxygenUptake / (float) healthManVO;
        if (ratio > 1) {
            // 宽了？
            icon = R.mipmap.icon_heart_rate_item_third_easy_fat;
            // Excess over the reference in percent. It is truncated to an int in the tip and
            // followed by the percent unit string.
            float easy = (ratio - 1) * 100;
            tip = String.format(context.getResources().getString(R.string.heart_rate_item_third_tip), context.getResources().getString(R.string.heart_rate_item_third_easy_fat),
                    context.getResources().getString(sex.equals("男") ? R.string.heart_rate_item_third_male_sex : R.string.heart_rate_item_third_female_sex),
                    context.getResources().getString(R.string.heart_rate_item_third_high), (int) easy + context.getResources().getString(R.string.heart_rate_unit_100));

            tipBackground = R.drawable.background_heart_rate_health_tips_slow;
            tipColor = R.color.color_ff9720_60;
            tipIcon = R.mipmap.icon_heart_rate_health_tips_slow;


        } else if (ratio == 1) {
            //  标准的
            icon = R.mipmap.icon_heart_rate_item_third_normal;

            tipBackground = R.drawable.background_heart_rate_health_tips_item_second;
            tipColor = R.color.color_c680ff_60;
            tipIcon = R.mipmap.icon_heart_rate_health_tips_item_second_good;

            tip = String.format(context.getResources().getString(R.string.heart_rate_item_third_tip_normal), context.getResources().getString(R.string.heart_rate_item_third_easy_normal));


        } else {
            // 窄了？
            icon = R.mipmap.icon_heart_rate_item_third_easy_thin;
            // Shortfall below the reference. Example: an uptake near 1395 against 1550 gives a
            // ratio of about 0.9 and a reported shortfall near 10.
            float easy = (1 - ratio) * 100;
            tip = String.format(context.getResources().getString(R.string.heart_rate_item_third_tip), context.getResources().getString(R.string.heart_rate_item_third_easy_thin),
                    context.getResources().getString(sex.equals("男") ? R.string.heart_rate_item_third_male_sex : R.string.heart_rate_item_third_female_sex),
                    context.getResources().getString(R.string.heart_rate_item_third_low), (int) easy + context.getResources().getString(R.string.heart_rate_unit_100));

            tipBackground = R.drawable.background_heart_rate_health_tips_fast;
            tipColor = R.color.color_ff878c_60;
            tipIcon = R.mipmap.icon_heart_rate_health_tips_fast;
        }
    }

}
