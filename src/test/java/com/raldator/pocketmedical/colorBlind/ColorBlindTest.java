/*
 * Robolectric tests that drive the colour-blindness quiz through its twelve plates and check three
 * things: which plates appear, what record DataDB saves in Realm, and what the result screen
 * shows. answer() finds the current page inside the pager, taps the visible label for the wanted
 * answer and waits, then returns the plate's image id. kinds() turns a list of image ids into one
 * string of plate kinds, so the whole plate sequence can be checked with one comparison. One test
 * feeds the adapter directly with no activity, and another checks the result screen's lock rows
 * before and after a reward callback and a paid flag.
 */
package com.raldator.pocketmedical.colorBlind;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ngx.vtojv.epsg.R;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.colorBlind.manager.TestManager;
import com.raldator.pocketmedical.colorBlind.manager.TestManager.ColorBlindnessType;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.colorblind.adapter.ColorBlindAdapter;
import app.colorblind.callback.ColorBlindRewardCallback;
import app.colorblind.model.ColorBlindAnswer;
import app.colorblind.model.ColorBlindQuestion;
import io.realm.Realm;

import static com.raldator.pocketmedical.TestSupport.clickDialog;
import static com.raldator.pocketmedical.TestSupport.idle;
import static com.raldator.pocketmedical.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ColorBlindTest {

    /** Taps the shown label of the normal reading, else of "看不清"; returns the plate's image id. */
    private static String answer(ColorBlindActivity activity, boolean normal) {
        ColorBlindAdapter adapter = activity.adapter;
        // The pager's first child is cast to a RecyclerView so the shown page can be fetched as a
        // view holder; it is null unless the page has been laid out, which is why callers idle
        // before answering.
        RecyclerView pages = (RecyclerView) activity.vp_question.getChildAt(0);
        ColorBlindAdapter.AnswerViewHolder page = (ColorBlindAdapter.AnswerViewHolder) pages.findViewHolderForAdapterPosition(adapter.currentPage);
        String image = adapter.currentQuestion.getImageId();
        for (ColorBlindAnswer a : adapter.currentQuestion.getAnswers()) {
            // When normal is true, the answer whose type is ColorBlindnessType_n is chosen;
            // otherwise the one titled "看不清". Labels are then matched by text, so the order in
            // which the three labels show the answers does not matter.
            if (normal ? a.getType() != ColorBlindnessType.ColorBlindnessType_n : !a.getTitle().equals("看不清")) continue;
            for (TextView label : new TextView[]{page.firstAnswerText, page.secondAnswerText, page.thirdAnswerText}) {
                if (label.getVisibility() == View.VISIBLE && label.getText().toString().equals(a.getTitle())) {
                    // Zeroed before each tap so the tap is not measured against the time of the
                    // previous one.
                    BaseActivity.lastClickTime = 0;
                    label.performClick();
                    // Gives the page change and the next question time to settle before the caller
                    // reads the title or the next page.
                    idle(600);
                    return image;
                }
            }
        }
        // Reached only when the chosen answer is on no visible label; the return below is never
        // used.
        fail("no shown label for the answer");
        return null;
    }

    private static String kinds(List<String> images) {
        StringBuilder s = new StringBuilder();
        // The regex strips a leading "cb_" and any "_digits" part, so an id such as cb_rg_3
        // becomes "rg".
        for (String image : images) s.append(image.replaceAll("cb_|_\\d+", "")).append(' ');
        return s.toString().trim();
    }

    @Test
    public void normalAnswersSaveNormalResultAndShowIt() {
        ColorBlindActivity activity = Robolectric.buildActivity(ColorBlindActivity.class).setup().get();
        idle(600);
        List<String> images = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Checked before every answer: nothing is stored until the twelfth plate is answered.
            assertNull(DataDB.getColorBlindData(Realm.getDefaultInstance()));
            images.add(answer(activity, true));
            // The counter reads "2/12" after the first answer and "12/12" after the eleventh;
            // after the twelfth the activity is finishing, so the title is not checked.
            if (i < 11) assertEquals((i + 2) + "/12", activity.tv_title.getText().toString());
        }
        // Twelve normal answers give eight red-green plates, then one red, one green and two "p"
        // plates, and the next line requires every plate to differ.
        assertEquals("rg rg rg rg rg rg rg rg r g p p", kinds(images));
        assertEquals(12, new HashSet<>(images).size());
        DataDB data = DataDB.getColorBlindData(Realm.getDefaultInstance());
        assertEquals("正常", data.getColorBlindResult());
        assertEquals(12, data.getColorBlindCorrectNum());
        assertEquals(0, data.getColorBlindErrorNum());
        assertTrue(activity.isFinishing());

        ColorBlindResultActivity result = next(activity, ColorBlindResultActivity.class);
        assertEquals("正常", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("答对12题", ((TextView) result.findViewById(R.id.tv_right_number)).getText().toString());
        assertEquals(View.GONE, result.cl_navigation.getVisibility());
        // unpaid: every section is behind its lock row
        assertEquals(View.VISIBLE, result.ll_pro.getVisibility());
        assertEquals(View.VISIBLE, result.swipe_one.getVisibility());
        assertEquals(View.GONE, result.color_one.getVisibility());
    }

    @Test
    public void redGreenAnswersKeepRedGreenPlatesAndSaveRedGreenResult() {
        ColorBlindActivity activity = Robolectric.buildActivity(ColorBlindActivity.class).setup().get();
        idle(600);
        List<String> images = new ArrayList<>();
        // The first three plates (i = 0, 1, 2) are answered "看不清" and the rest normally, which
        // gives 9 correct and 3 errors; with these answers every plate stays red-green.
        for (int i = 0; i < 12; i++) images.add(answer(activity, i >= 3));
        assertEquals("rg rg rg rg rg rg rg rg rg rg rg rg", kinds(images));
        DataDB data = DataDB.getColorBlindData(Realm.getDefaultInstance());
        assertEquals(9, data.getColorBlindCorrectNum());
        assertEquals(3, data.getColorBlindErrorNum());
        assertEquals("红绿色盲", data.getColorBlindResult());
    }

    @Test
    public void questionOrderAfterTheFirstEight() {
        // Null arguments are enough here because only prepareQuestion, currentQuestion and
        // answeredQuestions are used, with no views.
        ColorBlindAdapter adapter = new ColorBlindAdapter(null, null);
        // first 8 normal, 9th (red) wrong: 10th green, 11th red, 12th green
        List<String> images = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            adapter.prepareQuestion();
            ColorBlindQuestion q = adapter.currentQuestion;
            images.add(q.getImageId());
            // Answer index 0 is taken on every plate except the ninth (i == 8), which takes the
            // last answer in its list; the expected order and the red result both depend on that
            // one choice.
            q.setSelectedAnswer(q.getAnswers().get(i == 8 ? q.getAnswers().size() - 1 : 0));
            // Each question must be added to answeredQuestions before the next prepareQuestion
            // call, since the next plate is expected to follow from the answers so far.
            adapter.answeredQuestions.add(q);
        }
        assertEquals("rg rg rg rg rg rg rg rg r g r g", kinds(images));
        assertEquals("红色盲", TestManager.getResultCode(TestManager.getResultType(adapter.answeredQuestions)));
    }

    @Test
    public void reportModeShowsSavedRecordAndRewardUnlocksOneSection() {
        Intent intent = new Intent().putExtra("isReport", true);
        ColorBlindResultActivity result = Robolectric.buildActivity(ColorBlindResultActivity.class, intent).setup().get();
        // With no saved record, report mode shows the no-data view.
        assertEquals(View.VISIBLE, result.cl_nodata.getVisibility());

        // Saves 7 correct and 5 errors with all five section flags false, so every section starts
        // locked.
        DataDB.save_color_blind_data(Realm.getDefaultInstance(), 7, 5, "红绿色弱", false, false, false, false, false);
        result = Robolectric.buildActivity(ColorBlindResultActivity.class, intent).setup().get();
        idle(600);
        assertEquals("红绿色弱", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("答错5题", ((TextView) result.findViewById(R.id.tv_error_number)).getText().toString());
        // The navigation row is hidden in report mode.
        assertEquals(View.GONE, result.rl_navigation.getVisibility());

        // Calls the reward callback as if the reward for the second section had been shown. The
        // flag it saves and the views it changes are checked below, and the first section keeps
        // its lock row.
        new ColorBlindRewardCallback(result, R.id.ivTwoAd).onRewardSuccessShow();
        idle(600);
        assertTrue(DataDB.getColorBlindData(Realm.getDefaultInstance()).isColorTwo());
        assertEquals(View.VISIBLE, result.color_two.getVisibility());
        assertEquals(View.GONE, result.swipe_two.getVisibility());
        assertEquals(View.VISIBLE, result.swipe_one.getVisibility());

        // Setting the paid preference and rebuilding the screen hides the pro row and every lock
        // row. isShown also requires each section's ancestors to be visible.
        PreferenceUtil.put("isPayColorBlind", true);
        result = Robolectric.buildActivity(ColorBlindResultActivity.class, intent).setup().get();
        assertEquals(View.GONE, result.ll_pro.getVisibility());
        View[] sections = {result.color_one, result.color_two, result.color_three, result.color_four, result.color_five};
        View[] locks = {result.swipe_one, result.swipe_two, result.swipe_three, result.swipe_four, result.swipe_five};
        for (int i = 0; i < 5; i++) {
            assertTrue("section " + i, sections[i].isShown());
            assertEquals("lock row " + i, View.GONE, locks[i].getVisibility());
        }
    }

    @Test
    public void backDialogLeavesTheTestWithoutSaving() {
        ColorBlindActivity activity = Robolectric.buildActivity(ColorBlindActivity.class).setup().get();
        idle(600);
        answer(activity, true);
        // The first back press opens a dialog. Its cancel button keeps the test running, and the
        // second press followed by tv_back finishes it; the single answer given is not saved.
        activity.onBackPressed();
        idle(600);
        clickDialog(R.id.tv_cancle);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        idle(600);
        clickDialog(R.id.tv_back);
        assertTrue(activity.isFinishing());
        assertNull(DataDB.getColorBlindData(Realm.getDefaultInstance()));
    }
}
