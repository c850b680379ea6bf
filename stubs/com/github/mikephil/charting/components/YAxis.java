/* Stand-in for MPAndroidChart (not served): its YAxis; the chart draws against the right axis range, and no zero line is drawn. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        RIGHT
    }

    public void setDrawZeroLine(boolean enabled) {
    }
}
