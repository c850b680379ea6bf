/* Stand-in for MPAndroidChart (not served): its AxisBase. The chart draws with the axis range; the other settings are kept only. */
package f.i.a.a.c;

import android.graphics.Typeface;

import com.github.mikephil.charting.components.LimitLine;

import java.util.ArrayList;
import java.util.List;

import f.i.a.a.e.e_2;

public class a {

    private final List<LimitLine> limitLines = new ArrayList<>();
    private boolean enabled = true;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private boolean drawLimitLinesBehindData;
    private boolean drawZeroLine;
    private boolean granularityEnabled;
    private boolean axisMaximumSet;
    private boolean axisMinimumSet;
    private float axisMaximum;
    private float axisMinimum;
    private float textSize = 10f;
    private float granularity = 1f;
    private float spaceMax;
    private float gridDashLength;
    private float gridDashSpace;
    private float gridDashPhase;
    private int textColor;
    private int gridColor;
    private int axisLineColor;
    private int labelCount = 6;
    private boolean forceLabels;
    private Typeface typeface;
    private e_2 valueFormatter;

    public boolean hasAxisMaximum() {
        return axisMaximumSet;
    }

    public boolean hasAxisMinimum() {
        return axisMinimumSet;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    public void b(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void c(boolean enabled) {
        drawGridLines = enabled;
    }

    public void d(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void e(boolean enabled) {
        drawLimitLinesBehindData = enabled;
    }

    public void f(boolean enabled) {
        drawLabels = enabled;
    }

    public void g(boolean enabled) {
        drawZeroLine = enabled;
    }

    public void a(float size) {
        textSize = size;
    }

    public void b(float max) {
        axisMaximum = max;
        axisMaximumSet = true;
    }

    public void c(float min) {
        axisMinimum = min;
        axisMinimumSet = true;
    }

    public void d(float granularity) {
        this.granularity = granularity;
    }

    public void e(float space) {
        spaceMax = space;
    }

    public void a(int color) {
        textColor = color;
    }

    public void c(int color) {
        axisLineColor = color;
    }

    public void e(int color) {
        gridColor = color;
    }

    public void a(Typeface typeface) {
        this.typeface = typeface;
    }

    public void a(float lineLength, float spaceLength, float phase) {
        gridDashLength = lineLength;
        gridDashSpace = spaceLength;
        gridDashPhase = phase;
    }

    public void a(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void a(e_2 formatter) {
        valueFormatter = formatter;
    }

    public void a(LimitLine line) {
        limitLines.add(line);
    }

    public void A() {
        limitLines.clear();
    }
}
