/*
 * Drives the blood pressure screens with records in the default Realm: keypad entry of readings,
 * the history list built from seeded days, and the trend chart reached through the reward step or
 * as a member. Each reading takes three confirmed values, systolic, diastolic then heart rate,
 * stored in the newest record, which MainActivity creates for today. seed stores past days before
 * the screen opens, so today's record is the newest. In the history, positions 1 to 3 hold today,
 * yesterday and the day before.
 */
package com.raldator.pocketmedical.blood;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.Entry;
import com.ngx.vtojv.epsg.R;

import com.raldator.pocketmedical.MainActivity;
import com.raldator.pocketmedical.blood.util.CommonUtil;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import io.realm.Realm;

import static com.raldator.pocketmedical.TestSupport.dialogView;
import static com.raldator.pocketmedical.TestSupport.idle;
import static com.raldator.pocketmedical.TestSupport.next;
import static com.raldator.pocketmedical.TestSupport.tap;
import static com.raldator.pocketmedical.blood.view.InputBoxView.NUMBER_KEYS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BloodTest {

    /** The home tab's blood card; MainActivity adds today's empty record on resume. */
    private static BloodActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        tap(main.findViewById(R.id.vhi_blood));
        return next(main, BloodActivity.class);
    }

    /** Taps a slot (unless null) and enters the values on the keypad, confirming each. */
    private static void enter(View slot, String... values) {
        if (slot != null) tap(slot);
        for (String value : values) {
            for (char c : value.toCharArray()) {
                // NUMBER_KEYS is indexed by digit value, so values may hold only the digits 0 to
                // 9.
                dialogView(NUMBER_KEYS[c - '0']).performClick();
            }
            // Each value ends with confirm, and three values in a row fill systolic, diastolic and
            // heart rate.
            dialogView(R.id.tv_key_confirm).performClick();
            idle(500);
        }
    }

    private static DataDB today() {
        // The last blood record, which after open is today's.
        return DataDB.getLastBloodData(Realm.getDefaultInstance());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String week(BloodActivity activity) {
        // Reads the week summary in the form "2 tests, 1 abnormal".
        return activity.tv_main_blood_pressure_week_total.getText() + " tests, " + activity.tv_main_blood_pressure_week_abnormal.getText() + " abnormal";
    }

    @Test
    public void readingsAreStoredShownAndCounted() {
        BloodActivity activity = open();
        enter(activity.bmr_morning, "0");
        // Typing 5 and then deleting it leaves an empty input, which confirm must also refuse.
        dialogView(NUMBER_KEYS[5]).performClick();
        dialogView(R.id.tv_key_delete).performClick();
        dialogView(R.id.tv_key_confirm).performClick();
        idle(500);
        // 0 and the emptied input are refused: still at the systolic step, nothing stored
        assertEquals(activity.getString(R.string.blood_sys), ((TextView) dialogView(R.id.tv_time_and_kind)).getText().toString());
        assertEquals(0, today().getMorningSystolicPressure());

        enter(null, "120", "80", "70");
        DataDB record = today();
        // The record's date is today's in yyyy-MM-dd, the same form daysAgo builds.
        assertEquals(daysAgo(0), record.getTime());
        assertEquals(120, record.getMorningSystolicPressure());
        assertEquals(80, record.getMorningDiastolicPressure());
        assertEquals(70, record.getMorningHeartRate());
        // After the heart rate, the keypad dialog closes.
        assertNull(dialogView(R.id.input_box_view));
        assertEquals(View.VISIBLE, activity.bmr_morning.valuesLayout.getVisibility());
        assertEquals("120", activity.bmr_morning.systolicView.getText().toString());
        assertEquals("1 tests, 0 abnormal", week(activity));

        enter(activity.bmr_noon, "150", "95", "70");
        assertEquals(150, today().getNoonSystolicPressure());
        // 150 over 95 counts as abnormal while 120 over 80 did not, so the week shows one abnormal
        // out of two.
        assertEquals("2 tests, 1 abnormal", week(activity));
    }

    private static String daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        // Local date, matching the record's time string.
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /** A stored day with morning and noon readings (0: not measured). */
    private static void seed(int daysAgo, int mSys, int mDia, int mHr, int nSys, int nDia, int nHr) {
        Realm db = Realm.getDefaultInstance();
        // save_blood_data adds a record for the date, and the next line relies on it being the
        // last one.
        DataDB.save_blood_data(db, daysAgo(daysAgo));
        DataDB data = DataDB.getLastBloodData(db);
        // Realm objects can be changed only inside a write transaction.
        db.beginTransaction();
        data.setMorningSystolicPressure(mSys);
        data.setMorningDiastolicPressure(mDia);
        data.setMorningHeartRate(mHr);
        data.setNoonSystolicPressure(nSys);
        data.setNoonDiastolicPressure(nDia);
        data.setNoonHeartRate(nHr);
        db.commitTransaction();
    }

    private static BloodHistoryActivity openHistory() {
        // Two days ago has morning 150/95 with heart rate 110 and noon 100/70 with heart rate 50;
        // yesterday has only a morning reading of 120/80/70.
        seed(2, 150, 95, 110, 100, 70, 50);
        seed(1, 120, 80, 70, 0, 0, 0);
        BloodActivity activity = open();
        tap(activity.findViewById(R.id.srtl_history_button));
        return next(activity, BloodHistoryActivity.class);
    }

    private static View row(BloodHistoryActivity history, int position) {
        RecyclerView list = history.rlv_record;
        // The list is measured tall enough for every row, so each adapter position has a bound
        // view holder and the lookup below finds it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String points(BloodTrendActivity trend) {
        StringBuilder points = new StringBuilder();
        // Only the first data set is read, and its points print as x:y, for example "0:150 1:120".
        for (Entry entry : trend.lineChart.getData().getDataSetByIndex(0).getValues()) {
            points.append(" ").append((int) entry.getX()).append(":").append((int) entry.getY());
        }
        return points.toString().trim();
    }

    @Test
    public void historyListsDaysNewestFirstAndRewardUnlocksTrend() {
        BloodHistoryActivity history = openHistory();
        // Four items for three days, newest first.
        assertEquals(4, history.rlv_record.getAdapter().getItemCount());
        View yesterday = row(history, 2);
        assertEquals(CommonUtil.changeDate(daysAgo(1)), text(yesterday, R.id.tv_date));
        assertEquals("120", text(yesterday, R.id.tv_recyclerView_mnr_sys));
        // An unmeasured noon (0) shows as a slash.
        assertEquals("/", text(yesterday, R.id.tv_recyclerView_noo_sys));
        View before = row(history, 3);
        assertEquals(CommonUtil.changeDate(daysAgo(2)), text(before, R.id.tv_date));
        // Morning 150 shows the over-top mark; noon heart rate 50 shows the too-low mark but not
        // the over-top one.
        assertEquals(View.VISIBLE, before.findViewById(R.id.iv_mor_sys_overtop).getVisibility());
        assertEquals(View.VISIBLE, before.findViewById(R.id.iv_noo_heart_toolow).getVisibility());
        assertEquals(View.GONE, before.findViewById(R.id.iv_noo_heart_overtop).getVisibility());

        View today = row(history, 1);
        tap(today.findViewById(R.id.swipeChart));
        // Without membership, the chart tap starts nothing and offers the reward instead.
        assertNull(shadowOf(history).getNextStartedActivity());
        // No video is ever shown; the app grants the reward when its second try times out.
        for (int i = 0; i < 2 && !PreferenceUtil.getBoolean("isBloodAdPro", false); i++) {
            tap(today.findViewById(R.id.ivChartAd));
            idle(4000);
        }
        // Once rewarded, the ad mark hides and the trend screen has been started.
        assertEquals(View.GONE, today.findViewById(R.id.ivChartAd).getVisibility());
        BloodTrendActivity trend = next(history, BloodTrendActivity.class);
        // Morning systolic of the two seeded days, oldest first; today's empty morning adds no
        // point.
        assertEquals("0:150 1:120", points(trend));
        tap(trend.tv_blood_trend_noon);
        // The noon tab leaves a single point because yesterday's noon is 0.
        assertEquals("0:100", points(trend));
    }

    @Test
    public void todaysRowShowsItsReadingsOnceMeasured() {
        BloodHistoryActivity history = openHistory();
        // A day with no readings keeps its readings row hidden.
        assertEquals(View.GONE, row(history, 1).findViewById(R.id.blood_item_main).getVisibility());
        Realm db = Realm.getDefaultInstance();
        db.beginTransaction();
        today().setNightSystolicPressure(120);
        today().setNightDiastolicPressure(80);
        today().setNightHeartRate(50);
        db.commitTransaction();
        // postEvent(2) makes the history reload, so the new night readings appear.
        history.postEvent(2);
        idle(100);
        View row = row(history, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.blood_item_main).getVisibility());
        assertEquals("120", text(row, R.id.tv_recyclerView_nig_sys));
        // A night heart rate of 50 is marked too low.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_nig_heart_toolow).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_nig_heart_overtop).getVisibility());
    }

    @Test
    public void proOpensTheTrend() {
        // isPro lets the chart tap open the trend directly, without the reward step.
        PreferenceUtil.put("isPro", true);
        BloodHistoryActivity history = openHistory();
        tap(row(history, 1).findViewById(R.id.swipeChart));
        next(history, BloodTrendActivity.class);
    }
}
