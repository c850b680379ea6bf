/* Stand-in for MPAndroidChart (not served): its YAxis; the chart draws against the right axis range. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        RIGHT
    }
}
