/*
 * Fills the kind wheel in the bottom sheet that DrugAddActivity opens and attaches its selection
 * listener; the chosen kind goes straight into the activity's selectedKind field.
 */
package com.raldator.pocketmedical;

import android.graphics.Typeface;

import com.itheima.wheelpicker.WheelPicker;
import com.ngx.vtojv.epsg.R;

import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class KindPickerBinder implements LayerManager.IDataBinder {

    public final DrugAddActivity activity;
    /**
     * The same list created in showKindPicker; bind adds five entries to it.
     */
    public final List kinds;

    public KindPickerBinder(DrugAddActivity activity, List list) {
        this.activity = activity;
        this.kinds = list;
    }

    @Override
    public void bind(AnyLayer dialog) {
        kinds.add("口服");
        kinds.add("注射");
        kinds.add("吸入");
        kinds.add("喷雾器");
        kinds.add("补充品");
        // Matches wheel position 0, so confirming without scrolling picks the first kind.
        activity.selectedKind = (String) kinds.get(0);
        WheelPicker wheel = dialog.getView(R.id.whellpicker);
        wheel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));// 设置文字字体类型
        wheel.setData(kinds);
        wheel.setSelectedItemPosition(0);
        wheel.setOnItemSelectedListener(new KindPickerListener(this));
    }
}
