/* Stand-in for MPAndroidChart (not served): its LineDataSet, the entries of one line; the chart draws them in the set's colour and line width, the other settings have no effect. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class LineDataSet {

    public enum Mode {
        CUBIC_BEZIER
    }

    private List<Entry> values;
    private int color = Color.rgb(140, 234, 255);
    private float lineWidth = 1f;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
    }

    public List<Entry> getValues() {
        return values;
    }

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void a(List<Entry> values) {
        this.values = values;
    }

    public void a(YAxis.AxisDependency dependency) {
    }

    public void a(Mode mode) {
    }

    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }

    public void e(boolean enabled) {
    }

    public void g(int color) {
        this.color = color;
    }

    public void k(int color) {
    }

    public void c(float width) {
        lineWidth = width;
    }

    public void d(float radius) {
    }

    public void i(int alpha) {
    }

    public void j(int color) {
    }
}
