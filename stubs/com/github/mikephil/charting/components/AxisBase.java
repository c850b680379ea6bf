/* Stand-in for MPAndroidChart (not served): its AxisBase. The chart draws with the axis range; no axis, grid, label or limit line is drawn, so the other settings have no effect. */
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase {

    private boolean axisMaximumSet;
    private boolean axisMinimumSet;
    private float axisMaximum;
    private float axisMinimum;

    public boolean hasAxisMaximum() {
        return axisMaximumSet;
    }

    public boolean hasAxisMinimum() {
        return axisMinimumSet;
    }

    /**
     * An unset bound reads as 0 here, unlike MPAndroidChart, which returns the bound computed from
     * the data.
     */
    public float getAxisMaximum() {
        return axisMaximum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setEnabled(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setGranularityEnabled(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
    }

    public void setTextSize(float size) {
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
        axisMaximumSet = true;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
        axisMinimumSet = true;
    }

    public void setGranularity(float granularity) {
    }

    public void setSpaceMax(float space) {
    }

    public void setTextColor(int color) {
    }

    public void setAxisLineColor(int color) {
    }

    public void setGridColor(int color) {
    }

    public void setTypeface(Typeface typeface) {
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
    }

    public void addLimitLine(LimitLine line) {
    }

    public void removeAllLimitLines() {
    }
}
