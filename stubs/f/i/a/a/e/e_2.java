/* Stand-in for MPAndroidChart (not served): its axis value formatter. */
package f.i.a.a.e;

import f.i.a.a.c.a;

public interface e_2 {
    String a(float value, a axis);
}
