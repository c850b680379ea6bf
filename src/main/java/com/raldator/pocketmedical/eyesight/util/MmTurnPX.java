package com.raldator.pocketmedical.eyesight.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public class MmTurnPX {

    /**
     * Pixels of a length: millimetres by the screen's horizontal density (value * xdpi / 25.4),
     * other units as TypedValue does.
     */
    public static float applyDimension(int unit, float value, DisplayMetrics metrics) {
        if (unit == TypedValue.COMPLEX_UNIT_MM) {
            return value * metrics.xdpi / 25.4f;
        }
        return TypedValue.applyDimension(unit, value, metrics);
    }
}
