/*
 * Holds per-state heart-rate bands in parallel arrays, each indexed by state 0 to 3. Its lookups
 * classify a score, give the best and the maximum rate, and return the state names and the
 * normal-range text from string resources.
 */
package com.raldator.pocketmedical.heartRate.util;

import android.content.Context;

import com.ngx.vtojv.epsg.R;

/**
 * Heart-rate bands per state (0 regular, 1 sleep, 2 run, 3 sport), the same bands that
 * HeartRateHealthView draws on its 20-220 bpm bar.
 */
public class AnalyzeUtil {
    public static final int[] NORMAL_LOW = {60, 45, 60, 90};
    public static final int[] NORMAL_HIGH = {100, 90, 120, 160};
    public static final int[] BEST = {70, 60, 90, 125};
    public static final int[] RATE_MAX = {160, 120, 180, 200};

    public static final int[] STATE = {R.string.analyze_state_regular, R.string.analyze_state_sleep,
            R.string.analyze_state_run, R.string.analyze_state_sport};
    public static final int[] SHORT_STATE = {R.string.analyze_state1_regular, R.string.analyze_state1_sleep,
            R.string.analyze_state1_run, R.string.analyze_state1_sport};

    /** 1 slow, 2 normal, 3 fast. */
    public static int analyzeSpeed(int score, int state) {
        // The bounds are inclusive: for state 0, both 60 and 100 give 2. A score of 95 gives 2 in
        // state 0 but 3 in state 1, whose top is 90. A state outside 0-3 throws
        // ArrayIndexOutOfBoundsException, as in every method here.
        if (score < NORMAL_LOW[state]) {
            return 1;
        }
        if (score > NORMAL_HIGH[state]) {
            return 3;
        }
        return 2;
    }

    public static int getBestHeartRate(int state) {
        return BEST[state];
    }

    public static String getHeartRateState(Context context, int state) {
        return context.getString(STATE[state]);
    }

    public static String getShortHeartRateState(Context context, int state) {
        return context.getString(SHORT_STATE[state]);
    }

    public static String getHeartRateStandard(Context context, int state) {
        return context.getString(R.string.analyze_standard, NORMAL_LOW[state], NORMAL_HIGH[state]);
    }

    public static int getRateMax(int state) {
        return RATE_MAX[state];
    }
}
