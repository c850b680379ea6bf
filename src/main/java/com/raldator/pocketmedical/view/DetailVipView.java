/*
 * Restyles the bottom area of a fixed inflated layout from one integer attribute that is read at
 * construction. The constructor looks up the three child views, reads the style value and then
 * applies it once. The child lookups must come before applyStyle, because applyStyle writes to
 * those views. A value outside 0-10 matches no case, so the layout stays as inflated.
 */
package com.raldator.pocketmedical.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ngx.vtojv.epsg.R;

import app.common.StyleableIds;

public class DetailVipView extends ConstraintLayout {

    /**
     * Written only by readAttributes. Changing it later has no visible effect until applyStyle is
     * called again.
     */
    public int style = 0;
    public ConstraintLayout bottomLayout;
    public TextView titleView;
    public TextView descView;

    public DetailVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root attaches the layout's children directly to it,
        // which is what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_detail_vip, this);
        bottomLayout = findViewById(R.id.cl_bottom);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        // Attributes must be read before applyStyle runs; otherwise the field would still hold 0
        // and the first colour-blind page would always be shown.
        readAttributes(context, attrs);
        applyStyle();
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Index 0 in getInteger is the first entry of StyleableIds.DetailVipView, not an attribute
        // id. When the attribute is absent the default is 0, which gives the first colour-blind
        // page.
        final TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.DetailVipView);
        style = ta.getInteger(0, 0);
        // The TypedArray goes back to the framework pool here and must not be read after this
        // call.
        ta.recycle();
    }

    // Styles 0-4 are the color blind pages, 5-10 only set a heart rate background.
    public final void applyStyle() {
        // In each colour-blind case the title takes the full colour and the description takes the
        // 60 variant of the same colour family. Styles 5-10 change only the background, so the
        // title and description keep their inflated text and colours. For example, style 7 sets
        // only the heart_rate_vip_third background.
        switch (style) {
            case 0:
                bottomLayout.setBackgroundResource(R.mipmap.color_blind_vip_first);
                titleView.setText(getResources().getString(R.string.color_blind_vip_first_title));
                descView.setText(getResources().getString(R.string.color_blind_vip_first_desc));
                titleView.setTextColor(getResources().getColor(R.color.color_00c274_100));
                descView.setTextColor(getResources().getColor(R.color.color_00c274_60));
                break;
            case 1:
                bottomLayout.setBackgroundResource(R.mipmap.color_blind_vip_second);
                titleView.setText(getResources().getString(R.string.color_blind_vip_second_title));
                descView.setText(getResources().getString(R.string.color_blind_vip_second_desc));
                titleView.setTextColor(getResources().getColor(R.color.color_ff770e_100));
                descView.setTextColor(getResources().getColor(R.color.color_ff770e_60));
                break;
            case 2:
                bottomLayout.setBackgroundResource(R.mipmap.color_blind_vip_third);
                titleView.setText(getResources().getString(R.string.color_blind_vip_third_title));
                descView.setText(getResources().getString(R.string.color_blind_vip_third_desc));
                titleView.setTextColor(getResources().getColor(R.color.color_ff3838_100));
                descView.setTextColor(getResources().getColor(R.color.color_ff3838_60));
                break;
            case 3:
                bottomLayout.setBackgroundResource(R.mipmap.color_blind_vip_four);
                titleView.setText(getResources().getString(R.string.color_blind_vip_four_title));
                descView.setText(getResources().getString(R.string.color_blind_vip_four_desc));
                titleView.setTextColor(getResources().getColor(R.color.color_4174f9_100));
                descView.setTextColor(getResources().getColor(R.color.color_4174f9_60));
                break;
            case 4:
                bottomLayout.setBackgroundResource(R.mipmap.color_blind_vip_five);
                titleView.setText(getResources().getString(R.string.color_blind_vip_five_title));
                descView.setText(getResources().getString(R.string.color_blind_vip_five_desc));
                // Style 4 reuses the orange colour pair from style 1 with its own background and
                // strings.
                titleView.setTextColor(getResources().getColor(R.color.color_ff770e_100));
                descView.setTextColor(getResources().getColor(R.color.color_ff770e_60));
                break;
            case 5:
                bottomLayout.setBackgroundResource(R.mipmap.heart_rate_vip_first);
                break;
            case 6:
                bottomLayout.setBackgroundResource(R.mipmap.heart_rate_vip_second);
                break;
            case 7:
                bottomLayout.setBackgroundResource(R.mipmap.heart_rate_vip_third);
                break;
            case 8:
                bottomLayout.setBackgroundResource(R.mipmap.heart_rate_vip_four);
                break;
            case 9:
                bottomLayout.setBackgroundResource(R.mipmap.heart_rate_vip_five);
                break;
            case 10:
                bottomLayout.setBackgroundResource(R.mipmap.heart_rate_vip_six);
                break;
        }
    }
}
