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

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }

    public void c(boolean enabled) {
    }

    public void d(boolean enabled) {
    }

    public void e(boolean enabled) {
    }

    public void f(boolean enabled) {
    }

    public void g(boolean enabled) {
    }

    public void a(float size) {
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
    }

    public void e(float space) {
    }

    public void a(int color) {
    }

    public void c(int color) {
    }

    public void e(int color) {
    }

    public void a(Typeface typeface) {
    }

    public void a(float lineLength, float spaceLength, float phase) {
    }

    public void a(int count, boolean force) {
    }

    public void a(IAxisValueFormatter formatter) {
    }

    public void a(LimitLine line) {
    }

    public void A() {
    }
}
