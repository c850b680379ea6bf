/*
 * Row view that inflates item_eyesight_number and shows one score with its correct and wrong
 * counts. It is built in code, since its constructor takes only a Context, and
 * EyesightTestResultDetail adds one row per test entry.
 */
package com.raldator.pocketmedical.eyesight.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ngx.vtojv.epsg.R;

public class EyesightResultNumberItem extends RelativeLayout {
    public TextView eyesightNumber;
    public TextView rightNumber;
    public TextView errorNumber;

    public EyesightResultNumberItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_eyesight_number, this);
        eyesightNumber = findViewById(R.id.tv_eyesight_number);
        rightNumber = findViewById(R.id.tv_right_number);
        errorNumber = findViewById(R.id.tv_error_number);
    }

    /**
     * The second and third texts get the prefixes 正确： (correct) and 错误： (wrong). The first is
     * shown as given.
     */
    public void setNumbers(String eyesightNumberString, String rightNumberString, String errorNumberString) {
        eyesightNumber.setText(eyesightNumberString+"");
        rightNumber.setText("正确："+rightNumberString);
        errorNumber.setText("错误："+errorNumberString);
    }
}
