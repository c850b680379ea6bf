/*
 * Loads the colour-blind plates from a plist asset into one static dictionary on first use, then
 * serves random unanswered questions for a test type. From a list of answered questions it
 * computes a score, a combined result kind and Chinese result text. getQuestion is called during
 * the test; the scoring methods run on the finished list, and every question passed to them needs
 * a selected answer.
 */
package com.raldator.pocketmedical.colorBlind.manager;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;
import com.raldator.pocketmedical.app.app;

import app.colorblind.model.ColorBlindQuestion;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Colour-blind test questions and scoring. The questions come from the asset
 * color_blind_questions.plist: a dict keyed by test type ("RG", "R", "G", "p"), each an array of
 * {imgID, answers: [{title, type}]}. An answer of type 0 is what a normal eye reads.
 */
public class TestManager {

    public static final String QUESTION_FILE = "color_blind_questions.plist";

    /**
     * Upper-case letters are counted as blind and lower-case as weak by getResultType; n is the
     * normal reading.
     */
    public enum ColorBlindnessType {
        ColorBlindnessType_n,
        ColorBlindnessType_R,
        ColorBlindnessType_r,
        ColorBlindnessType_G,
        ColorBlindnessType_g,
        ColorBlindnessType_RG,
        ColorBlindnessType_rg,
        ColorBlindnessType_P,
        ColorBlindnessType_B,
        ColorBlindnessType_RGP,
        ColorBlindnessType_rgP
    }

    /**
     * The text after "ColorBlindnessTestType_" in each constant is used as the plist key, so
     * renaming a constant breaks its lookup.
     */
    public enum ColorBlindnessTestType {
        ColorBlindnessTestType_RG,
        ColorBlindnessTestType_R,
        ColorBlindnessTestType_G,
        ColorBlindnessTestType_p
    }

    /**
     * One shared cache for all instances, filled the first time getQuestionData succeeds.
     */
    private static NSDictionary questionData;

    /** A random question of the test type whose image is not among the answered ones. */
    public ColorBlindQuestion getQuestion(ColorBlindnessTestType testType, ArrayList<ColorBlindQuestion> answered) {
        // For ColorBlindnessTestType_RG the key is "RG". A key missing from the plist yields null
        // and fails on count().
        NSArray list = (NSArray) getQuestionData().objectForKey(testType.name().substring("ColorBlindnessTestType_".length()));
        ArrayList<ColorBlindQuestion> candidates = new ArrayList<>();
        for (int i = 0; i < list.count(); i++) {
            ColorBlindQuestion question = new ColorBlindQuestion();
            question.loadFromMap((NSDictionary) list.objectAtIndex(i));
            boolean isAnswered = false;
            for (ColorBlindQuestion answeredQuestion : answered) {
                if (answeredQuestion.getImageId().equals(question.getImageId())) {
                    isAnswered = true;
                }
            }
            if (!isAnswered) {
                candidates.add(question);
            }
        }
        // Once every question of the type has been answered, candidates is empty and nextInt(0)
        // throws IllegalArgumentException, so callers must stop asking before that point.
        return candidates.get(new Random().nextInt(candidates.size()));
    }

    /**
     * Synchronized so concurrent first calls parse the asset only once. A failed read throws and
     * leaves questionData null, so the next call tries again.
     */
    private static synchronized NSDictionary getQuestionData() {
        if (questionData == null) {
            try (InputStream in = app.getInstance().getAssets().open(QUESTION_FILE)) {
                questionData = (NSDictionary) PropertyListParser.parse(in);
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read " + QUESTION_FILE, e);
            }
        }
        return questionData;
    }

    public String getTypeDescription(ColorBlindnessType type) {
        if (type == ColorBlindnessType.ColorBlindnessType_n) {
            return "你的色觉正常";
        }
        // For ColorBlindnessType_RG this gives "你可能有红绿色盲".
        return "你可能有" + getResultCode(type);
    }

