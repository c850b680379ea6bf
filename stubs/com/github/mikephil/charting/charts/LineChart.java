/* Stand-in for MPAndroidChart (not served): its LineChart, a View that keeps the LineData it is given and draws each data set as a plain polyline; it takes no touch input (no drag, zoom or value selection), so those settings have no effect. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    /**
     * Empty by default, so an empty chart shows no text, unlike MPAndroidChart, whose default is
     * "No chart data available.".
     */
    private String noDataText = "";
    private float visibleXRangeMaximum;
    private float viewX;
    private float extraLeft;
    private float extraTop;
    private float extraRight;
    private float extraBottom;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /**
     * Ignored here, so no description is drawn, unlike MPAndroidChart, which draws the description
     * text at the bottom right.
     */
    public void setDescription(Description description) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /** The offsets are in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    /** x becomes the left edge of the visible x range. */
    public void moveViewToX(float x) {
        viewX = x;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /** The entries are read again on the next draw. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        if (data == null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12 * density);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        float maxX = 0f;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            for (Entry entry : data.getDataSetByIndex(i).getValues()) {
                minY = Math.min(minY, entry.getY());
                maxY = Math.max(maxY, entry.getY());
                maxX = Math.max(maxX, entry.getX());
            }
        }
        if (axisRight.hasAxisMinimum()) {
            minY = axisRight.getAxisMinimum();
        }
        if (axisRight.hasAxisMaximum()) {
            maxY = axisRight.getAxisMaximum();
        }
        float rangeX = visibleXRangeMaximum > 0f ? visibleXRangeMaximum : maxX - viewX;
        float rangeY = maxY - minY;
        float left = getPaddingLeft() + extraLeft * density;
        float top = getPaddingTop() + extraTop * density;
        float width = getWidth() - getPaddingRight() - extraRight * density - left;
        float height = getHeight() - getPaddingBottom() - extraBottom * density - top;
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            Path path = new Path();
            boolean first = true;
            for (Entry entry : set.getValues()) {
                // x is scaled by the visible range from viewX, and y by the data range or the
                // right axis's set bounds. Left-axis bounds never change the drawing, unlike
                // MPAndroidChart, where each set follows its own axis.
                float px = left + (rangeX > 0f ? (entry.getX() - viewX) / rangeX * width : width / 2f);
                float py = top + height - (rangeY > 0f ? (entry.getY() - minY) / rangeY * height : height / 2f);
                if (first) {
                    path.moveTo(px, py);
                    first = false;
                } else {
                    path.lineTo(px, py);
                }
            }
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
        }
    }
}
