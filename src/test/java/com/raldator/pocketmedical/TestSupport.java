package com.raldator.pocketmedical;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.fragment.EventFragment;

import com.raldator.pocketmedical.base.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the tests do as the host and the user: let time pass, find dialog views, follow started activities. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The view with this id in the newest shown dialog that has one. */
    public static <V extends View> V dialogView(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && dialog.getWindow() != null) {
                V view = dialog.getWindow().getDecorView().findViewById(id);
                if (view != null) return view;
            }
        }
        return null;
    }

    /** A user's tap after a pause: the screens' click guards keep wall-clock time, which does not pass here. */
    public static void tap(View view) {
        BaseActivity.lastClickTime = 0;
        EventFragment.lastClickTime = 0;
        view.performClick();
        idle(1000);
    }

    public static void clickDialog(int id) {
        View view = dialogView(id);
        assertNotNull("no shown dialog has view " + id, view);
        view.performClick();
        idle(1000);
    }

    /** Starts the activity that `from` started last, checking its class, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle(1000);
        return activity;
    }
}
