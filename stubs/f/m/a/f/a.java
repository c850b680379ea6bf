/* Stand-in for the TouchEffects library (not served): its TouchEffectsFactory. Touch feedback is decoration only, so views keep their own pressed states and nothing is installed. */
package f.m.a.f;

import android.app.Activity;

public class a {

    public static void a(Activity activity) {
    }
}
