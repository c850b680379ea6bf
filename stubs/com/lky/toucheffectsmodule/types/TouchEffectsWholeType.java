/* Stand-in for the TouchEffects library (not served): its touch feedback kinds. */
package com.lky.toucheffectsmodule.types;

public enum TouchEffectsWholeType {
    SCALE, NONE
}
