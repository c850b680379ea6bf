/* Stand-in for the TouchEffects library (not served): its TouchEffectsFactory. Touch feedback is decoration only, so views keep their own pressed states and nothing is installed. */
package com.lky.toucheffectsmodule.factory;

import android.app.Activity;

public class TouchEffectsFactory {

    public static void initTouchEffects(Activity activity) {
    }
}
