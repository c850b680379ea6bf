/* Stand-in for MPAndroidChart (not served): its Description; no description is drawn, so the text has no effect. */
package f.i.a.a.c;

public class c_2 {

    public void a(String text) {
    }
}
