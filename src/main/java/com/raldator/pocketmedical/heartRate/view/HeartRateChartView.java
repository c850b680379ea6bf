/*
 * Parses a record's beats, stored as a JSON list of integers, and draws them left to right as one
 * line. showHeartRateChart replaces the list and requests a redraw, and onDraw maps each beat to a
 * point inside the padding.
 */
package com.raldator.pocketmedical.heartRate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.raldator.pocketmedical.util.DataDB;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draws the beats of one heart-rate record as a polyline, scaled between their lowest and highest
 * value.
 */
public class HeartRateChartView extends View {
    public List<Integer> beats = new ArrayList<>();
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HeartRateChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#FF878C"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void showHeartRateChart(Context context, DataDB data) {
        List<Integer> list = new Gson().fromJson(data.getBeats(), new TypeToken<List<Integer>>() {
        }.getType());
        // A null parse result becomes an empty list, so onDraw never sees null.
        beats = list == null ? new ArrayList<>() : list;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One point cannot make a line, and requiring two keeps the divisor size - 1 above zero.
        if (beats.size() < 2) {
            return;
        }
        // Inset by the stroke width so the line is not clipped at the view's edges.
        float pad = linePaint.getStrokeWidth();
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * pad;
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - 2 * pad;
        int min = Collections.min(beats);
        // At least 1 so that equal beats do not divide by zero; they then all lie on the bottom
        // edge.
        int range = Math.max(1, Collections.max(beats) - min);
        Path path = new Path();
        for (int i = 0; i < beats.size(); i++) {
            float x = getPaddingLeft() + pad + width * i / (beats.size() - 1);
            // Example with [60, 80, 70]: min is 60 and range is 20, so the points sit at x 0, half
            // and full width, and at y bottom, top and middle.
            float y = getPaddingTop() + pad + height * (1 - (beats.get(i) - min) / (float) range);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);
    }
}
