/* Stand-in for MPAndroidChart (not served): its LineData, the line data sets a chart shows. */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** The chart reads the sets' entries when it draws, so nothing is cached. */
    public void notifyDataChanged() {
    }

    /** Values are not drawn as text, so their colour and size have no effect. */
    public void setValueTextColor(int color) {
    }

    public void setValueTextSize(float size) {
    }
}
