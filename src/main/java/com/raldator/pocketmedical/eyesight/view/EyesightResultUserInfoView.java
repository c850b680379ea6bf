/*
 * Header card filled from a user record with the nickname, avatar, age, weight and height. The
 * background and the default avatar are chosen by the record's sex value, and empty or zero fields
 * get fallback text or images.
 */
package com.raldator.pocketmedical.eyesight.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.util.DataDB;
import com.ngx.vtojv.epsg.R;

public class EyesightResultUserInfoView extends ConstraintLayout {
    public TextView nicknameView;
    public ImageView avatarView;
    public TextView ageView;
    public TextView weightView;
    public TextView heightView;

    public ConstraintLayout backgroundLayout;
    public EyesightResultUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_eyesight_header,this);
        nicknameView = findViewById(R.id.tv_nickname);
        avatarView = findViewById(R.id.iv_avatar);
        ageView = findViewById(R.id.tv_age);
        weightView = findViewById(R.id.tv_weight);
        heightView = findViewById(R.id.tv_height);
        backgroundLayout = findViewById(R.id.csl_item_main);
    }

    public void showUserInfo(Context context, DataDB userInfo){
        String nickname = userInfo.getNickname();
        int resId;
        // An empty nickname becomes the sex value followed by 士, so 男 gives 男士.
        if (nickname.isEmpty()){
           nickname =  userInfo.getSex()+"士";
        }

        // Only the exact value 男 picks the boy background and default avatar. Any other value,
        // including an empty one, picks the girl versions.
        if (userInfo.getSex().equals("男")){
            backgroundLayout.setBackground(context.getResources().getDrawable(R.mipmap.background_header_boy));
        }else {
            backgroundLayout.setBackground(context.getResources().getDrawable(R.mipmap.background_header_girl));
        }

        // With no avatar path, the bundled image is decoded. Otherwise the view shows whatever the
        // shared app.avatarBitmap holds at call time.
        if (userInfo.getAvatar().isEmpty()){
            if (userInfo.getSex().equals("男")){
                resId= R.mipmap.home_header_avatar_boy;
            }else {
                resId= R.mipmap.home_header_avatar_girl;
            }
            Bitmap bitmap= BitmapFactory.decodeResource(getResources(),resId);
            avatarView.setImageBitmap(bitmap);
        }else {
            avatarView.setImageBitmap(app.avatarBitmap);
        }

        // Each number is compared as text, so only a value whose string form is exactly "0" is
        // replaced by "--".
        String age = userInfo.getAge()+"";
        if (age.equals("0")){
            age="--";
        }

        String weight = userInfo.getWeight()+"";
        if (weight.equals("0")){
            weight="--";
        }

        String height = userInfo.getHeight()+"";
        if (height.equals("0")){
            height="--";
        }


        nicknameView.setText(nickname);
        ageView.setText(age);
        weightView.setText(weight);
        heightView.setText(height);
    }
}
