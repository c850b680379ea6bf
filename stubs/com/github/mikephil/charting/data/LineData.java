/* Stand-in for MPAndroidChart (not served): its LineData, the line data sets a chart shows. */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public int c() {
        return dataSets.size();
    }

    public LineDataSet a(int index) {
        return dataSets.get(index);
    }

    /** notifyDataChanged(): the chart reads the sets' entries when it draws, so nothing is cached. */
    public void k() {
    }

    /** Values are not drawn as text, so their colour and size have no effect. */
    public void b(int color) {
    }

    public void a(float size) {
    }
}
