/* Stand-in for MPAndroidChart (not served): its OnChartValueSelectedListener, with the one method the app implements. */
package f.i.a.a.i;

import f.i.a.a.d.m_2;
import f.i.a.a.f.d_2;

public interface c_2 {
    void a(m_2 entry, d_2 highlight);
}
