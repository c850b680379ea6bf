/* Stand-in for MPAndroidChart (not served): its XAxis; the axis is not drawn, so its position has no effect. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }
}
