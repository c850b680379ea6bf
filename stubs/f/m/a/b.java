/* Stand-in for the TouchEffects library (not served): its TouchEffectsManager, which takes the app's feedback settings; no touch feedback is installed (see f.m.a.f.a), so they have no effect. */
package f.m.a;

import com.lky.toucheffectsmodule.types.TouchEffectsWholeType;

public class b {

    public static b b(TouchEffectsWholeType wholeType) {
        return new b();
    }

    public b a(String viewType) {
        return this;
    }

    public b a(TouchEffectsWholeType listWholeType) {
        return this;
    }
}
