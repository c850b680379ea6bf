/* Stand-in for MPAndroidChart (not served): its OnChartValueSelectedListener, with the one method the app implements. */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry entry, Highlight highlight);
}
