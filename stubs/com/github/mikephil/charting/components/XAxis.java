/* Stand-in for MPAndroidChart (not served): its XAxis; settings are kept only. */
package com.github.mikephil.charting.components;

import f.i.a.a.c.a;

public class XAxis extends a {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position;

    public void a(XAxisPosition position) {
        this.position = position;
    }
}
