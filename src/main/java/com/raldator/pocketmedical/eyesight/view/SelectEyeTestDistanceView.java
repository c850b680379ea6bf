/*
 * Shows one test-distance choice card with a distance label, a hint line and an icon, and passes
 * the label text to a listener on tap. After inflation, setTestDistance picks one of three presets
 * by index and stores the listener that the click handler calls. The listener starts as null, so
 * setTestDistance has to run before the card can be tapped.
 */
package com.raldator.pocketmedical.eyesight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ngx.vtojv.epsg.R;

/**
 * 选择测试距离控件
 */

public class SelectEyeTestDistanceView extends RelativeLayout {
    public TextView distanceText;
    public TextView distanceTipsText;
    public ImageView eyeImage;
    public RelativeLayout itemLayout;

    public OnDistanceSelectListener listener;

    public SelectEyeTestDistanceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View root = LayoutInflater.from(context).inflate(R.layout.view_select_eye_diatance, this);

        itemLayout = root.findViewById(R.id.rtl_distance_item);
        eyeImage = root.findViewById(R.id.iv_eye_test_distance);
        distanceText = root.findViewById(R.id.tv_eye_distance);
        distanceTipsText = root.findViewById(R.id.tv_text_distance_tips);
        // Unlike the eye-side and glasses cards, this handler has no fast-click check, so each
        // quick repeated tap reaches the listener.
        itemLayout.setOnClickListener(v -> listener.onDistanceSelected(distanceText.getText().toString()));
    }

    /**
     * Index 0 selects the 50 preset, 1 selects the 200 preset, and every other value selects the
     * 250 preset; for example, index 2 or -1 gives the 250 label and icon. The 200 and 250 presets
     * share the same hint text resource.
     */
    public void setTestDistance(Context context, int index, OnDistanceSelectListener listener) {
        if (index == 0) {
            this.setBackground(context.getDrawable(R.drawable.corner_select_sex_boy));
            eyeImage.setImageDrawable(context.getDrawable(R.mipmap.icon_eye_test_distance));
            distanceText.setText(R.string.distance_50);
            distanceTipsText.setText(R.string.single_detection_50);
        } else if (index == 1) {
            this.setBackground(context.getDrawable(R.drawable.corner_select_eye_distance_200));
            eyeImage.setImageDrawable(context.getDrawable(R.mipmap.icon_eye_test_distance_200));
            distanceText.setText(R.string.distance_200);
            distanceTipsText.setText(R.string.test_with_help_200);
        } else {
            this.setBackground(context.getDrawable(R.drawable.corner_select_sex_girl));
            eyeImage.setImageDrawable(context.getDrawable(R.mipmap.icon_eye_test_distance_250));
            distanceText.setText(R.string.distance_250);
            distanceTipsText.setText(R.string.test_with_help_200);
        }
        this.listener = listener;
    }

    public interface OnDistanceSelectListener {
        void onDistanceSelected(String distance);
    }
}
