/*
 * Compound view that inflates the color blindness result layout and fills its four text views from
 * the record stored in the default Realm. The constructor calls refreshData once, and callers can
 * call it again after a new record is saved to update the texts in place.
 */
package com.raldator.pocketmedical.colorBlind.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.pocketmedical.util.DataDB;
import com.ngx.vtojv.epsg.R;

import io.realm.Realm;

import java.text.SimpleDateFormat;

public class ColorBlindTestResultView extends ConstraintLayout {
    public TextView dateText;
    public TextView resultText;
    public TextView rightNumberText;
    public TextView errorNumberText;

    public ColorBlindTestResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_color_blind_test_result, this);
        dateText = findViewById(R.id.tv_date);
        resultText = findViewById(R.id.tv_result);
        rightNumberText = findViewById(R.id.tv_right_number);
        errorNumberText = findViewById(R.id.tv_error_number);
        refreshData();
    }

    @SuppressLint("SimpleDateFormat")
    public void refreshData() {
        // When isHave reports nothing for key 1, the method returns before getColorBlindData, and
        // the texts keep whatever the inflated layout holds.
        if (!DataDB.isHave(Realm.getDefaultInstance(), 1)) {
            return;
        }
        DataDB data = DataDB.getColorBlindData(Realm.getDefaultInstance());
        // The pattern gives year, month and day with Chinese unit characters, followed by a
        // 24-hour time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        dateText.setText(format.format(data.getCreate_date()));
        resultText.setText(data.getColorBlindResult());
        // Both counts are inserted into string resources as format arguments, so the wording
        // around each number lives in the resources.
        rightNumberText.setText(getResources().getString(R.string.color_blind_right_num, data.getColorBlindCorrectNum()));
        errorNumberText.setText(getResources().getString(R.string.color_blind_error_num, data.getColorBlindErrorNum()));
    }
}
