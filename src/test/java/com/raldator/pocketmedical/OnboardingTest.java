/*
 * Walks a new user through the two onboarding screens under Robolectric. Picking the girl on the
 * sex screen stores the sex and finishes that screen. Dragging the age and height pickers on the
 * health screen and confirming then stores age, weight and height, marks the input as completed
 * and starts the main screen. The helpers act for the user: pause clears the shared fast-click
 * time so each click counts, and drag sends a slow touch gesture through the whole window.
 */
package com.raldator.pocketmedical;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ngx.vtojv.epsg.R;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.util.ScrollPickerView;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.raldator.pocketmedical.TestSupport.idle;
import static com.raldator.pocketmedical.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /** The user waits longer than the half-second fast-click guard (which reads the real clock). */
    private static void pause() {
        // The static field is shared by every screen, so it must be reset before each click that
        // follows another one.
        BaseActivity.lastClickTime = 0;
    }

    /** Drags the picker up on the screen by the given number of items, slowly so that it does not fling. */
    private static void drag(ScrollPickerView picker, int items) {
        int[] at = new int[2];
        picker.getLocationInWindow(at);
        float x = at[0] + picker.getWidth() / 2f;
        float y = at[1] + picker.getHeight() / 2f;
        // The distance is in whole items, so a drag of three items moves the selection three
        // positions on, as the age step shows (20 to 23).
        float step = picker.getItemHeight() * items;
        // Events go to the root view, so parent views such as the scrolling page also see the
        // gesture, as they would with a real touch.
        View screen = picker.getRootView();
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A second between down and move, and another before up, keeps the velocity low, so the
        // picker settles on the dragged position.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - step, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - step, 0));
        // Lets the picker's settling finish before the caller reads the selection.
        idle(500);
    }

    /**
     * The screen size is fixed so that the height picker lies below the visible area and has to be
     * scrolled into view.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void girlPicksHerValuesAndReachesMain() {
        SelectSexInfoActivity sex = Robolectric.buildActivity(SelectSexInfoActivity.class).setup().get();
        pause();
        sex.findViewById(R.id.ssv_girl).performClick();
        assertEquals("女", PreferenceUtil.getString("sex", ""));
        assertTrue(sex.isFinishing());

        SelectHealthInfoActivity health = next(sex, SelectHealthInfoActivity.class);
        ScrollPickerView age = health.findViewById(R.id.shv_age).findViewById(R.id.sp_view);
        // Age starts at position 20, and the three-item drag then gives 23.
        assertEquals(20, age.getSelectedPosition());
        drag(age, 3);
        assertEquals(23, health.shv_age.getInfo());
        assertEquals("23", ((TextView) health.shv_age.findViewById(R.id.tv_num)).getText().toString());
        // The height picker is below the others: the page scrolls to it.
        ScrollPickerView height = health.shv_height.findViewById(R.id.sp_view);
        height.requestRectangleOnScreen(new Rect(0, 0, height.getWidth(), height.getHeight()), true);
        idle(500);
        drag(height, 5);
        // After the five-item drag, the stored height and the picker agree at 165.
        assertEquals(165, health.shv_height.getInfo());
        assertTrue(health.findViewById(R.id.tv_sure).getGlobalVisibleRect(new Rect()));

        assertFalse(PreferenceUtil.getBoolean("isInfoInputCompleted", false));
        pause();
        health.findViewById(R.id.tv_sure).performClick();
        assertEquals(23, PreferenceUtil.getInt("age", 0));
        // Weight is never dragged, so 55 is the value the screen saves unchanged.
        assertEquals(55, PreferenceUtil.getInt("weight", 0));
        assertEquals(165, PreferenceUtil.getInt("height", 0));
        assertTrue(PreferenceUtil.getBoolean("isInfoInputCompleted", false));
        next(health, MainActivity.class);
    }
}