    /** which 0: answers that read the plate as a normal eye does; 1: the other answers. */
    public static int getScore(ArrayList<ColorBlindQuestion> questions, int which) {
        // Counts answers of type n. For 10 questions with 7 type-n answers, which 0 gives 7 and
        // any other value gives 3.
        int correct = 0;
        for (ColorBlindQuestion question : questions) {
            if (question.getSelectedAnswer().getType() == ColorBlindnessType.ColorBlindnessType_n) {
                correct++;
            }
        }
        return which == 0 ? correct : questions.size() - correct;
    }

    /**
     * Combines the kinds of the wrong answers: red and green together give red-green, red, green
     * and purple give total; blindness when blind answers are at least as many as weak ones.
     */
    public static ColorBlindnessType getResultType(ArrayList<ColorBlindQuestion> questions) {
        boolean red = false;
        boolean green = false;
        boolean purple = false;
        boolean blue = false;
        int blind = 0;
        int weak = 0;
        // Type n answers set no flag and add to neither count.
        for (ColorBlindQuestion question : questions) {
            switch (question.getSelectedAnswer().getType()) {
                case ColorBlindnessType_R:
                    red = true;
                    blind++;
                    break;
                case ColorBlindnessType_r:
                    red = true;
                    weak++;
                    break;
                case ColorBlindnessType_G:
                    green = true;
                    blind++;
                    break;
                case ColorBlindnessType_g:
                    green = true;
                    weak++;
                    break;
                case ColorBlindnessType_RG:
                    red = true;
                    green = true;
                    blind++;
                    break;
                case ColorBlindnessType_rg:
                    red = true;
                    green = true;
                    weak++;
                    break;
                case ColorBlindnessType_P:
                    purple = true;
                    blind++;
                    break;
                case ColorBlindnessType_B:
                    blue = true;
                    blind++;
                    break;
                case ColorBlindnessType_RGP:
                    red = true;
                    green = true;
                    purple = true;
                    blind++;
                    break;
                case ColorBlindnessType_rgP:
                    red = true;
                    green = true;
                    purple = true;
                    weak++;
                    break;
                default:
                    break;
            }
        }
        // A tie counts as blind: one R answer and one g answer set red and green with blind 1 and
        // weak 1, giving RG.
        boolean isBlind = blind >= weak;
        if (red && green && purple) {
            return isBlind ? ColorBlindnessType.ColorBlindnessType_RGP : ColorBlindnessType.ColorBlindnessType_rgP;
        }
        if (red && green) {
            return isBlind ? ColorBlindnessType.ColorBlindnessType_RG : ColorBlindnessType.ColorBlindnessType_rg;
        }
        if (red) {
            return isBlind ? ColorBlindnessType.ColorBlindnessType_R : ColorBlindnessType.ColorBlindnessType_r;
        }
        if (green) {
            return isBlind ? ColorBlindnessType.ColorBlindnessType_G : ColorBlindnessType.ColorBlindnessType_g;
        }
        // Purple without both red and green returns P whatever the blind and weak counts; red with
        // purple but no green already returned R or r above.
        if (purple) {
            return ColorBlindnessType.ColorBlindnessType_P;
        }
        if (blue) {
            return ColorBlindnessType.ColorBlindnessType_B;
        }
        // An empty list, or one with only type-n answers, ends here.
        return ColorBlindnessType.ColorBlindnessType_n;
    }

    /** The stored result text: "正常" or a kind ending in "色盲" / "色弱". */
    public static String getResultCode(ColorBlindnessType type) {
        // n, and any constant not listed, map to "正常".
        switch (type) {
            case ColorBlindnessType_R:
                return "红色盲";
            case ColorBlindnessType_r:
                return "红色弱";
            case ColorBlindnessType_G:
                return "绿色盲";
            case ColorBlindnessType_g:
                return "绿色弱";
            case ColorBlindnessType_RG:
                return "红绿色盲";
            case ColorBlindnessType_rg:
                return "红绿色弱";
            case ColorBlindnessType_P:
                return "紫色盲";
            case ColorBlindnessType_B:
                return "蓝色盲";
            case ColorBlindnessType_RGP:
                return "全色盲";
            case ColorBlindnessType_rgP:
                return "全色弱";
            default:
                return "正常";
        }
    }
}
