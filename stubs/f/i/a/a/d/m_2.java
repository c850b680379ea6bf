/* Stand-in for MPAndroidChart (not served): its Entry, one chart point. */
package f.i.a.a.d;

public class m_2 {

    private final float x;
    private final float y;

    public m_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
