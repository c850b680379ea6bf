package com.raldator.pocketmedical.eyesight.bean;

/**
 * One tested line of the chart ("4.0".."5.3") with its right and wrong answers; stored as JSON.
 */
public class EyesightItemBean {

    public String index;
    public int rightTimes;
    public int errorTimes;

    public EyesightItemBean(String index, int rightTimes, int errorTimes) {
        this.index = index;
        this.rightTimes = rightTimes;
        this.errorTimes = errorTimes;
    }

    public String getIndex() {
        return index;
    }

    public int getRightTimes() {
        return rightTimes;
    }

    public int getErrorTimes() {
        return errorTimes;
    }
}
