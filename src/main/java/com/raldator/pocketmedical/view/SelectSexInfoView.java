package com.raldator.pocketmedical.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ngx.vtojv.epsg.R;

/**
 * One sex option (boy or girl) with its avatar and label; the selected one shows a check mark.
 */
public class SelectSexInfoView extends RelativeLayout {

    public ImageView avatarView;
    public TextView sexView;
    public TextView checkView;

    public SelectSexInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_select_sex_info, this);
        avatarView = findViewById(R.id.iv_sex_avatar);
        sexView = findViewById(R.id.tv_sex);
        checkView = findViewById(R.id.tv_sex_check);
        checkView.setVisibility(isSelected() ? View.VISIBLE : View.GONE);
    }

    /**
     * type 0 boy ("男"), 1 girl ("女"); a tap reports that text to the listener.
     */
    public void init(Activity activity, int type, OnSexSelectListener listener) {
        String sex = type == 0 ? "男" : "女";
        setBackground(activity.getDrawable(type == 0 ? R.drawable.corner_select_sex_boy : R.drawable.corner_select_sex_girl));
        avatarView.setImageResource(type == 0 ? R.mipmap.home_header_avatar_boy : R.mipmap.home_header_avatar_girl);
        sexView.setText(sex);
        // No fast-click check here: SelectSexInfoActivity.onSexSelected makes its own.
        setOnClickListener(v -> listener.onSexSelected(sex));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (checkView != null) {
            checkView.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnSexSelectListener {
        void onSexSelected(String sex);
    }
}
