/* Stand-in for MPAndroidChart (not served): its XAxis; the axis is not drawn, so its position has no effect. */
package com.github.mikephil.charting.components;

import f.i.a.a.c.a;

public class XAxis extends a {

    public enum XAxisPosition {
        BOTTOM
    }

    public void a(XAxisPosition position) {
    }
}
