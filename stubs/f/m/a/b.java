/* Stand-in for the TouchEffects library (not served): its TouchEffectsManager; keeps the feedback settings the app chooses. */
package f.m.a;

import com.lky.toucheffectsmodule.types.TouchEffectsWholeType;

import java.util.ArrayList;
import java.util.List;

public class b {

    private static b instance;

    private final TouchEffectsWholeType wholeType;
    private final List<String> viewTypes = new ArrayList<>();
    private TouchEffectsWholeType listWholeType;

    private b(TouchEffectsWholeType wholeType) {
        this.wholeType = wholeType;
    }

    public static b b(TouchEffectsWholeType wholeType) {
        instance = new b(wholeType);
        return instance;
    }

    public b a(String viewType) {
        viewTypes.add(viewType);
        return this;
    }

    public b a(TouchEffectsWholeType listWholeType) {
        this.listWholeType = listWholeType;
        return this;
    }
}
