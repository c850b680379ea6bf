/*
 * Fills the home header from stored profile values and shows or hides a take-pill bar based on
 * Realm drug records. The constructor calls refresh once, and refresh can be called again to
 * re-read everything. Tapping the pill text stores today's date under "todayRemind" and hides the
 * bar. refresh compares that stored date with today, so the bar stays hidden for the rest of that
 * day. The listener and refresh share dateFormat, so the stored and compared strings use the same
 * pattern.
 */
package com.raldator.pocketmedical.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.ngx.vtojv.epsg.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 首页头部
 */
public class HomeHeaderView extends ConstraintLayout {

    /**
     * Uses day precision, so any time on the same calendar day formats to an equal string.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Obtained once when the view is constructed and queried by every refresh call.
     */
    public Realm database = Realm.getDefaultInstance();

    public TextView nicknameView;
    public ImageView avatarView;
    public TextView ageView;
    public TextView weightView;
    public TextView heightView;
    public RelativeLayout takePillsLayout;
    public TextView takePillView;
    public ConstraintLayout infoLayout;

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_home_header, this);
        nicknameView = findViewById(R.id.tv_nickname);
        avatarView = findViewById(R.id.iv_avatar);
        ageView = findViewById(R.id.tv_age);
        weightView = findViewById(R.id.tv_weight);
        heightView = findViewById(R.id.tv_height);
        takePillsLayout = findViewById(R.id.sl_takePills);
        takePillView = findViewById(R.id.tv_take_pill);
        infoLayout = findViewById(R.id.csl_info);
        refresh();
        takePillView.setOnClickListener(view -> {
            PreferenceUtil.put("todayRemind", dateFormat.format(new Date()));
            takePillsLayout.setVisibility(GONE);
        });
    }

    public void refresh() {
        String nickname = PreferenceUtil.getString("nickname", "");
        // With no nickname, the stored sex is used instead. If the result is exactly "男" or "女",
        // "士" is appended. For example, with no nickname and no sex the view shows "男士". A
        // nickname that equals one of those two values also gets the suffix.
        if (nickname.isEmpty()) nickname = PreferenceUtil.getString("sex", "男");
        if (nickname.equals("男") || nickname.equals("女")) nickname += "士";
        // Only the exact value "男", which is also the default, selects the boy artwork; any other
        // stored value selects the girl artwork.
        if (PreferenceUtil.getString("sex", "男").equals("男")) {
            infoLayout.setBackground(getResources().getDrawable(R.mipmap.background_header_boy));
        } else {
            infoLayout.setBackground(getResources().getDrawable(R.mipmap.background_header_girl));
        }
        if (PreferenceUtil.getString("avatar", "").isEmpty()) {
            int avatar = PreferenceUtil.getString("sex", "男").equals("男") ? R.mipmap.home_header_avatar_boy : R.mipmap.home_header_avatar_girl;
            avatarView.setImageBitmap(BitmapFactory.decodeResource(getResources(), avatar));
        } else {
            // When an avatar key is stored, the image comes from app.avatarBitmap, not from the
            // stored string.
            avatarView.setImageBitmap(app.avatarBitmap);
        }
        // Zero is the default for a missing key and is shown as "--". For example, age 0 shows
        // "--" and age 35 shows "35".
        String age = "" + PreferenceUtil.getInt("age", 0);
        if (age.equals("0")) age = "--";
        String weight = "" + PreferenceUtil.getInt("weight", 0);
        if (weight.equals("0")) weight = "--";
        String height = "" + PreferenceUtil.getInt("height", 0);
        if (height.equals("0")) height = "--";
        nicknameView.setText(nickname);
        ageView.setText(age);
        weightView.setText(weight);
        heightView.setText(height);
        // The bar is hidden first and then shown if any drug record has a reminder time other than
        // "未开启"; a single such record is enough.
        takePillsLayout.setVisibility(GONE);
        RealmResults<DataDB> all = DataDB.getAllDrugData(database);
        if (all.size() != 0) {
            for (DataDB data : all) {
                if (!data.getRaminfTime().equals("未开启")) {
                    takePillsLayout.setVisibility(VISIBLE);
                }
            }
        }
        // This check runs last, so a dismissal made today overrides the drug records.
        String todayRemind = PreferenceUtil.getString("todayRemind", "");
        if (todayRemind.equals(dateFormat.format(new Date()))) {
            takePillsLayout.setVisibility(GONE);
        }
    }

}
