/*
 * Selectable card for one test distance option, stored as "50", "200" or "250". setDistanceOption
 * sets the card's background, image and texts for an option index. It also marks the card when the
 * option matches the stored EyeDistance preference and stores the listener that a tap on the item
 * forwards to.
 */
package com.raldator.pocketmedical.eyesight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.ngx.vtojv.epsg.R;

public class SelectDistanceEyesightSettingView extends RelativeLayout {
    public TextView distanceText;
    public ImageView distanceImage;
    public TextView tipsText;
    public ImageView selectedIcon;
    public RelativeLayout itemLayout;

    /**
     * Set by setDistanceOption, which must run before the card is tapped because the click handler
     * calls this listener.
     */
    public OnSelectListener listener;

    public SelectDistanceEyesightSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_eyesight_setting_distance, this);
        itemLayout = findViewById(R.id.rtl_eyesight_setting_distance_item);
        distanceImage = findViewById(R.id.iv_eyesight_setting_test_distance);
        distanceText = findViewById(R.id.tv_eyesight_setting_distance);
        tipsText = findViewById(R.id.tv_eyesight_setting_text_distance_tips);
        selectedIcon = findViewById(R.id.iv_select);

        // Taps anywhere on the item go straight to the stored listener. The view changes no
        // selection state itself and leaves that to the listener.
        itemLayout.setOnClickListener(view -> {
            listener.onClick();
        });
    }

    /**
     * Index 0 is the "50" option, 1 is the "200" option and any other index is the "250" option.
     */
    public void setDistanceOption(Context context, int index, OnSelectListener listener) {
        switch (index) {
            case 0:
                // The preference defaults to "50", so with nothing stored, option 0 shows as
                // selected. A non-matching value leaves the icon's visibility untouched, so it
                // keeps whatever the layout or an earlier setSelected gave it.
                if (PreferenceUtil.getString("EyeDistance", "50").equals("50")) {
                    selectedIcon.setVisibility(VISIBLE);
                }
                setBackground(context.getDrawable(R.drawable.corner_select_sex_boy));
                distanceImage.setImageDrawable(context.getDrawable(R.mipmap.icon_eye_test_distance));
                distanceText.setText(R.string.distance_50);
                tipsText.setText(R.string.single_detection_50);
                break;
            case 1:
                if (PreferenceUtil.getString("EyeDistance", "50").equals("200")) {
                    selectedIcon.setVisibility(VISIBLE);
                }
                setBackground(context.getDrawable(R.drawable.corner_select_eye_distance_200));
                distanceImage.setImageDrawable(context.getDrawable(R.mipmap.icon_eye_test_distance_200));
                distanceText.setText(R.string.distance_200);
                tipsText.setText(R.string.test_with_help_200);
                break;
            default:
                if (PreferenceUtil.getString("EyeDistance", "50").equals("250")) {
                    selectedIcon.setVisibility(VISIBLE);
                }
                setBackground(context.getDrawable(R.drawable.corner_select_sex_girl));
                distanceImage.setImageDrawable(context.getDrawable(R.mipmap.icon_eye_test_distance_250));
                distanceText.setText(R.string.distance_250);
                tipsText.setText(R.string.test_with_help_200);
        }
        this.listener = listener;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            selectedIcon.setVisibility(VISIBLE);
        } else {
            selectedIcon.setVisibility(GONE);
        }
    }


    public interface OnSelectListener {
        void onClick();
    }
}
