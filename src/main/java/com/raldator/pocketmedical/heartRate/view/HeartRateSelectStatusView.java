/*
 * Draws a selectable card for one of four heart-rate measuring statuses, with its own background,
 * icon, title, description and colors. The status code comes from the first styleable attribute in
 * XML and defaults to 0. updateStatus records the unselected resources for that code and applies
 * them. setSelected switches between those resources and one selected look that all four statuses
 * share.
 */
package com.raldator.pocketmedical.heartRate.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ngx.vtojv.epsg.R;

import app.common.StyleableIds;

public class HeartRateSelectStatusView extends ConstraintLayout {
    /**
     * Valid values are 0 to 3; updateStatus throws IllegalStateException for any other value.
     */
    public int statusType;

    /**
     * Holds the unselected look; updateStatus fills these fields and setSelected(false) restores
     * them, so updateStatus has to run before an unselected state can be shown.
     */
    public int backgroundRes;
    public int iconRes;
    public int titleColorRes;
    public int descColorRes;

    /**
     * Holds the selected look, the same for every statusType.
     */
    public int selectedBackgroundRes;
    public int selectedIconRes;
    public int selectedTitleColorRes;
    public int selectedDescColorRes;

    public ConstraintLayout bottomLayout;
    public TextView titleText;
    public TextView descText;
    public ImageView iconView;

    public HeartRateSelectStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_heart_rate_status, this);

        bottomLayout = findViewById(R.id.cl_bottom);
        titleText = findViewById(R.id.tv_select_status_title);
        descText = findViewById(R.id.tv_select_status_desc);

        iconView = findViewById(R.id.iv_icon);

        // The attributes have to be read before updateStatus, which branches on statusType, and
        // after the view lookups, which updateStatus writes to.
        readAttributes(context, attrs);

        selectedBackgroundRes = R.drawable.background_dialog_heart_rate_select_status_select;
        selectedIconRes = R.mipmap.icon_dialog_heart_rate_select_status_select;
        selectedTitleColorRes = R.color.color_ffffff_100;
        selectedDescColorRes = R.color.color_ffffff_40;

        updateStatus();
    }

    /**
     * Always applies the unselected look, whatever isSelected() returns. After statusType changes,
     * calling this refreshes both texts and the stored resources, and a later setSelected picks
     * them up.
     */
    public final void updateStatus() {
        switch (statusType) {
            case 0:
                backgroundRes = R.drawable.background_dialog_heart_rate_select_status_regular;
                iconRes = R.mipmap.icon_dialog_heart_rate_select_status_regular;
                titleColorRes = R.color.color_ff878c_100;
                descColorRes = R.color.color_ff878c_40;
                titleText.setText(R.string.dialog_heart_rate_status_regular_title);
                descText.setText(R.string.dialog_heart_rate_status_regular_desc);
                break;
            case 1:
                backgroundRes = R.drawable.background_dialog_heart_rate_select_status_sleep;
                iconRes = R.mipmap.icon_dialog_heart_rate_select_status_sleep;
                titleColorRes = R.color.color_009efd_100;
                descColorRes = R.color.color_009efd_40;
                titleText.setText(R.string.dialog_heart_rate_status_sleep_title);
                descText.setText(R.string.dialog_heart_rate_status_sleep_desc);
                break;
            case 2:
                backgroundRes = R.drawable.background_dialog_heart_rate_select_status_run;
                iconRes = R.mipmap.icon_dialog_heart_rate_select_status_run;
                titleColorRes = R.color.color_9716ff_100;
                descColorRes = R.color.color_9716ff_40;
                titleText.setText(R.string.dialog_heart_rate_status_run_title);
                descText.setText(R.string.dialog_heart_rate_status_run_desc);
                break;
            case 3:
                backgroundRes = R.drawable.background_dialog_heart_rate_select_status_sport;
                iconRes = R.mipmap.icon_dialog_heart_rate_select_status_sport;
                titleColorRes = R.color.color_ff9720_100;
                descColorRes = R.color.color_ff9720_40;
                titleText.setText(R.string.dialog_heart_rate_status_sport_title);
                descText.setText(R.string.dialog_heart_rate_status_sport_desc);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + statusType);
        }
        bottomLayout.setBackgroundResource(backgroundRes);
        iconView.setImageResource(iconRes);
        titleText.setTextColor(getResources().getColor(titleColorRes));
        descText.setTextColor(getResources().getColor(descColorRes));
    }

    @SuppressLint("CustomViewStyleable")
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.HeartRateSelectStatusView);
        // Index 0 is the first attribute in the StyleableIds.HeartRateSelectStatusView array; when
        // it is absent, the status falls back to 0, the first case of updateStatus.
        statusType = typedArray.getInteger(0, 0);

        // recycle() hands the TypedArray back to the framework, so it must not be read after this
        // line.
        typedArray.recycle();
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call comes first so that the view's selected state and drawable state are
        // updated before the colors and images are swapped.
        super.setSelected(selected);

        if (selected) {
            bottomLayout.setBackgroundResource(selectedBackgroundRes);
            iconView.setImageResource(selectedIconRes);
            titleText.setTextColor(getResources().getColor(selectedTitleColorRes));
            descText.setTextColor(getResources().getColor(selectedDescColorRes));
        } else {
            bottomLayout.setBackgroundResource(backgroundRes);
            iconView.setImageResource(iconRes);
            titleText.setTextColor(getResources().getColor(titleColorRes));
            descText.setTextColor(getResources().getColor(descColorRes));
        }
    }
}
