/*
 * Robolectric tests of heart-rate measurement. They go from the home tile, through the notice
 * dialog and the camera permission, to a bpm computed from synthetic preview frames, the saved
 * record and the result screen. They also cover input with no pulse, a waveform with a second dip,
 * history order, the AnalyzeUtil bands for each state, the result cards' calorie tip and units,
 * and card locks opened by a reward or a purchase. feed pushes one frame through the shadow camera
 * every 33 ms of simulated time. The static click guards and DialogUtil.tryCount2 are reset so
 * that results do not depend on test order.
 */
package com.raldator.pocketmedical.heartRate;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ngx.vtojv.epsg.R;
import com.raldator.pocketmedical.HistoryListActivity;
import com.raldator.pocketmedical.MainActivity;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.heartRate.util.AnalyzeUtil;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.pocketmedical.util.DialogUtil;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.fragment.EventFragment;

import java.util.Arrays;
import java.util.Random;
import java.util.function.DoubleUnaryOperator;

import io.realm.Realm;

import static com.raldator.pocketmedical.TestSupport.clickDialog;
import static com.raldator.pocketmedical.TestSupport.idle;
import static com.raldator.pocketmedical.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HeartRateTest {

    /** The reward tries start as in a new process. */
    @Before
    public void newProcess() {
        // A static counter outlives each test in the same JVM. The first-try/second-try reward
        // behaviour in cardsStayLockedUnpaidAndOpenByRewardOrPayment needs it at 0.
        DialogUtil.tryCount2 = 0;
    }

    /** A tap after a pause (the click guards time real milliseconds, which do not pass here). */
    private static void tap(View view) {
        // Both guards are cleared, because the views tapped belong to activities and to fragments.
        BaseActivity.lastClickTime = 0;
        EventFragment.lastClickTime = 0;
        view.performClick();
    }

    /**
     * A finger on the camera for 21 s: red brightness drifting as the finger settles, with noise,
     * and the given pulse (of the time in s).
     */
    private static void feed(HeartRateActivity activity, DoubleUnaryOperator pulse) {
        // The buffer is the luma size plus half again, the 4:2:0 preview layout. For a 4×2 preview
        // that is 8 bytes, then 4 more, 12 in all.
        Camera.Size size = activity.camera.getParameters().getPreviewSize();
        int pixels = size.width * size.height;
        byte[] frame = new byte[pixels * 3 / 2];
        // The first pixels bytes stay constant at 110; only the bytes after them carry the signal.
        Arrays.fill(frame, 0, pixels, (byte) 110);
        // A fixed seed makes the noise, and so the measured bpm, the same on every run.
        Random noise = new Random(7);
        long start = SystemClock.elapsedRealtime();
        // That is 21000 / 33 = 636 frames. The loop stops early once the activity sets camera to
        // null.
        for (int i = 0; i < 21000 / 33 && activity.camera != null; i++) {
            // Time comes from SystemClock, which only advances through idle(33), so t steps by
            // about 0.033 s per frame.
            double t = (SystemClock.elapsedRealtime() - start) / 1000.0;
            // At t = 21 the drift gives 140 + 31.5 = 171.5. A few units of pulse plus unit noise
            // keep each sample inside 0..255, so the byte cast keeps it intact.
            double v = 140 + 1.5 * t + pulse.applyAsDouble(t) + noise.nextGaussian();
            Arrays.fill(frame, pixels, frame.length, (byte) Math.round(v));
            // The shadow hands the frame to the preview callback the activity registered, as a
            // real camera would.
            shadowOf(activity.camera).invokePreviewCallback(frame);
            idle(33);
        }
    }

    /** A dip each beat and the smaller second (dicrotic) dip, a third as deep, a third of a period later; and breathing. */
    private static double dicroticPulse(double bpm, double t) {
        // phase runs from 0 to 1 within each beat; at 48 bpm that is 0.8 beats/s, so one beat
        // every 1.25 s. first is the distance to the nearest beat, and second is the offset from a
        // third of a period.
        double phase = bpm / 60 * t % 1;
        double second = phase - 1 / 3.0;
        double first = Math.min(phase, 1 - phase);
        // 0.0128 = 2 × 0.08², a dip 0.08 of a period wide. The main dip is 8 deep and the second
        // 8/3. The sine is breathing with a 4 s period.
        return Math.sin(Math.PI / 2 * t) - 8 * (Math.exp(-first * first / 0.0128) + Math.exp(-second * second / 0.0128) / 3);
    }

    private static HeartRateActivity startGranted() {
        // Granted before the activity is built, so no permission step is needed in these tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(HeartRateActivity.class).setup().get();
    }

    @Test
    public void measuresPulseSavesStateAndShowsResult() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        tap(main.findViewById(R.id.vhi_heart));
        HeartRateActivity heart = next(main, HeartRateActivity.class);
        // The camera stays closed until the notice dialog is confirmed and the permission is
        // granted.
        assertNull(heart.camera);
        // The earlier tap left the activity guard set, so it is cleared before the dialog click.
        BaseActivity.lastClickTime = 0;
        clickDialog(R.id.tvKnow);
        // The dialog click starts an intent with no explicit component.
        assertNull(shadowOf(heart).getNextStartedActivity().getComponent());
        ShadowActivity.PermissionsRequest asked = shadowOf(heart).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric records the request but never answers it, so the result is delivered by
        // hand, after the grant so checks inside the callback pass.
        heart.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(heart.camera);

        // A 3-unit sine at 72/60 = 1.2 Hz is a 72 bpm pulse; ±3 bpm is accepted.
        feed(heart, t -> 3 * Math.sin(2 * Math.PI * 72 / 60 * t));
        int shown = Integer.parseInt(((TextView) heart.findViewById(R.id.tv_heart_rate)).getText().toString());
        assertTrue("bpm " + shown, Math.abs(shown - 72) <= 3);
        assertEquals(View.VISIBLE, heart.findViewById(R.id.ll_status).getVisibility());
        // Picking this state is saved as heart-rate state 2, as asserted below.
        tap(heart.findViewById(R.id.hs_run));
        tap(heart.findViewById(R.id.tv_confirm));

        HeartRateResultActivity result = next(heart, HeartRateResultActivity.class);
        DataDB saved = DataDB.getLastHeartRateData(Realm.getDefaultInstance());
        // The saved score must equal the bpm that was on screen.
        assertEquals(shown, saved.getScore());
        assertEquals(2, saved.getHeartRateState());
        assertEquals(String.valueOf(shown), ((TextView) result.findViewById(R.id.tv_value)).getText().toString());
        assertTrue(heart.isFinishing());
    }

    @Test
    public void framesWithoutPulseSaveNothing() {
        HeartRateActivity heart = startGranted();
        // With no pulse only the drift and noise remain. No record is saved, the display stays
        // "--", and the camera stays open for another try.
        feed(heart, t -> 0);
        assertFalse(DataDB.isHave(Realm.getDefaultInstance(), 0));
        assertEquals(View.GONE, heart.findViewById(R.id.ll_status).getVisibility());
        assertEquals("--", ((TextView) heart.findViewById(R.id.tv_heart_rate)).getText().toString());
        assertNotNull("measuring again", heart.camera);
    }

    @Test
    public void slowPulseWithSecondDipCountsOneBeatPerCycle() {
        HeartRateActivity heart = startGranted();
        // Counting the second dip as a beat would give about 96; the result must stay within 2 of
        // 48.
        feed(heart, t -> dicroticPulse(48, t));
        int shown = Integer.parseInt(((TextView) heart.findViewById(R.id.tv_heart_rate)).getText().toString());
        assertTrue("bpm " + shown, Math.abs(shown - 48) <= 2);
    }

    @Test
    public void historyListsRecordsNewestFirstAndOpensTheTappedOne() {
        Realm db = Realm.getDefaultInstance();
        // Saved oldest first: 64 in state 1 (sleep), then 88 in state 3.
        DataDB.save_heart_rate_data(db, 64, "[62,66]", 1);
        DataDB.save_heart_rate_data(db, 88, "[86,90]", 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryListActivity.class).putExtra("type", "heartRate");
        HistoryListActivity history = Robolectric.buildActivity(HistoryListActivity.class, intent).setup().get();
        idle(1000);
        RecyclerView list = history.findViewById(R.id.rv_history);
        assertEquals(2, list.getChildCount());
        // Newest first, so the 88 record is row 0.
        assertEquals("88", ((TextView) list.getChildAt(0).findViewById(R.id.tv_heartrate_title)).getText().toString());
        String date = ((TextView) list.getChildAt(1).findViewById(R.id.tv_date)).getText().toString();
        // The older record's date line ends with its state title, here sleep.
        assertTrue(date, date.endsWith("/" + history.getString(R.string.dialog_heart_rate_status_sleep_title)));

        // Row 1 is the 64 record, so its result screen must show 64.
        tap(list.getChildAt(1));
        HeartRateResultActivity result = next(history, HeartRateResultActivity.class);
        assertEquals("64", ((TextView) result.findViewById(R.id.tv_value)).getText().toString());
    }

    @Test
    public void bandsPerStateFollowTheHealthBar() {
        // Normal range per state (regular, sleep, run, sport), as HeartRateHealthView's bar draws it.
        int[][] normal = {{60, 100}, {45, 90}, {60, 120}, {90, 160}};
        for (int state = 0; state < 4; state++) {
            // One below the low bound gives 1. Both bounds are inclusive and give 2, and one above
            // the high bound gives 3. For sleep: 44→1, 45→2, 90→2, 91→3.
            assertEquals(1, AnalyzeUtil.analyzeSpeed(normal[state][0] - 1, state));
            assertEquals(2, AnalyzeUtil.analyzeSpeed(normal[state][0], state));
            assertEquals(2, AnalyzeUtil.analyzeSpeed(normal[state][1], state));
            assertEquals(3, AnalyzeUtil.analyzeSpeed(normal[state][1] + 1, state));
        }
    }

    @Test
    public void cardsOfAChildShowACalorieTipFromTheLastAgeBandAndOnlyRealUnits() {
        PreferenceUtil.put("age", 10);
        PreferenceUtil.put("weight", 30);
        PreferenceUtil.put("height", 140);
        DataDB.save_heart_rate_data(Realm.getDefaultInstance(), 72, "[70,74]", 0);
        HeartRateResultActivity result = Robolectric.buildActivity(HeartRateResultActivity.class).setup().get();
        // BMR 30 × 13.7 + 140 × 5 − 10 × 6.8 + 66 = 1109, × 1.15 at a normal rate = 1275 kcal,
        // against 30 × 13.4 + 490 = 892 for the last band: 42% above.
        String high = result.getString(R.string.heart_rate_item_four_tip_high);
        assertEquals(result.getString(R.string.heart_rate_item_four_tip, "1275", high, "42%"), result.view_four.tipView.getText().toString());
        // The first card shows its unit; the second card's unit is hidden.
        assertEquals(View.VISIBLE, result.view_one.unitView.getVisibility());
        assertEquals(View.GONE, result.view_two.unitView.getVisibility());
    }

    @Test
    public void cardsStayLockedUnpaidAndOpenByRewardOrPayment() {
        DataDB.save_heart_rate_data(Realm.getDefaultInstance(), 72, "[70,74]", 0);
        HeartRateResultActivity result = Robolectric.buildActivity(HeartRateResultActivity.class).setup().get();
        // Unpaid: the pro bar shows, and card one is hidden behind its lock view csl_one.
        assertEquals(View.VISIBLE, result.ll_pro.getVisibility());
        assertEquals(View.GONE, result.view_one.getVisibility());
        assertEquals(View.VISIBLE, result.csl_one.getVisibility());

        // No ad network answers: the first try only tells so, the second grants the reward.
        tap(result.findViewById(R.id.ivBloodAd));
        // Time for the reward flow's delayed steps to run before the check.
        idle(5000);
        assertEquals(View.VISIBLE, result.csl_one.getVisibility());
        tap(result.findViewById(R.id.ivBloodAd));
        idle(5000);
        assertEquals(View.VISIBLE, result.view_one.getVisibility());
        // One reward opens one card: card one is shown and card two's lock stays.
        assertEquals(View.VISIBLE, result.csl_two.getVisibility());
        Realm.init(RuntimeEnvironment.getApplication()); // read back from the store, as after a restart
        DataDB stored = DataDB.getLastHeartRateData(Realm.getDefaultInstance());
        // The unlock is stored on the record, card by card.
        assertTrue(stored.isOneVisibility());
        assertFalse(stored.isTwoVisibility());

        // The purchase flag opens every card with no reward. A new activity reads it, showing the
        // tip and card two without its lock.
        PreferenceUtil.put("isPayHeartRate", true);
        result = Robolectric.buildActivity(HeartRateResultActivity.class).setup().get();
        assertEquals(View.GONE, result.ll_pro.getVisibility());
        assertEquals(View.VISIBLE, result.tvTip.getVisibility());
        assertEquals(View.VISIBLE, result.view_two.getVisibility());
        assertEquals(View.GONE, result.csl_two.getVisibility());
    }
}

