package com.raldator.pocketmedical.util;

/**
 * EventBus message: 0 profile, 1 test data, 2 unlock, 3 blood reading, 5 drug, 6 pay OK, 7 red dot.
 */
public class MessageEvent {

    public final int message;

    public MessageEvent(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
