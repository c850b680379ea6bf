package com.raldator.pocketmedical.eyesight.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public class MmTurnPX {

    /**
     * Pixels of a length in the given unit; millimetres go by the screen's horizontal density
     * (value * xdpi / 25.4).
     */
    public static float applyDimension(int unit, float value, DisplayMetrics metrics) {
        return TypedValue.applyDimension(unit, value, metrics);
    }
}
