/* Stand-in for MPAndroidChart (not served): its YAxis; the chart draws against the right axis range. */
package com.github.mikephil.charting.components;

import f.i.a.a.c.a;

public class YAxis extends a {

    public enum AxisDependency {
        RIGHT
    }
}
