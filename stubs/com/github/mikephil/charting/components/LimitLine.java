/* Stand-in for MPAndroidChart (not served): its LimitLine; settings are kept only. */
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class LimitLine {

    public enum LimitLabelPosition {
        RIGHT_TOP, RIGHT_BOTTOM
    }

    private final float limit;
    private final String label;
    private float lineWidth = 2f;
    private float textSize = 10f;
    private int lineColor;
    private int textColor;
    private float dashLength;
    private float dashSpace;
    private float dashPhase;
    private Typeface typeface;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void b(float width) {
        lineWidth = width;
    }

    public void a(float size) {
        textSize = size;
    }

    public void b(int color) {
        lineColor = color;
    }

    public void a(int color) {
        textColor = color;
    }

    public void a(Typeface typeface) {
        this.typeface = typeface;
    }

    public void a(float lineLength, float spaceLength, float phase) {
        dashLength = lineLength;
        dashSpace = spaceLength;
        dashPhase = phase;
    }

    public void a(LimitLabelPosition position) {
        labelPosition = position;
    }
}
