/*
 * Card view that inflates view_home_item into itself and keeps its icon and title views.
 * setItemType sets the background, icon and title together for one of four test kinds. Because
 * each case sets all three, calling it again fully replaces the previous look.
 */
package com.raldator.pocketmedical.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ngx.vtojv.epsg.R;

/**
 * A test card of the home tab. HomeFragment sets its click listener and opens the test.
 */
public class ViewHomeItem extends RelativeLayout {

    public ImageView iconView;
    public TextView titleView;

    public ViewHomeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this view as root, so the layout's children become this RelativeLayout's
        // children. The findViewById lookups below depend on that.
        LayoutInflater.from(context).inflate(R.layout.view_home_item, this);
        iconView = findViewById(R.id.iv_home_item_icon);
        titleView = findViewById(R.id.tv_home_item_title);
    }

    /**
     * type 0 heart rate, 1 colour blindness, 2 eyesight, 3 blood pressure.
     */
    public void setItemType(Activity activity, int type) {
        // Any type outside 0..2, including negative values, gets the blood pressure card.
        switch (type) {
            case 0:
                // getDrawable on the activity resolves the drawable against the activity's theme.
                setBackground(activity.getDrawable(R.drawable.background_home_item_heart));
                iconView.setImageResource(R.mipmap.home_banner_heartrate_icon);
                titleView.setText(R.string.home_banner_heartRate_title);
                break;
            case 1:
                setBackground(activity.getDrawable(R.drawable.background_home_item_color));
                iconView.setImageResource(R.mipmap.home_banner_colorblind_icon);
                titleView.setText(R.string.home_banner_colorblind_title);
                break;
            case 2:
                setBackground(activity.getDrawable(R.drawable.background_home_item_eye));
                iconView.setImageResource(R.mipmap.home_banner_eyesight_icon);
                titleView.setText(R.string.home_banner_eyesight_title);
                break;
            default:
                setBackground(activity.getDrawable(R.drawable.background_home_item_blood));
                iconView.setImageResource(R.mipmap.home_banner_blood_icon);
                titleView.setText(R.string.home_banner_blood_title);
                break;
        }
    }
}
