/* Stand-in for MPAndroidChart (not served): its Highlight, the selected point's place. */
package f.i.a.a.f;

public class d_2 {
}
