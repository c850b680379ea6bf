/* Stand-in for MPAndroidChart (not served): its LineDataSet, the entries of one line; the chart draws them in the set's colour and line width, other settings are kept only. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

import f.i.a.a.d.m_2;

public class LineDataSet {

    public enum Mode {
        CUBIC_BEZIER
    }

    private List<m_2> values;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private float lineWidth = 1f;
    private int circleColor;
    private float circleRadius;
    private int fillColor;
    private int fillAlpha;
    private boolean drawValues = true;
    private boolean drawCircleHole = true;
    private boolean drawCircles = true;
    private YAxis.AxisDependency axisDependency;
    private Mode mode;

    public LineDataSet(List<m_2> values, String label) {
        this.values = values;
        this.label = label;
    }

    public List<m_2> getValues() {
        return values;
    }

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void a(List<m_2> values) {
        this.values = values;
    }

    public void a(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public void a(Mode mode) {
        this.mode = mode;
    }

    public void a(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void b(boolean enabled) {
        drawValues = enabled;
    }

    public void e(boolean enabled) {
        drawCircles = enabled;
    }

    public void g(int color) {
        this.color = color;
    }

    public void k(int color) {
        circleColor = color;
    }

    public void c(float width) {
        lineWidth = width;
    }

    public void d(float radius) {
        circleRadius = radius;
    }

    public void i(int alpha) {
        fillAlpha = alpha;
    }

    public void j(int color) {
        fillColor = color;
    }
}
