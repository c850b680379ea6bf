/* Stand-in for MPAndroidChart (not served): its Legend; no legend is drawn, so its settings have no effect. */
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendForm {
        NONE
    }

    public void setForm(LegendForm form) {
    }

    public void setTextColor(int color) {
    }
}
