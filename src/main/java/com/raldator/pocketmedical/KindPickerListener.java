/*
 * Listens to the kind wheel: each change copies the entry at the new index into the activity's
 * selectedKind and vibrates for 10 ms.
 */
package com.raldator.pocketmedical;

import com.itheima.wheelpicker.WheelPicker;

public class KindPickerListener implements WheelPicker.OnItemSelectedListener {
    public final KindPickerBinder binder;

    public KindPickerListener(KindPickerBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onItemSelected(WheelPicker wheelpicker, Object data, int index) {
        binder.activity.selectedKind = (String) binder.kinds.get(index);
        binder.activity.vibrator.vibrate(10);
    }
}
