/* Stand-in for the TouchEffects library (not served): its TouchEffectsManager, which takes the app's feedback settings; no touch feedback is installed (see TouchEffectsFactory), so they have no effect. */
package com.lky.toucheffectsmodule;

import com.lky.toucheffectsmodule.types.TouchEffectsWholeType;

public class TouchEffectsManager {

    public static TouchEffectsManager build(TouchEffectsWholeType wholeType) {
        return new TouchEffectsManager();
    }

    public TouchEffectsManager addViewType(String viewType) {
        return this;
    }

    public TouchEffectsManager setListWholeType(TouchEffectsWholeType listWholeType) {
        return this;
    }
}
