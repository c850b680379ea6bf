/* Stand-in for MPAndroidChart (not served): its Highlight, the selected point's place. */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
