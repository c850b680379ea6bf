/*
 * Robolectric tests of the drug reminder flow. They open DrugAddActivity or DrugBarActivity from
 * the settings tab, save and edit a drug through DataDB in Realm, and check the list row, the home
 * header's take-pill area and the calendar event insert. Helpers drive the UI: tap waits and
 * clears the click-throttle timestamps before clicking, turn steps wheel pickers by taps, and row
 * lays the list out to reach its first drug row. The shadow content resolver serves one calendar
 * so the event's fields can be checked.
 */
package com.raldator.pocketmedical;

import android.Manifest;
import android.content.ContentValues;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ngx.vtojv.epsg.R;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.pocketmedical.view.HomeHeaderView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Calendar;
import java.util.Collections;

import app.fragment.EventFragment;
import io.realm.Realm;
import io.realm.RealmResults;

import static com.raldator.pocketmedical.TestSupport.dialogView;
import static com.raldator.pocketmedical.TestSupport.idle;
import static com.raldator.pocketmedical.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrugTest {

    private MainActivity main;

    @Before
    public void grantCalendar() {
        // Granted before each test, so the save path can read calendars and insert events.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /** A tap after a pause: screens drop taps within 500 ms, DrugAddActivity's kind/time/save within 1 s (wall clock). */
    private static void tap(View view, long pause) throws InterruptedException {
        Thread.sleep(pause);
        // The static timestamps are zeroed, so only DrugAddActivity's own 1 s guard needs the
        // sleep. idle(1000) then lets the posted work after the click run.
        BaseActivity.lastClickTime = 0;
        EventFragment.lastClickTime = 0;
        view.performClick();
        idle(1000);
    }

    /** Moves a wheel by taps below (forward) or above (back) its middle. */
    private static void turn(int wheelId, int steps) {
        View wheel = dialogView(wheelId);
        // One pixel inside the bottom edge for forward steps or the top edge for back steps. Each
        // down/up pair is one step.
        float y = steps > 0 ? wheel.getHeight() - 1 : 1;
        for (int i = 0; i < Math.abs(steps); i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
        }
    }

    /** The settings tab's take-pill row. */
    private <T extends BaseActivity> T openFromSettings(Class<T> expected) throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.tabBar.getChildAt(2), 0);
        tap(main.findViewById(R.id.ll_take_pill), 0);
        return next(main, expected);
    }

    /** The first drug row. */
    private static View row(RecyclerView list) {
        // Measured and laid out at exactly 1080x5000 px so the RecyclerView creates view holders.
        // Position 1 is the first drug row; position 0 is not one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(1).itemView;
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) row(list).findViewById(id)).getText().toString();
    }

    private static RealmResults<DataDB> drugs() {
        return DataDB.getAllDrugData(Realm.getDefaultInstance());
    }

    @Test
    public void addedDrugIsStoredListedAndWrittenToCalendar() throws InterruptedException {
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        RoboCursor calendars = new RoboCursor();
        calendars.setColumnNames(Collections.singletonList(CalendarContract.Calendars._ID));
        // A single calendar row with _ID 7, later expected as the event's CALENDAR_ID.
        calendars.setResults(new Object[][]{{7L}});
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);

        DrugAddActivity add = openFromSettings(DrugAddActivity.class);
        add.et_medicine_name.setText("阿司匹林");
        tap(add.findViewById(R.id.rtl_kind), 0);
        tap(dialogView(R.id.tv_affirm), 0);
        // Save with a name and kind but no usage or time: nothing is stored and the screen stays
        // open.
        tap(add.tv_save, 1000);
        assertEquals(0, drugs().size());
        assertFalse(add.isFinishing());

        add.et_medicine_usage.setText("每次1片");
        tap(add.tv_drug_remand_time, 1000);
        // The wheels move one step forward, five back and five forward from their starting values.
        // The expected "下午 3:05" text and the 15:05 event start below depend on those starting
        // values.
        turn(R.id.whellpicker_time, 1);
        turn(R.id.whellpicker_two, -5);
        turn(R.id.whellpicker_threed, 5);
        tap(dialogView(R.id.tv_affirm_time), 0);
        tap(add.tv_save, 1000);
        DataDB drug = drugs().get(0);
        assertEquals("阿司匹林 口服类 每次1片 下午 3:05", drug.getMedicineName() + " " + drug.getMedicineKind()
                + " " + drug.getMedicineUsage() + " " + drug.getRaminfTime());
        DrugBarActivity bar = next(add, DrugBarActivity.class);
        assertEquals("阿司匹林", text(bar.rv_drug, R.id.tv_medicine_name));
        assertEquals("下午 3:05", text(bar.rv_drug, R.id.tv_remind_time));

        // After a drug exists, the home header shows the take-pill area, and a tap on takePillView
        // hides it.
        HomeHeaderView header = main.homeFragment.hhv_header;
        assertEquals(View.VISIBLE, header.takePillsLayout.getVisibility());
        tap(header.takePillView, 0);
        assertEquals(View.GONE, header.takePillsLayout.getVisibility());

        ContentValues event = null;
        for (ShadowContentResolver.InsertStatement insert : resolver.getInsertStatements()) {
            // Keeps the last insert into the Events URI. If no such insert exists, event stays
            // null and the next line fails.
            if (insert.getUri().equals(CalendarContract.Events.CONTENT_URI)) event = insert.getContentValues();
        }
        assertEquals(7L, (long) event.getAsLong(CalendarContract.Events.CALENDAR_ID));
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(event.getAsLong(CalendarContract.Events.DTSTART));
        // Hour of day and minute are joined without padding, so "15:5" means 15:05.
        assertEquals("15:5", start.get(Calendar.HOUR_OF_DAY) + ":" + start.get(Calendar.MINUTE));
    }

    @Test
    public void editingChangesTheListedDrug() throws InterruptedException {
        // Seeded straight into Realm, so the list shows one drug without going through the add
        // flow.
        DataDB.save_drug_data(Realm.getDefaultInstance(), "阿司匹林", "口服类", "每次1片", "下午 3:05");
        DrugBarActivity bar = openFromSettings(DrugBarActivity.class);
        tap(row(bar.rv_drug).findViewById(R.id.rtl_drug), 0);
        DrugAddActivity edit = next(bar, DrugAddActivity.class);
        tap(edit.tv_drug_remand_time, 0);
        // The time dialog opens preset from the stored "下午 3:05".
        assertEquals("下午 3 05", edit.selectedPeriod + " " + edit.selectedHour + " " + edit.selectedMinute);
        tap(dialogView(R.id.tv_affirm_time), 0);
        edit.et_medicine_usage.setText("每次2片");
        tap(edit.tv_save, 1000);

        assertEquals(1, drugs().size());
        assertEquals("每次2片 下午 3:05", drugs().get(0).getMedicineUsage() + " " + drugs().get(0).getRaminfTime());
        // The test expects result code 4 from the edit screen.
        assertEquals(4, shadowOf(edit).getResultCode());
        // row lays the list out again, so the edited usage is read from a rebound row.
        assertEquals("每次2片", text(bar.rv_drug, R.id.tv_usage));
    }
}
