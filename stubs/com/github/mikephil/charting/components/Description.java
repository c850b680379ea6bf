/* Stand-in for MPAndroidChart (not served): its Description; no description is drawn, so the text has no effect. */
package com.github.mikephil.charting.components;

public class Description {

    public void setText(String text) {
    }
}
