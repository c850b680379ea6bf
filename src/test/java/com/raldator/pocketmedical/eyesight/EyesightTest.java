/*
 * Robolectric tests for the eyesight test. The user picks glasses, distance and eye, then swipes
 * toward the opening of a rotated E while levels from 4.0 upward are passed or failed. swipe()
 * sends a down, move and up sequence of touch events in one of four directions across the testing
 * view. passLevels() swipes toward testing.rotation three times per level, reading the rotation
 * afresh each time, and failLevel() swipes one step off three times. Outcomes are read back from
 * DataDB rows, the result screen, the history list and the saved unlock flags.
 */
package com.raldator.pocketmedical.eyesight;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ngx.vtojv.epsg.R;
import com.raldator.pocketmedical.HistoryListActivity;
import com.raldator.pocketmedical.MainActivity;
import com.raldator.pocketmedical.eyesight.bean.EyesightItemBean;
import com.raldator.pocketmedical.eyesight.util.EyesightUtil;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.imageio.ImageIO;

import io.realm.Realm;

import static com.raldator.pocketmedical.TestSupport.idle;
import static com.raldator.pocketmedical.TestSupport.next;
import static com.raldator.pocketmedical.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EyesightTest {

    @Before
    public void setUp() {
        // The device plays the move and timer sounds (200 ms each).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @Test
    public void testRunSavesLevelWithChoicesAndShowsIt() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The testing screen starts with the picture unrotated and rotation 1: it must open to the right.
        BufferedImage e;
        // Reads the E bitmap with ImageIO to check which way its opening faces before any
        // rotation.
        try (InputStream in = main.getResources().openRawResource(R.mipmap.img_optotype_e)) {
            e = ImageIO.read(in);
        }
        int w = e.getWidth(), h = e.getHeight();
        boolean opensRight = false, otherSides = false;
        for (int i = 0; i < h; i++) {
            // ">>> 24 == 0" tests for a fully transparent pixel. The right edge must have one
            // somewhere, while the left, top and bottom edges must have none, so the gap faces
            // right, which is direction 1 in swipe().
            opensRight |= e.getRGB(w - 1, i) >>> 24 == 0;
            otherSides |= e.getRGB(0, i) >>> 24 == 0;
        }
        for (int i = 0; i < w; i++) otherSides |= e.getRGB(i, 0) >>> 24 == 0 || e.getRGB(i, h - 1) >>> 24 == 0;
        assertTrue("the E opens to the right only", opensRight && !otherSides);
        idle(1000);
        tap(main.findViewById(R.id.vhi_eyesight));
        SelectGlassesActivity glasses = next(main, SelectGlassesActivity.class);
        tap(glasses.sgv_glasses_text.itemLayout);
        SelectEyeTestDistanceActivity distance = next(glasses, SelectEyeTestDistanceActivity.class);
        tap(distance.sev_distance_200.itemLayout);
        SelectEyeLeftOrRightActivity side = next(distance, SelectEyeLeftOrRightActivity.class);
        tap(side.sgv_select_eye_left.itemLayout);
        EyesightTestingActivity testing = next(side, EyesightTestingActivity.class);
        // Opening the testing screen finishes all three step screens.
        assertTrue(glasses.isFinishing() && distance.isFinishing() && side.isFinishing());
        // 29.066 mm converted to pixels as mm × xdpi / 25.4; at 160 xdpi that is 29.066 × 160 /
        // 25.4 ≈ 183.1, so a width of 183 px is expected.
        float eMm = 29.066f * testing.getResources().getDisplayMetrics().xdpi / 25.4f;
        assertEquals(Math.round(eMm), testing.llt_e.getLayoutParams().width);

        // Waits out the countdown. Swipes made before it ends are not counted (the next test's
        // first swipe leaves the right count at "0").
        idle(3500);
        // Left eye: levels 4.0–4.4 are passed and 4.5 is failed. Then, after the second countdown,
        // the right eye passes 4.0–4.6 and fails 4.7, which ends the test.
        passLevels(testing, 5);
        failLevel(testing);
        idle(3500);
        passLevels(testing, 7);
        failLevel(testing);
        EyesightResultActivity result = next(testing, EyesightResultActivity.class);

        DataDB saved = DataDB.getLastEyesightData(Realm.getDefaultInstance());
        // mIndexTurn(4) is compared as the saved value for the 4.4 level, which is index 4
        // counting from 4.0; the left eye's 4.4 is the lower of the two results.
        assertEquals(EyesightUtil.mIndexTurn(4), saved.getEyesightResult());
        assertTrue(saved.isEyesightGlasses());
        assertEquals("200", saved.getEyesightDistance());
        assertEquals(EyesightUtil.returnNumber("4.4"), result.ert_test_result_title.kindView.getText().toString());
        assertEquals(View.GONE, result.etr_test_result_total.getVisibility());

        // Side 0 holds the left eye's rows and side 1 the right's: six rows (4.0–4.5) and eight
        // rows (4.0–4.7). Each passed row has 3 right and 0 errors, and each failed row has 0
        // right and 3 errors.
        List<EyesightItemBean> left = DataDB.changeTestDataFormat(saved, 0);
        List<EyesightItemBean> right = DataDB.changeTestDataFormat(saved, 1);
        assertEquals(6, left.size());
        assertEquals(8, right.size());
        assertRow(left.get(0), "4.0", 3, 0);
        assertRow(left.get(5), "4.5", 0, 3);
        assertRow(right.get(7), "4.7", 0, 3);

        Intent intent = new Intent(main, HistoryListActivity.class).putExtra("type", "eyesight");
        HistoryListActivity history = Robolectric.buildActivity(HistoryListActivity.class, intent).setup().get();
        idle(1000);
        // Exactly one history row, for the single saved test.
        assertEquals(1, history.rv_history.getChildCount());
        View row = history.rv_history.getChildAt(0);
        assertEquals(EyesightUtil.returnNumber("4.4"), ((TextView) row.findViewById(R.id.tv_eyesight_title)).getText().toString());
        tap(row);
        EyesightResultActivity opened = next(history, EyesightResultActivity.class);
        // Opening the row shows the same record, matched by creation date.
        assertEquals(saved.getCreate_date(), opened.testData.getCreate_date());

        // Once a record exists, the main entry opens EyesightActivity rather than the first step
        // screen.
        tap(main.findViewById(R.id.vhi_eyesight));
        next(main, EyesightActivity.class);
    }

    @Test
    public void testLevelPassesOnThreeRightAndEndsOnThreeErrorsOrTwoCantSee() {
        EyesightSettingActivity setting = Robolectric.buildActivity(EyesightSettingActivity.class).setup().get();
        tap(setting.sgv_eyesight_setting_select_eye.itemLayout);
        tap(setting.sgv_eyesight_setting_select_distance_50.itemLayout);
        tap(setting.findViewById(R.id.tv_start));
        SelectEyeLeftOrRightActivity side = next(setting, SelectEyeLeftOrRightActivity.class);
        tap(side.sgv_select_eye_right.itemLayout);
        EyesightTestingActivity testing = next(side, EyesightTestingActivity.class);

        // This swipe comes before the countdown ends and is not counted.
        swipe(testing, testing.rotation);
        assertEquals("0", testing.tv_eyesight_right.getText().toString());
        idle(3500);
        // Two wrong swipes and then three right ones leave level 4.0 at 3 right and 2 errors and
        // move on to 4.1, with the error counter reset to "0".
        swipe(testing, (testing.rotation + 1) % 4);
        swipe(testing, (testing.rotation + 1) % 4);
        passLevels(testing, 1);
        assertEquals("4.1", testing.tv_eyesight_number.getText().toString());
        assertEquals("0", testing.tv_eyesight_error.getText().toString());
        // Three errors at 4.1 end the right eye. The timer view then appears for the left eye, and
        // the level starts again at 4.0.
        failLevel(testing);
        assertEquals(View.VISIBLE, testing.rtl_eyesight_test_timer.getVisibility());
        assertEquals("4.0", testing.tv_eyesight_number.getText().toString());

        // Tapping the timer starts the left eye. After passing 4.0 and 4.1, one "can not see" tap
        // keeps the level at 4.2 and a second tap ends the test.
        tap(testing.tv_eyesight_test_timer);
        passLevels(testing, 2);
        tap(testing.tv_can_not_see);
        assertEquals("4.2", testing.tv_eyesight_number.getText().toString());
        tap(testing.tv_can_not_see);
        EyesightResultActivity result = next(testing, EyesightResultActivity.class);
        assertTrue(setting.isFinishing());

        DataDB saved = result.testData;
        // The saved result is 4.0, the right eye's last passed level, which is below the left
        // eye's 4.1.
        assertEquals("4.0", saved.getEyesightResult());
        assertEquals("50", saved.getEyesightDistance());
        assertFalse(saved.isEyesightGlasses());
        List<EyesightItemBean> right = DataDB.changeTestDataFormat(saved, 1);
        List<EyesightItemBean> left = DataDB.changeTestDataFormat(saved, 0);
        assertEquals(2, right.size());
        assertRow(right.get(0), "4.0", 3, 2);
        assertRow(right.get(1), "4.1", 0, 3);
        assertEquals(3, left.size());
        // The left 4.2 row records 0 right and 0 errors, so "can not see" taps add to neither
        // count.
        assertRow(left.get(2), "4.2", 0, 0);
    }

    @Test
    public void testTopLevelEndsTestAndResultLockedUntilRewardOrPaid() {
        // Preset preferences let the testing screen open directly for the left eye at 250 cm, with
        // the countdown on.
        PreferenceUtil.put("EyeDistance", "250");
        PreferenceUtil.put("LeftOrRightEye", "左眼");
        PreferenceUtil.put("test_again", true);
        EyesightTestingActivity testing = Robolectric.buildActivity(EyesightTestingActivity.class).setup().get();
        idle(3500);
        // Passing 14 levels per eye (4.0 to 5.3 in steps of 0.1) reaches the top level and ends
        // each eye without a failure.
        passLevels(testing, 14);
        idle(3500);
        passLevels(testing, 14);
        EyesightResultActivity result = next(testing, EyesightResultActivity.class);
        assertEquals("5.3", result.testData.getEyesightResult());
        assertEquals(14, DataDB.changeTestDataFormat(result.testData, 0).size());

        // Unpaid, the result screen shows the vip row and hides both the total and the detail
        // sections.
        assertEquals(View.VISIBLE, result.id_test_result_vip.getVisibility());
        assertEquals(View.GONE, result.etr_test_result_total.getVisibility());
        assertEquals(View.GONE, result.etr_test_result_detail.getVisibility());
        // Taps the ad icon at most twice, waiting 4.5 s after each tap, until the record's detail
        // flag is set.
        for (int i = 0; i < 2 && !result.testData.isEyesightDetail(); i++) {
            tap(result.id_test_result_vip.detailAdIcon);
            idle(4500);
        }
        // The unlock is stored in the last saved record, not only on this screen.
        assertTrue(DataDB.getLastEyesightData(Realm.getDefaultInstance()).isEyesightDetail());
        assertEquals(View.VISIBLE, result.etr_test_result_detail.getVisibility());
        assertEquals(14, result.etr_test_result_detail.leftGroup.getChildCount());
        assertEquals(View.GONE, result.etr_test_result_total.getVisibility());

        // With isPro set, a freshly built result screen hides the vip row, shows the total section
        // and gives the distance as "250cm".
        PreferenceUtil.put("isPro", true);
        result = Robolectric.buildActivity(EyesightResultActivity.class).setup().get();
        assertEquals(View.GONE, result.id_test_result_vip.getVisibility());
        assertEquals(View.VISIBLE, result.etr_test_result_total.getVisibility());
        assertEquals("250cm", result.etr_test_result_total.distanceView.getText().toString());
    }

    @Test
    public void withoutCountdownAnswersCountAtOnceAndATapIsNoAnswer() {
        // test_again false skips the countdown, so the first swipe counts at once and "can not
        // see" is already visible.
        PreferenceUtil.put("test_again", false);
        EyesightTestingActivity testing = Robolectric.buildActivity(EyesightTestingActivity.class).setup().get();
        idle(100);
        assertEquals(View.VISIBLE, testing.tv_can_not_see.getVisibility());
        swipe(testing, testing.rotation);
        assertEquals("1", testing.tv_eyesight_right.getText().toString());
        View screen = testing.activity_eyesight_testing;
        long time = SystemClock.uptimeMillis();
        // A down and up at the same point, with no move, changes neither the right count nor the
        // error count.
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals("1", testing.tv_eyesight_right.getText().toString());
        assertEquals("0", testing.tv_eyesight_error.getText().toString());
    }

    @Test
    public void stepScreensLeaveNoCloseReceiverBehind() {
        Robolectric.buildActivity(SelectGlassesActivity.class).setup().destroy();
        Robolectric.buildActivity(SelectEyeTestDistanceActivity.class).setup().destroy();
        Robolectric.buildActivity(SelectEyeLeftOrRightActivity.class).setup().destroy();
        // After each step screen is created and destroyed, no receiver is left registered for the
        // "close.activity" action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("close.activity")).isEmpty());
    }

    private static void assertRow(EyesightItemBean row, String index, int right, int error) {
        assertEquals(index, row.getIndex());
        assertEquals(right, row.getRightTimes());
        assertEquals(error, row.getErrorTimes());
    }

    private static void passLevels(EyesightTestingActivity testing, int levels) {
        for (int i = 0; i < levels * 3; i++) {
            swipe(testing, testing.rotation);
        }
    }

    private static void failLevel(EyesightTestingActivity testing) {
        for (int i = 0; i < 3; i++) {
            swipe(testing, (testing.rotation + 1) % 4);
        }
    }

    /** A swipe over the testing screen towards a direction (0 up, 1 right, 2 down, 3 left). */
    private static void swipe(EyesightTestingActivity testing, int direction) {
        // 300 px offsets per direction index: 0 up, 1 right, 2 down, 3 left.
        float[][] moves = {{0, -300}, {300, 0}, {0, 300}, {-300, 0}};
        float x = 400, y = 600;
        View screen = testing.activity_eyesight_testing;
        long time = SystemClock.uptimeMillis();
        // The three events share one down time and are spaced 50 ms apart, from (400, 600) to the
        // offset point.
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        x += moves[direction][0];
        y += moves[direction][1];
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y, 0));
    }
}
