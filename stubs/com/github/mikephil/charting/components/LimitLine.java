/* Stand-in for MPAndroidChart (not served): its LimitLine; limit lines are not drawn, so its settings have no effect. */
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class LimitLine {

    public enum LimitLabelPosition {
        RIGHT_TOP, RIGHT_BOTTOM
    }

    public LimitLine(float limit, String label) {
    }

    public void b(float width) {
    }

    public void a(float size) {
    }

    public void b(int color) {
    }

    public void a(int color) {
    }

    public void a(Typeface typeface) {
    }

    public void a(float lineLength, float spaceLength, float phase) {
    }

    public void a(LimitLabelPosition position) {
    }
}
