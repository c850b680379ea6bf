/*
 * Fills a ScrollPickerView with the strings "0" up to count-1, so the index the picker reports is
 * the chosen number. It also picks a text colour pair by type. The picker's scrolling and
 * selection logic is inherited unchanged.
 */
package com.raldator.pocketmedical.view;

import android.content.Context;
import android.util.AttributeSet;

import com.raldator.pocketmedical.util.ScrollPickerView;
import com.ngx.vtojv.epsg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Number picker of SelectHealthInfoView: item i is the value i, so position and value agree.
 */
public class SelectHealthPickerView extends ScrollPickerView {

    public SelectHealthPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * count values 0..count-1, coloured for type 0 age, 1 weight, 2 height.
     */
    public void initItems(int count, int type) {
        // count 0 or less gives an empty list. setData then leaves the selection at 0 and onDraw
        // draws nothing.
        List<String> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            values.add(String.valueOf(i));
        }
        int color;
        int selectedColor;
        // Any type other than 1 or 2 gets the default palette, the same as type 0.
        switch (type) {
            case 1:
                color = R.color.color_ff8300_60;
                selectedColor = R.color.color_ff8300_100;
                break;
            case 2:
                color = R.color.color_4174f9_60;
                selectedColor = R.color.color_4174f9_100;
                break;
            default:
                color = R.color.color_01be5c_60;
                selectedColor = R.color.color_01be5c_100;
                break;
        }
        // getColor turns the resource ids into colour values. The _60 entry colours unselected
        // items and the _100 entry colours the selected one.
        setColor(getResources().getColor(color), getResources().getColor(selectedColor));
        setData(values);
    }
}
