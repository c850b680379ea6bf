/*
 * A card in the eyesight settings for testing with or without glasses, which shows a check icon
 * when the saved choice matches its option. setGlassesSetting reads the stored "GlassesOrEye"
 * string and compares it with the localized option text. setSelected lets callers set the check
 * directly. A tap only calls the stored listener's onClick, which leaves any change of state to
 * that listener.
 */
package com.raldator.pocketmedical.eyesight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.ngx.vtojv.epsg.R;

/**
 * 视力设置中选择是否戴眼镜测试的控件
 */

public class SelectGlassesEyesightSettingView extends RelativeLayout {
    public ImageView glassesImage;
    public RelativeLayout itemLayout;
    public ImageView selectIcon;

    public OnGlassesSettingClickListener listener;

    public SelectGlassesEyesightSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View root = LayoutInflater.from(context).inflate(R.layout.view_eyesight_setting_glasses, this);

        itemLayout = root.findViewById(R.id.rtl_glasses_setting_item);
        glassesImage = root.findViewById(R.id.iv_glasses_setting);
        selectIcon = root.findViewById(R.id.iv_select);

        itemLayout.setOnClickListener(v -> listener.onClick());
    }

    /**
     * Index 0 is the glasses option and any other index is the no-glasses option. A missing
     * preference falls back to the glasses text, so before anything is saved the glasses card
     * shows the check. This method only makes the icon visible and never hides it, so otherwise
     * its visibility is whatever the layout or setSelected left.
     */
    public void setGlassesSetting(Context context, int index, OnGlassesSettingClickListener listener) {
        if (index == 0) {
            this.setBackground(context.getDrawable(R.drawable.corner_select_sex_boy));
            glassesImage.setImageDrawable(context.getDrawable(R.mipmap.icon_glasses));
            String glassesOrEye = PreferenceUtil.getString("GlassesOrEye", context.getString(R.string.glasses_test));
            if (glassesOrEye.equals(context.getString(R.string.glasses_test))) {
                selectIcon.setVisibility(View.VISIBLE);
            }
        } else {
            String glassesOrEye = PreferenceUtil.getString("GlassesOrEye", context.getString(R.string.glasses_test));
            if (glassesOrEye.equals(context.getString(R.string.not_glasses_test))) {
                selectIcon.setVisibility(View.VISIBLE);
            }
            this.setBackground(context.getDrawable(R.drawable.corner_select_sex_girl));
            glassesImage.setImageDrawable(context.getDrawable(R.mipmap.icon_eye));
        }
        this.listener = listener;
    }

    /**
     * The check icon follows the selected state: it is VISIBLE when the state is true and GONE
     * when it is false, so it takes no space when hidden.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            selectIcon.setVisibility(View.VISIBLE);
        } else {
            selectIcon.setVisibility(View.GONE);
        }

    }

    public interface OnGlassesSettingClickListener {
        void onClick();
    }
}
