package app.colorblind.model;

import f.f.a.d_2;
import f.f.a.g_2;

import java.util.ArrayList;

public class ColorBlindQuestion {
    public String imageId;

    public ArrayList<ColorBlindAnswer> answers;

    /** 选择的答案 */
    public ColorBlindAnswer selectedAnswer;

    public String getImageId() {
        return imageId;
    }

    public ArrayList<ColorBlindAnswer> getAnswers() {
        return answers;
    }

    public ColorBlindAnswer getSelectedAnswer() {
        return selectedAnswer;
    }

    public void setSelectedAnswer(ColorBlindAnswer answer) {
        selectedAnswer = answer;
    }

    /**
     * Each call replaces answers with a new list in map order. The adapter's tags 0, 1 and 2 index
     * into that order. selectedAnswer is left as it was.
     */
    public void loadFromMap(g_2 map) {
        //图片资源id
        imageId = String.valueOf(map.b("imgID"));
        //答案
        d_2 paramList = (d_2) map.get("answers");
        this.answers = new ArrayList<>();
        for (int i = 0; i < paramList.a(); i++) {
            g_2 m = (g_2) paramList.a(i);
            ColorBlindAnswer a = new ColorBlindAnswer();
            a.loadFromMap(m);
            this.answers.add(a);
        }
    }
}
