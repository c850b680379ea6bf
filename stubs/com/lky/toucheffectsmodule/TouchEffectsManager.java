/* Stand-in for the TouchEffects library (not served): its TouchEffectsManager, which takes the app's feedback settings; no touch feedback is installed (see TouchEffectsFactory), so they have no effect. */
package com.lky.toucheffectsmodule;

import com.lky.toucheffectsmodule.types.TouchEffectsWholeType;

public class TouchEffectsManager {

    public static TouchEffectsManager b(TouchEffectsWholeType wholeType) {
        return new TouchEffectsManager();
    }

    public TouchEffectsManager a(String viewType) {
        return this;
    }

    public TouchEffectsManager a(TouchEffectsWholeType listWholeType) {
        return this;
    }
}
