/*
 * Robolectric tests of MainActivity covering tab switching through tab bar clicks and through
 * EventBus MessageEvent(2), and exit on a second back press. They also cover how daily blood
 * records are kept in Realm, checked as the ascending list of their date strings. daysAgo formats
 * a day relative to now as yyyy-MM-dd, the form these tests compare with the stored times.
 */
package com.raldator.pocketmedical;

import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.pocketmedical.util.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import io.realm.Realm;

import static com.raldator.pocketmedical.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    private static List<String> bloodDays() {
        List<String> days = new ArrayList<>();
        for (DataDB data : DataDB.getAllBloodDataASC(Realm.getDefaultInstance())) {
            days.add(data.getTime());
        }
        return days;
    }

    private static void tap(MainActivity main, int tab) {
        main.tabBar.getChildAt(tab).performClick();
        // Lets the work posted by the click, such as fragment transactions, run before asserting.
        idle(500);
    }

    /**
     * Checks both currentIndex and visibility, and requires that none of the other two of the
     * first three fragments is visible.
     */
    private static void assertShown(MainActivity main, int tab) {
        assertEquals(tab, main.currentIndex);
        assertTrue(main.fragments.get(tab).isVisible());
        for (int i = 0; i < 3; i++) {
            if (i != tab) assertFalse("tab " + i + " still shown", main.fragments.get(i).isVisible());
        }
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        assertShown(main, 0);
        // A first start with no records saves today's empty one.
        assertEquals(Arrays.asList(daysAgo(0)), bloodDays());

        tap(main, 1);
        assertShown(main, 1);
        // On tab 1, MessageEvent(2) leaves the tab unchanged. On tab 2, it switches back to tab 0
        // and selects its tab bar item.
        EventBus.getDefault().post(new MessageEvent(2));
        idle(500);
        assertShown(main, 1);
        tap(main, 2);
        assertShown(main, 2);
        EventBus.getDefault().post(new MessageEvent(2));
        idle(500);
        assertShown(main, 0);
        assertTrue(main.tabBar.getChildAt(0).isSelected());
        tap(main, 2);
        tap(main, 0);
        assertShown(main, 0);

        // A single press only arms the exit; the activity keeps running.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // A second press more than a second after the first only starts the count again.
        main.lastBackPressTime = System.currentTimeMillis() - 1500;
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void resumeFillsOneRecordPerMissingDay() {
        // A record three days back: start-up adds one for each missing day up to today, four
        // records in all.
        DataDB.save_blood_data(Realm.getDefaultInstance(), daysAgo(3));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        List<String> filled = Arrays.asList(daysAgo(3), daysAgo(2), daysAgo(1), daysAgo(0));
        assertEquals(filled, bloodDays());

        // A second resume on the same day adds no duplicates.
        controller.pause().resume();
        idle(500);
        assertEquals(filled, bloodDays());
    }
}
