/*
 * Static helpers for the eyesight test. They read which eye is tested first from stored
 * preferences and turn a test step index into a score string from "4.0" to "5.3". Scores are then
 * mapped either to a myopia category label (normal, mild, moderate or severe) or to a fixed label
 * string. ReturnEyesightKind(i) gives the same label as returnNumber(mIndexTurn(i)) for every int,
 * so either route can be used.
 */
package com.raldator.pocketmedical.eyesight.util;

import android.content.Context;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.ngx.vtojv.epsg.R;

public class EyesightUtil {
    /**
     * 判断左右眼测试顺序
     *
     * @return 先测的眼在前
     */
    public static String[] LeftOFRigth(Context context) {
        // Any stored value other than the test_left_eye string puts the right eye (右眼) first, not
        // only an explicit right-eye value. With nothing stored, the default makes the left eye
        // (左眼) first.
        String test_way = PreferenceUtil.getString("LeftOrRightEye", context.getString(R.string.test_left_eye));
        if (test_way.equals(context.getString(R.string.test_left_eye)))
            return new String[]{"左眼", "右眼"};
        else
            return new String[]{"右眼", "左眼"};
    }

    /**
     * 视力情况返回哪一种值
     */
    public static String ReturnEyesightKind(int i) {
        // Indices 0–1 give severe (重度近视), 2–5 give moderate and 6–9 give mild. Every other value,
        // negatives included, falls through to normal (正常).
        switch (i) {
            case 2:
            case 3:
            case 4:
            case 5:
                return "中度近视";
            case 0:
            case 1:
                return "重度近视";
            case 6:
            case 7:
            case 8:
            case 9:
                return "轻度近视";
        }
        return "正常";
    }

    /**
     * An index n from 0 to 12 maps to 4.0 + 0.1·n, so 7 gives "4.7". Any other index, including a
     * negative one, yields "5.3".
     */
    public static String mIndexTurn(int letterIndex) {
        switch (letterIndex) {
            case 0:
                return "4.0";
            case 1:
                return "4.1";
            case 2:
                return "4.2";
            case 3:
                return "4.3";
            case 4:
                return "4.4";
            case 5:
                return "4.5";
            case 6:
                return "4.6";
            case 7:
                return "4.7";
            case 8:
                return "4.8";
            case 9:
                return "4.9";
            case 10:
                return "5.0";
            case 11:
                return "5.1";
            case 12:
                return "5.2";
        }
        return "5.3";
    }

    /**
     * Scores 5.0 to 5.3 give "-" and 4.9 gives "100". Each step down gives a larger label, so
     * "4.7" gives "200". "4.0" and any unlisted string fall through to "650".
     */
    public static String returnEyesightKing(String index) {
        if (index.equals("5.3") || index.equals("5.2") ||
                index.equals("5.1") || index.equals("5.0") || index.equals("4.9")) {
            if (index.equals("5.3") || index.equals("5.2") || index.equals("5.1") || index.equals("5.0")) {
                return "-";
            } else {
                return "100";
            }
        } else if (index.equals("4.8")) {
            return "150";
        } else if (index.equals("4.7")) {
            return "200";
        } else if (index.equals("4.6")) {
            return "250";
        } else if (index.equals("4.5")) {
            return "300-350";
        } else if (index.equals("4.4")) {
            return "400";
        } else if (index.equals("4.3")) {
            return "450";
        } else if (index.equals("4.2")) {
            return "500";
        } else if (index.equals("4.1")) {
            return "550-600";
        }
        return "650";
    }

    /**
     * Null yields an empty string. 5.0–5.3 is normal, 4.6–4.9 is mild and 4.2–4.5 is moderate.
     * Everything else, such as 4.1, 4.0 or an unexpected string, is severe.
     */
    public static String returnNumber(String value){

        if (value==null){
            return "";
        }
        if (value.equals("5.3")|| value.equals("5.2") || value.equals("5.1") || value.equals("5.0")){
            return "正常";
            }else if (value.equals("4.9")||value.equals("4.8")||value.equals("4.7")||value.equals("4.6")){
            return "轻度近视";
            }else if (value.equals("4.5")||value.equals("4.4")||value.equals("4.3")||value.equals("4.2")){
            return "中度近视";
            }else {
            return "重度近视";
            }
        }
}
