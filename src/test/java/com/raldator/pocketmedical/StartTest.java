/*
 * Follows the splash screen's first-run paths: the notice dialog, the permission explanation and
 * system request, and where the splash goes next. The stored notice version decides whether the
 * notice shows, and isInfoInputCompleted decides between onboarding and the main screen. setUp
 * clears static state that earlier tests in the same process may leave behind.
 */
package com.raldator.pocketmedical;

import android.Manifest;
import android.content.pm.PackageManager;

import com.ngx.vtojv.epsg.R;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.util.DialogUtil;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.raldator.pocketmedical.TestSupport.clickDialog;
import static com.raldator.pocketmedical.TestSupport.dialogView;
import static com.raldator.pocketmedical.TestSupport.idle;
import static com.raldator.pocketmedical.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Static state another test may have left: the fast-click time and an open permission dialog.
        BaseActivity.lastClickTime = 0;
        DialogUtil.isAnylayer = false;
    }

    private SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Gives the splash time to show its notice dialog.
        idle(300);
        return splash;
    }

    @Test
    public void newUserAgreesGrantsAndReachesOnboarding() {
        SplashActivity splash = startSplash();
        clickDialog(R.id.tv_notice_agree);
        // Agreeing records notice version 8; any lower stored version shows the notice again.
        assertEquals(8, PreferenceUtil.getInt("version", 0));

        clickDialog(R.id.tvKnow);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // 1315 is the splash's request code; the result below is passed back by hand with that
        // code and both grants, as the system would after the user allows.
        assertEquals(1315, request.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(1315, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(PreferenceUtil.getBoolean("PhoneState", false));
        // After the permission step, isFirst_show is cleared.
        assertFalse(PreferenceUtil.getBoolean("isFirst_show", true));

        // Covers the splash's wait before it moves on to the next screen.
        idle(1600);
        assertTrue(splash.isFinishing());
        // With no completed info, the next screen is the sex selection.
        next(splash, SelectSexInfoActivity.class);
    }

    @Test
    public void completedUserAgreesAgainDeclinesAndReachesMainThenSkipsTheNotice() {
        // Version 7 is older than 8, so the notice shows again even for a returning user.
        PreferenceUtil.put("version", 7);
        PreferenceUtil.put("isInfoInputCompleted", true);
        SplashActivity splash = startSplash();
        clickDialog(R.id.tv_notice_agree);
        clickDialog(R.id.tvNotKnow);
        // Declining skips the system request and stores PhoneState as false.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertFalse(PreferenceUtil.getBoolean("PhoneState", true));
        idle(1600);
        next(splash, MainActivity.class);

        SplashActivity again = startSplash();
        // With version 8 now stored, neither the notice nor the permission dialog appears, and the
        // splash goes straight on.
        assertNull(dialogView(R.id.tv_notice_agree));
        assertNull(dialogView(R.id.tvKnow));
        idle(1600);
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitOnTheNoticeFinishesTheSplash() {
        SplashActivity splash = startSplash();
        assertNotNull(dialogView(R.id.tv_notice_exit));
        clickDialog(R.id.tv_notice_exit);
        idle(2000);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Exit stores no version, so the notice would show again on the next launch, and the
        // permission dialog never appears.
        assertEquals(0, PreferenceUtil.getInt("version", 0));
        assertNull(dialogView(R.id.tvKnow));
    }
}
