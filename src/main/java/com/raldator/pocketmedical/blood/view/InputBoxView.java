/*
 * Numeric keypad view that inflates its own layout and routes every key tap to a single
 * OutListener. A digit key sends its digit as a string, and delete and confirm each call their own
 * method. Taps are ignored while no listener is set.
 */
package com.raldator.pocketmedical.blood.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ngx.vtojv.epsg.R;

/**
 * Numeric keypad of the blood pressure input dialog: keys 0-9, delete and confirm.
 */
public class InputBoxView extends LinearLayout {

    /**
     * The array position is the digit: key i sends String.valueOf(i), so reordering these ids
     * changes which digit each key sends.
     */
    public static final int[] NUMBER_KEYS = {R.id.tv_key_0, R.id.tv_key_1, R.id.tv_key_2, R.id.tv_key_3, R.id.tv_key_4,
            R.id.tv_key_5, R.id.tv_key_6, R.id.tv_key_7, R.id.tv_key_8, R.id.tv_key_9};

    public OutListener outListener;

    public InputBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_input_box, this);
        for (int i = 0; i < NUMBER_KEYS.length; i++) {
            // Computed once per key, outside the click handler, so each handler always sends its
            // own digit.
            String num = String.valueOf(i);
            findViewById(NUMBER_KEYS[i]).setOnClickListener(v -> {
                if (outListener != null) {
                    outListener.onClickNum(num);
                }
            });
        }
        findViewById(R.id.tv_key_delete).setOnClickListener(v -> {
            if (outListener != null) {
                outListener.onClickDelete();
            }
        });
        findViewById(R.id.tv_key_confirm).setOnClickListener(v -> {
            if (outListener != null) {
                outListener.onClickConfirm();
            }
        });
    }

    /**
     * The handlers read this field at tap time, so a listener can be swapped or cleared at any
     * point after construction.
     */
    public void setOutListener(OutListener outListener) {
        this.outListener = outListener;
    }

    public interface OutListener {
        void onClickConfirm();

        void onClickDelete();

        void onClickNum(String num);
    }
}
