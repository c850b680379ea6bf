/*
 * Holds one test plate: its image id, its answer options and the answer the user picked, built
 * from a property-list dictionary by loadFromMap.
 */
package app.colorblind.model;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;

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

    public void loadFromMap(NSDictionary map) {
        //图片资源id
        imageId = String.valueOf(map.objectForKey("imgID"));
        //答案
        NSArray answerList = (NSArray) map.get("answers");
        // Answers keep the list's order. The adapter's label tags index into this list, with index
        // 2 always shown on the third label. A missing answers entry or a non-dictionary item
        // makes this loop fail.
        this.answers = new ArrayList<>();
        for (int i = 0; i < answerList.count(); i++) {
            NSDictionary answerMap = (NSDictionary) answerList.objectAtIndex(i);
            ColorBlindAnswer answer = new ColorBlindAnswer();
            answer.loadFromMap(answerMap);
            this.answers.add(answer);
        }
    }
}
