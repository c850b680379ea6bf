/*
 * A tappable card offering a test with or without glasses, which passes its displayed label to a
 * listener. The constructor inflates the layout and wires the click, and setGlassesInfo then picks
 * the option and stores the listener the click calls.
 */
package com.raldator.pocketmedical.eyesight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldator.pocketmedical.base.BaseActivity;
import com.ngx.vtojv.epsg.R;

/**
 * 选择是否戴眼镜测试的控件
 */

public class SelectGlassesInfoView extends RelativeLayout {
    public ImageView glassesImage;
    public TextView glassesTestText;
    public RelativeLayout itemLayout;

    public OnGlassesInfoSelectListener listener;

    public SelectGlassesInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.view_select_glasses, this);

        itemLayout = root.findViewById(R.id.rtl_glasses_item);
        glassesImage = root.findViewById(R.id.iv_glasses);
        glassesTestText = root.findViewById(R.id.tv_glasses_test);
        // Rapid taps are ignored through BaseActivity.isFastClick. The string sent is the label
        // text, which is the glasses_test or not_glasses_test resource set in setGlassesInfo.
        itemLayout.setOnClickListener(v -> {
            if (BaseActivity.isFastClick()) return;
            listener.onGlassesInfoSelected(glassesTestText.getText().toString());
        });
    }

    /**
     * Index 0 gives the glasses icon and text, and any other index gives the plain eye icon and
     * the no-glasses text. Both options reuse the same two backgrounds as the eye-side card.
     */
    public void setGlassesInfo(Context context, int index, OnGlassesInfoSelectListener listener) {
        //0为戴眼镜测试，其他为不戴眼镜测试
        if (index == 0) {
            this.setBackground(context.getDrawable(R.drawable.corner_select_sex_boy));
            glassesImage.setImageDrawable(context.getDrawable(R.mipmap.icon_glasses));
            glassesTestText.setText(R.string.glasses_test);
        } else {
            this.setBackground(context.getDrawable(R.drawable.corner_select_sex_girl));
            glassesImage.setImageDrawable(context.getDrawable(R.mipmap.icon_eye));
            glassesTestText.setText(R.string.not_glasses_test);
        }
        this.listener = listener;
    }

    public interface OnGlassesInfoSelectListener {
        void onGlassesInfoSelected(String glasses);
    }
}
