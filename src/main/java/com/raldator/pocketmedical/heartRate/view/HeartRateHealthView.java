/*
 * Shows one stored heart-rate measurement as a card: the score, the highest and lowest beat, the
 * time and state, a colored tip, and a three-segment bar with an indicator. The constructor
 * inflates the layout and caches the child views. bindData then fills them from one DataDB record.
 * It parses the beat list from JSON and uses AnalyzeUtil to pick the slow, normal or fast style.
 * It then sizes the bar segments from the record's state, and once the bar has been laid out it
 * moves the indicator to match the score.
 */
package com.raldator.pocketmedical.heartRate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.pocketmedical.heartRate.util.AnalyzeUtil;
import com.raldator.pocketmedical.util.DataDB;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ngx.vtojv.epsg.R;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class HeartRateHealthView extends ConstraintLayout {

    public TextView valueText;
    public TextView highText;
    public TextView lowText;
    public TextView descText;

    public ImageView indicatorImage;
    public View slowView;
    public View normalView;
    public View fastView;
    public TextView slowText;
    public TextView normalText;
    public TextView fastText;

    public LinearLayout stateLayout;
    public TextView levelTipText;
    public TextView levelDescText;

    /**
     * Inflating into this view must come before the findViewById lookups, because the children
     * only exist after inflation.
     */
    public HeartRateHealthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_heart_rate_health, this);

        valueText = findViewById(R.id.tv_value);
        highText = findViewById(R.id.tv_health_high);
        lowText = findViewById(R.id.tv_health_low);
        descText = findViewById(R.id.tv_desc);

        indicatorImage = findViewById(R.id.ivIndicator);
        slowView = findViewById(R.id.viewSlow);
        normalView = findViewById(R.id.viewNormal);
        fastView = findViewById(R.id.viewFast);
        slowText = findViewById(R.id.tvSlow);
        normalText = findViewById(R.id.tvNormal);
        fastText = findViewById(R.id.tvFast);

        stateLayout = findViewById(R.id.lnState);
        levelTipText = findViewById(R.id.clHealthLevelTip);
        levelDescText = findViewById(R.id.tvHealthLevelDes);
    }

    /**
     * Each call overwrites texts, colors and layout params, so one instance can be rebound to
     * another record, but branches that match no case keep whatever an earlier bind or the layout
     * set.
     */
    public void bindData(Context context, DataDB dataDB) {
        valueText.setText(String.valueOf(dataDB.getScore()));
        Gson gson = new Gson();
        // getBeats() holds a JSON array of integers that Gson turns into a List; an empty array
        // makes Collections.max and Collections.min throw NoSuchElementException.
        List<Integer> beats = gson.fromJson(dataDB.getBeats(), new TypeToken<List<Integer>>() {
        }.getType());
        int maxHealth = Collections.max(beats);
        highText.setText(String.format(context.getString(R.string.heart_rate_health_high_bpm), String.valueOf(maxHealth)));
        int minHealth = Collections.min(beats);
        lowText.setText(String.format(context.getString(R.string.heart_rate_health_low_bpm), String.valueOf(minHealth)));

        // Formats the creation time in milliseconds as year.month.day hour:minute, using the
        // Chinese locale for the formatter.
        String timeText = TimeUtils.millis2String(dataDB.getCreate_date(), new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINESE));

        descText.setText(String.format("%s/%s", timeText, context.getString(DataDB.getHeartRateState(dataDB))));

        // The bottom text fills one format string with the state name and that state's standard
        // range, both resolved by AnalyzeUtil from the state code.
        levelDescText.setText(context.getResources().getString(R.string.heart_rate_health_bottom_normal, AnalyzeUtil.getHeartRateState(context, dataDB.getHeartRateState()), AnalyzeUtil.getHeartRateStandard(context, dataDB.getHeartRateState())));

        // analyzeSpeed classifies the score against the state: 1 is slow, 2 is normal and 3 is
        // fast. Each case sets the tip's background, text, color and icon together with the
        // matching indicator image, so these five settings stay in step.
        switch (AnalyzeUtil.analyzeSpeed(dataDB.getScore(), dataDB.getHeartRateState())) {
            case 1:
                levelTipText.setBackgroundResource(R.drawable.background_heart_rate_health_tips_slow);
                levelTipText.setText(context.getResources().getString(R.string.heart_rate_health_tips_slow, AnalyzeUtil.getShortHeartRateState(context, dataDB.getHeartRateState()), String.valueOf(dataDB.getScore())));
                levelTipText.setTextColor(context.getResources().getColor(R.color.color_ff9720_60));
                levelTipText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_heart_rate_health_tips_slow, 0, 0, 0);
                indicatorImage.setImageResource(R.mipmap.icon_heart_rate_slow_indicator);
                break;
            case 2:
                levelTipText.setBackgroundResource(R.drawable.background_heart_rate_health_tips_normal);
                levelTipText.setText(context.getResources().getString(R.string.heart_rate_health_tips_normal, AnalyzeUtil.getShortHeartRateState(context, dataDB.getHeartRateState()), String.valueOf(dataDB.getScore())));
                levelTipText.setTextColor(context.getResources().getColor(R.color.color_009efd_60));
                levelTipText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_heart_rate_health_tips_normal, 0, 0, 0);
                indicatorImage.setImageResource(R.mipmap.icon_heart_rate_normal_indicator);
                break;
            case 3:
                levelTipText.setBackgroundResource(R.drawable.background_heart_rate_health_tips_fast);
                levelTipText.setText(context.getResources().getString(R.string.heart_rate_health_tips_fast, AnalyzeUtil.getShortHeartRateState(context, dataDB.getHeartRateState()), String.valueOf(dataDB.getScore())));
                levelTipText.setTextColor(context.getResources().getColor(R.color.color_ff878c_60));
                levelTipText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_heart_rate_health_tips_fast, 0, 0, 0);
                indicatorImage.setImageResource(R.mipmap.icon_heart_rate_fast_indicator);
                break;
        }

        // Splits the bar by layout weights per state code, with zero width so the weights alone
        // decide the split. In state 1, for example, 25/45/130 out of 200 gives the slow segment
        // 12.5% of the width; in state 0, 1/1/3 gives 20%/20%/60%. Each label gets the same weight
        // as its segment so it sits under it. These weights only act inside a LinearLayout parent.
        switch (dataDB.getHeartRateState()) {
            case 0:
                slowView.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10f), 1));
                normalView.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10f), 1));
                fastView.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10f), 3));
                slowText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                normalText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                fastText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3));
                break;
            case 1:
                slowView.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10f), 25));
                normalView.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10f), 45));
                fastView.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10f), 130));
                slowText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 25));
                normalText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 45));
                fastText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 130));
                break;
            case 2:
                slowView.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10f), 40));
                normalView.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10f), 60));
                fastView.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10f), 100));
                slowText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 40));
                normalText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 60));
                fastText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 100));
                break;
            case 3:
                slowView.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10f), 70));
                normalView.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10f), 70));
                fastView.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(10f), 60));
                // In state 3 only, the labels get a fixed 30dp height instead of wrapping their
                // content.
                slowText.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(30f), 70));
                normalText.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(30f), 70));
                fastText.setLayoutParams(new LinearLayout.LayoutParams(0, SizeUtils.dp2px(30f), 60));
                break;
        }

        // Places the indicator along the state bar in proportion to the score
        stateLayout.post(() -> {
            // Runs in a posted task because getWidth() returns 0 until the bar has been measured
            // and laid out.
            int width = stateLayout.getWidth();
            // Maps the score onto the bar width, starting from 20 with a span of 200. A score of
            // 120 gives (120-20)/200 = 0.5, so on a 600px bar the margin is 300px plus 10dp.
            // Scores under 20 give a negative ratio, and scores over 220 give a ratio above 1.
            float ratio = (dataDB.getScore() - 20f) / 200;
            // The cast requires indicatorImage to sit in a FrameLayout; any other parent makes
            // this throw ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) indicatorImage.getLayoutParams();
            layoutParams.setMarginStart((int) (width * ratio) + SizeUtils.dp2px(10f));
            indicatorImage.setLayoutParams(layoutParams);
        });
    }
}
