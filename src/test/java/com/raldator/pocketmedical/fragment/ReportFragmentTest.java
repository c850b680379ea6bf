/*
 * Robolectric tests for the report tab of MainActivity. The tab lists four cards (heart rate,
 * colour blindness, eyesight and blood pressure) whose texts come from the records DataDB stores
 * in Realm. openReport() opens the second tab, card() scrolls a card into view so its view holder
 * exists, shown() joins its three texts with "|", and openBottom() taps the card's bottom area.
 * The tests check empty cards, cards filled after saving records and posting event 1, the screen
 * each card opens, the eyesight card's date, and the blood card's weekly counts.
 */
package com.raldator.pocketmedical.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.pocketmedical.HistoryListActivity;
import com.raldator.pocketmedical.MainActivity;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.blood.BloodHistoryActivity;
import com.raldator.pocketmedical.colorBlind.ColorBlindResultActivity;
import com.raldator.pocketmedical.util.DataDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import app.adapter.HomeBannerAdapter.CardViewHolder;
import io.realm.Realm;

import static com.raldator.pocketmedical.TestSupport.idle;
import static com.raldator.pocketmedical.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {

    private static MainActivity openReport() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        // Tab index 1 is the report tab.
        main.tabBar.getChildAt(1).performClick();
        idle(1000);
        return main;
    }

    private static CardViewHolder card(MainActivity main, int position) {
        RecyclerView list = main.reportFragment.rv_module;
        // findViewHolderForAdapterPosition returns null for a card that is not laid out, so the
        // card is scrolled to first and layout is given time to run.
        list.scrollToPosition(position);
        idle(100);
        return (CardViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** Title + "|" + heading + "|" + description of a card. */
    private static String shown(MainActivity main, int position) {
        CardViewHolder card = card(main, position);
        return card.titleView.getText() + "|" + card.headingView.getText() + "|" + card.descView.getText();
    }

    private static void openBottom(MainActivity main, int position) {
        BaseActivity.lastClickTime = 0;
        card(main, position).bottomLayout.performClick();
        idle(600);
    }

    @Test
    public void cardsFollowStoredRecordsAndOpenTheirScreens() {
        MainActivity main = openReport();
        String[] titles = {"心率检测", "色盲检测", "视力检测", "血压记录"};
        // With no records, every card shows only its title, with an empty heading.
        for (int i = 0; i < 4; i++) assertTrue(shown(main, i).startsWith(titles[i] + "||"));

        Realm db = Realm.getDefaultInstance();
        DataDB.save_heart_rate_data(db, 72, "[]", 2);
        DataDB.save_color_blind_data(db, 10, 2, "红绿色盲", false, false, false, false, false);
        DataDB.save_eyesight_data(db, false, "3", "4.8", new ArrayList<>(), new ArrayList<>(), false, false);
        db.beginTransaction();
        DataDB today = DataDB.getLastBloodData(db);
        // Morning 150/95 is abnormal and noon 120/80 is not, which gives the blood card's one
        // abnormal reading out of two.
        today.setMorningSystolicPressure(150);
        today.setMorningDiastolicPressure(95);
        today.setNoonSystolicPressure(120);
        today.setNoonDiastolicPressure(80);
        db.commitTransaction();
        // The cards are expected to show the new records only after this event is posted.
        main.postEvent(1);
        idle(600);

        // 72 BPM, with the description's last line coming from state 2 passed to
        // save_heart_rate_data.
        assertTrue(shown(main, 0), shown(main, 0).matches("72\\|BPM\\|.*\n跑步后"));
        // 10 correct plus 2 errors gives the 12 questions in the description.
        assertEquals("红绿|色盲|共完成12道色觉测试题", shown(main, 1));
        // A 4.8 reading at distance "3" is expected to be labelled "轻度|近视".
        assertTrue(shown(main, 2), shown(main, 2).startsWith("轻度|近视|"));
        assertEquals("1|次血压异常|本周共测试2次", shown(main, 3));

        openBottom(main, 0);
        assertEquals("心率记录", next(main, HistoryListActivity.class).tv_title.getText().toString());
        openBottom(main, 1);
        assertTrue(next(main, ColorBlindResultActivity.class).getIntent().getBooleanExtra("isReport", false));
        openBottom(main, 2);
        assertEquals("视力筛查记录", next(main, HistoryListActivity.class).tv_title.getText().toString());
        openBottom(main, 3);
        assertTrue(next(main, BloodHistoryActivity.class).getIntent().getBooleanExtra("isReport", false));
    }

    @Test
    public void normalEyesightCardShowsItsDate() {
        Realm db = Realm.getDefaultInstance();
        DataDB.save_eyesight_data(db, false, "50", "5.0", new ArrayList<>(), new ArrayList<>(), false, false);
        // A normal reading (5.0) leaves the heading empty and puts the record's creation time, in
        // this pattern, in the description.
        String date = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(DataDB.getLastEyesightData(db).getCreate_date());
        assertEquals("正常||" + date, shown(openReport(), 2));
    }

    @Test
    public void bloodCardCountsOnlyThisWeeksDaysAndItsAbnormalReadings() {
        Realm db = Realm.getDefaultInstance();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -8);
        // Saves nine daily records, from eight days ago through today, each with an abnormal
        // 150/95 morning reading. Eight days back covers the whole current week whatever today is,
        // along with days before it.
        for (int i = 0; i <= 8; i++) {
            DataDB.save_blood_data(db, day.format(calendar.getTime()));
            db.beginTransaction();
            DataDB.getLastBloodData(db).setMorningSystolicPressure(150);
            DataDB.getLastBloodData(db).setMorningDiastolicPressure(95);
            db.commitTransaction();
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // today: 135/80 high-normal and 85/55 low count as abnormal, 120/80 does not
        db.beginTransaction();
        DataDB today = DataDB.getLastBloodData(db);
        today.setMorningSystolicPressure(135);
        today.setMorningDiastolicPressure(80);
        today.setNoonSystolicPressure(120);
        today.setNoonDiastolicPressure(80);
        today.setNightSystolicPressure(85);
        today.setNightDiastolicPressure(55);
        db.commitTransaction();

        // days of this week so far, Monday first
        int days = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        MainActivity main = openReport();
        // Each earlier day this week adds one abnormal reading and one test, and today adds 2
        // abnormal readings and 3 tests. On a Wednesday that gives 2 + 2 = 4 abnormal readings and
        // 2 + 3 = 5 tests.
        assertEquals((days + 1) + "|次血压异常|本周共测试" + (days + 2) + "次", shown(main, 3));
    }
}
