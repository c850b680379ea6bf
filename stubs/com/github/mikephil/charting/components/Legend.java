/* Stand-in for MPAndroidChart (not served): its Legend; settings are kept only (no legend is drawn). */
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendForm {
        NONE
    }

    private LegendForm form;
    private int textColor;

    public void a(LegendForm form) {
        this.form = form;
    }

    public void a(int color) {
        textColor = color;
    }
}
