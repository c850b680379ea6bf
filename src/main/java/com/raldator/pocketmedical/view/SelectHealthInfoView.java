/*
 * Card for picking one body measure (age, weight or height), chosen by an integer attribute. The
 * constructor inflates the layout and reads the type. It then styles the card and initialises the
 * picker through applyType, and finally attaches a listener that copies the scrolled position into
 * the value text. setInfo changes type and value at runtime. getInfo reads back the picker's
 * selected position, which is the number the card displays.
 */
package com.raldator.pocketmedical.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.pocketmedical.util.ScrollPickerView;
import com.ngx.vtojv.epsg.R;

import app.common.StyleableIds;

public class SelectHealthInfoView extends ConstraintLayout {

    /**
     * Selects the styling, item count and default value in applyType. Values other than 0-2 match
     * no case, so initItems is never called.
     */
    public int type = 0;
    public ConstraintLayout backgroundLayout;
    public TextView titleView;
    public TextView valueView;
    public TextView unitView;
    public SelectHealthPickerView picker;
    public ImageView selectIcon;

    public SelectHealthInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_select_health, this);
        backgroundLayout = findViewById(R.id.cl_backgroud);
        titleView = findViewById(R.id.tv_title);
        valueView = findViewById(R.id.tv_num);
        unitView = findViewById(R.id.tv_unit);
        picker = findViewById(R.id.sp_view);
        selectIcon = findViewById(R.id.iv_select);
        // The type has to be read before applyType, or the card would always be styled as age.
        readAttributes(context, attrs);
        applyType();
        picker.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView spv, int position) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onScrollSelect(int position) {
                // The position is shown as the value itself, so position n displays n.
                valueView.setText("" + position);
            }
        });
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.SelectHealthInfoView);
        // Reads the first entry of StyleableIds.SelectHealthInfoView; a missing attribute gives
        // type 0.
        type = ta.getInteger(0, 0);
        ta.recycle();
    }

    // Type 0 is age, 1 is weight, 2 is height.
    public final void applyType() {
        switch (type) {
            case 0:
                selectIcon.setBackgroundResource(R.drawable.corner_select_health_picker_center_age);
                backgroundLayout.setBackgroundResource(R.drawable.background_select_health_age);
                titleView.setText(R.string.age);
                titleView.setTextColor(getResources().getColor(R.color.color_01be5c_100));
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_age, 0, 0, 0);
                unitView.setText(R.string.unit_age);
                unitView.setTextColor(getResources().getColor(R.color.color_01be5c_60));
                // The item count passed here differs per type (121, 501, 251), and the type is
                // also passed so the picker can tell the cases apart.
                picker.initItems(121, type);
                picker.setSelectedPosition(24);
                // Set to the same number as the selected position, so the card shows the default
                // before the first scroll.
                valueView.setText("24");
                valueView.setTextColor(getResources().getColor(R.color.color_01be5c_100));
                break;

            case 1:
                selectIcon.setBackgroundResource(R.drawable.corner_select_health_picker_center_weight);
                backgroundLayout.setBackgroundResource(R.drawable.background_select_health_weight);
                titleView.setText(R.string.weight);
                titleView.setTextColor(getResources().getColor(R.color.color_ff8300_100));
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_weight, 0, 0, 0);
                unitView.setText(R.string.unit_weight);
                unitView.setTextColor(getResources().getColor(R.color.color_ff8300_60));
                picker.initItems(501, type);
                picker.setSelectedPosition(60);
                valueView.setText("60");
                valueView.setTextColor(getResources().getColor(R.color.color_ff8300_100));
                break;

            case 2:
                selectIcon.setBackgroundResource(R.drawable.corner_select_health_picker_center_height);
                backgroundLayout.setBackgroundResource(R.drawable.background_select_health_height);
                titleView.setText(R.string.height);
                titleView.setTextColor(getResources().getColor(R.color.color_4174f9_100));
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_height, 0, 0, 0);
                unitView.setText(R.string.unit_height);
                unitView.setTextColor(getResources().getColor(R.color.color_4174f9_60));
                picker.initItems(251, type);
                picker.setSelectedPosition(165);
                valueView.setText("165");
                valueView.setTextColor(getResources().getColor(R.color.color_4174f9_100));
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    public void setInfo(int type, int value) {
        // Reapplying the type resets the picker to that type's default, and the next line then
        // replaces it. For example, setInfo(2, 180) goes through 165 before settling on 180.
        this.type = type;
        applyType();
        picker.setSelectedPosition(value);
        // Updated directly because the display here does not depend on the scroll listener firing.
        valueView.setText("" + value);
    }

    public int getInfo() {
        // The result is the raw picker position, which this view also displays as the value.
        return picker.getSelectedPosition();
    }
}
