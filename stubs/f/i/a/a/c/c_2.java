/* Stand-in for MPAndroidChart (not served): its Description; the text is kept only. */
package f.i.a.a.c;

public class c_2 {

    private String text = "";

    public void a(String text) {
        this.text = text;
    }
}
