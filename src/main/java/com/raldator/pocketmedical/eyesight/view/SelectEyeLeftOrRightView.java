/*
 * A tappable card that shows either the left-eye or the right-eye label and reports the shown
 * label text to a listener when tapped. The constructor inflates the layout and wires the click.
 * setEyeSide must then run to pick the side, style and listener, because the click handler calls
 * the listener it stores.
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
 * 选择左右眼控件
 */

public class SelectEyeLeftOrRightView extends RelativeLayout {
    public TextView eyeSideText;
    public ImageView eyeImage;
    public RelativeLayout itemLayout;

    public OnEyeSideSelectListener listener;

    public SelectEyeLeftOrRightView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View root = LayoutInflater.from(context).inflate(R.layout.view_select_eye_left_or_right, this);

        itemLayout = root.findViewById(R.id.rtl_eye_left_item);
        eyeImage = root.findViewById(R.id.iv_eye);
        eyeSideText = root.findViewById(R.id.tv_eye_side);
        // Fast repeated taps are dropped through BaseActivity.isFastClick. The listener receives
        // the displayed text, so the value is whatever the current string resource shows in the
        // active locale.
        itemLayout.setOnClickListener(v -> {
            if (BaseActivity.isFastClick()) return;
            listener.onEyeSideSelected(eyeSideText.getText().toString());
        });
    }

    /**
     * Any index other than 0 is treated as the right eye; for example, 1 and 7 both give the
     * right-eye background and text. Both branches set the same eye icon and differ only in
     * background and label.
     */
    public void setEyeSide(Context context, int index, OnEyeSideSelectListener listener) {
        //0为左眼，1为右眼
        if (index == 0) {
            this.setBackground(context.getDrawable(R.drawable.corner_select_sex_boy));
            eyeImage.setImageDrawable(context.getDrawable(R.mipmap.icon_eye));
            eyeSideText.setText(R.string.test_left_eye);
        } else {
            this.setBackground(context.getDrawable(R.drawable.corner_select_sex_girl));
            eyeImage.setImageDrawable(context.getDrawable(R.mipmap.icon_eye));
            eyeSideText.setText(R.string.test_right_eye);
        }
        this.listener = listener;
    }

    public interface OnEyeSideSelectListener {
        void onEyeSideSelected(String eyeSide);
    }
}
