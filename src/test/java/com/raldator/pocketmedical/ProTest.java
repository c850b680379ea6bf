/*
 * Checks the paid-feature rules against the app's stored flags. It covers which pay page opens for
 * each pay type, with its price, title and item, and that paying or restoring here sets no flag.
 * It also covers how the member flag, the per-feature flags and a recent buy time unlock the five
 * functions. The last part follows the chain of task dialogs that, with no ad ever loading, ends
 * in a day of membership. TYPES and PAID share their indexes with the functions 0 to 4 that
 * app.isFunctionUnlocked checks, and assertLocked compares all five at once.
 */
package com.raldator.pocketmedical;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ngx.vtojv.epsg.R;
import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.util.DialogUtil;
import com.raldator.pocketmedical.util.WaitDialog;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.raldator.pocketmedical.TestSupport.clickDialog;
import static com.raldator.pocketmedical.TestSupport.dialogView;
import static com.raldator.pocketmedical.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProTest {

    /**
     * Pay types in banner page order; index 0 opens the full membership page.
     */
    private static final String[] TYPES = {"healthMate_vip", "healthMate_vip_heart_rate",
            "healthMate_vip_color_blind", "healthMate_vip_eyesight", "healthMate_vip_blood"};
    /**
     * The stored flag for the same index: index 0 is full membership, and 1 to 4 each cover one
     * function.
     */
    private static final String[] PAID = {"isPro", "isPayHeartRate", "isPayColorBlind", "isPayEyesight", "isPayBlood"};
    private static final long HOUR = 60 * 60 * 1000L;

    private static ProActivity open(String payType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProActivity.class).putExtra("payType", payType);
        ProActivity activity = Robolectric.buildActivity(ProActivity.class, intent).setup().get();
        // Gives the banner time to lay out and move to its page before the caller inspects it.
        idle(1000);
        return activity;
    }

    /** The banner page on screen. */
    private static View shownPage(ViewPager pager) {
        // Without a layout every child sits at left 0, and the match below would mean nothing.
        assertTrue(pager.getWidth() > 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The ViewPager keeps neighbouring pages as children in no fixed order; only the page
            // whose left edge equals the scroll offset is on screen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page on screen");
    }

    private static void assertLocked(boolean locked) {
        for (int type = 0; type <= 4; type++) {
            // All five functions must match, so one stray unlock fails with its index in the
            // message.
            assertEquals("function " + type, !locked, app.isFunctionUnlocked(type));
        }
    }

    /** Whether a shown dialog holds this text. */
    private static boolean dialogShows(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs stay in the shown list after dismissal, so only showing ones count, and text
            // anywhere inside their decor view matches.
            if (dialog.isShowing() && holds(dialog.getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    private static boolean holds(View view, String text) {
        // Matches the whole text exactly, not a part of it.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void opensOnThePageOfEachPayTypeWithItsPrice() {
        String[] prices = {"48", "38", "8", "18", "12"};
        int[] titles = {R.string.pro_title, R.string.home_banner_heartRate_title, R.string.home_banner_colorblind_title,
                R.string.home_banner_eyesight_title, R.string.home_banner_blood_title};
        int[] items = {R.string.pay_item_title_total, R.string.pay_item_title_heart_rate, R.string.pay_item_title_color_blind,
                R.string.pay_item_title_eyesight, R.string.pay_item_title_blood};
        ProActivity activity = null;
        for (int page = 0; page < TYPES.length; page++) {
            activity = open(TYPES[page]);
            ViewPager pager = (ViewPager) activity.bannerView.getChildAt(0);
            // The pay type picks the starting page; for example, the eyesight type at index 3
            // opens page 3 with price 18.
            assertEquals(page, pager.getCurrentItem());
            View price = shownPage(pager).findViewById(R.id.tv_price);
            assertEquals(prices[page], ((TextView) price).getText().toString());
            assertTrue("price shown", price.isShown() && price.getHeight() > 0);
            assertEquals(activity.getString(titles[page]), activity.tv_title.getText().toString());
            assertEquals(activity.getString(items[page]), activity.pv_bottom.titleView.getText().toString());
            assertEquals(activity.getString(R.string.pro_pay), activity.pv_bottom.payButton.getText().toString());
            assertEquals(View.VISIBLE, activity.tv_restore.getVisibility());
            for (int dot = 0; dot < 5; dot++) {
                // Exactly one of the five dots is enabled: the one for the current page.
                assertEquals(dot == page, activity.ll_point_group.getChildAt(dot).isEnabled());
            }
        }
        // Swiping to the first page moves the dot, the title and the item offered.
        ((ViewPager) activity.bannerView.getChildAt(0)).setCurrentItem(0, false);
        idle(1000);
        assertTrue(activity.ll_point_group.getChildAt(0).isEnabled());
        assertFalse(activity.ll_point_group.getChildAt(4).isEnabled());
        assertEquals(activity.getString(R.string.pro_title), activity.tv_title.getText().toString());
        assertEquals(activity.getString(R.string.pay_item_title_total), activity.pv_bottom.titleView.getText().toString());
    }

    @Test
    public void payAndRestoreLeaveEveryPaidFlagUnset() {
        ProActivity activity = open("healthMate_vip");
        // Both pay and restore are tried, and afterwards every flag is still unset and nothing is
        // unlocked.
        activity.pv_bottom.payButton.performClick();
        idle(1000);
        activity.tv_restore.performClick();
        idle(1000);
        for (String key : PAID) {
            assertFalse(key, PreferenceUtil.getBoolean(key, false));
        }
        assertLocked(true);
        // tv_sure marks the pay-success dialog, so its absence shows that no such dialog is up.
        assertNull("no pay-success dialog", dialogView(R.id.tv_sure));
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.pro_pay), activity.pv_bottom.payButton.getText().toString());
    }

    @Test
    public void proUnlocksEverythingAndHidesTheProEntry() {
        // isPro alone unlocks all five functions, without any buy time.
        PreferenceUtil.put("isPro", true);
        assertLocked(false);
        ProActivity pro = open("healthMate_vip_eyesight");
        assertEquals(pro.getString(R.string.payed), pro.pv_bottom.payButton.getText().toString());
        // A member gets no restore link, and the pay button reads as already paid.
        assertEquals(View.GONE, pro.tv_restore.getVisibility());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        assertNull("no task-ad dialog for a member", dialogView(R.id.rtl_bottom));
        // Tab 2 is the settings tab, which holds the pro entry.
        main.tabBar.getChildAt(2).performClick();
        idle(1000);
        assertEquals(View.GONE, main.settingFragment.rl_pro.getVisibility());
    }

    @Test
    public void lockedWithoutPaidStateAndBuyTimeUnlocksForOneDay() {
        assertLocked(true);
        // A buy time counts for the 24 hours after it: now and 23 hours ago unlock, 25 hours ago
        // does not, and a time one hour ahead locks again.
        PreferenceUtil.put("buy_time", System.currentTimeMillis());
        assertLocked(false);
        PreferenceUtil.put("buy_time", System.currentTimeMillis() - 23 * HOUR);
        assertLocked(false);
        PreferenceUtil.put("buy_time", System.currentTimeMillis() - 25 * HOUR);
        assertLocked(true);
        PreferenceUtil.put("buy_time", System.currentTimeMillis() + HOUR);
        assertLocked(true);
    }

    @Test
    public void eachFeatureFlagUnlocksOnlyItsFunction() {
        for (int flag = 1; flag <= 4; flag++) {
            // Each feature flag is set alone and cleared before the next one, so only its own
            // function may unlock, and function 0 stays locked.
            PreferenceUtil.put(PAID[flag], true);
            for (int type = 0; type <= 4; type++) {
                assertEquals(PAID[flag] + " / function " + type, type == flag, app.isFunctionUnlocked(type));
            }
            PreferenceUtil.put(PAID[flag], false);
        }
        for (int flag = 1; flag <= 3; flag++) {
            PreferenceUtil.put(PAID[flag], true);
        }
        // Three of the four feature flags still leave function 0 locked; it opens only once all of
        // PAID 1 to 4 are set.
        assertFalse(app.isFunctionUnlocked(0));
        PreferenceUtil.put(PAID[4], true);
        assertTrue(app.isFunctionUnlocked(0));
    }

    /** With no ad to show, every second try of a video times out into the reward. */
    private static void watchVideo(int id) {
        // Each 4-second idle outlasts one try, and two tries make one call, so each call completes
        // one rewarded step.
        clickDialog(id);
        idle(4000);
        clickDialog(id);
        idle(4000);
    }

    @Test
    public void taskAdChainWithoutAdsEndsInOneDayOfMembership() {
        // The field is static and survives between tests in the same process, so zero puts the
        // chain back at its first try.
        DialogUtil.tryCount2 = 0; // as in a fresh process
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(1000);
        // The home pop-up step hands over to the task dialog with the free item chosen.
        assertEquals("48", ((TextView) dialogView(R.id.tv_price)).getText().toString());
        clickDialog(R.id.rtl_bottom);
        // Tapping the task's start row shows a wait dialog while an ad is tried.
        assertTrue(ShadowDialog.getLatestDialog() instanceof WaitDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(4000);
        // The first timeout only tells of a network error.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogShows("完成任务即可免费体验会员"));
        clickDialog(R.id.rtl_bottom);
        idle(4000);
        assertFalse(dialogShows("完成任务即可免费体验会员"));
        // The second try times out into the first step of the task.
        assertTrue(dialogShows("免费领取会员 · 第一步"));

        clickDialog(R.id.iv_close);
        assertFalse(dialogShows("免费领取会员 · 第一步"));
        // Closing the first step asks for confirmation, and that dialog's start row carries the
        // chain on with videos.
        assertTrue(dialogShows("确定放弃免费会员吗？"));
        watchVideo(R.id.rtl_start);
        assertTrue(dialogShows("免费领取会员 · 第二步"));
        watchVideo(R.id.rtl_start);
        assertFalse(dialogShows("免费领取会员 · 第二步"));
        assertTrue(dialogShows("恭喜获得会员体验"));
        // The congratulation dialog on its own writes nothing; buy_time is set only when its
        // button is tapped.
        assertEquals(0L, PreferenceUtil.getLong("buy_time", 0));
        assertLocked(true);

        clickDialog(R.id.rtl_start);
        assertFalse(dialogShows("恭喜获得会员体验"));
        // A buy time of now unlocks every function under the one-day rule checked above.
        assertTrue(PreferenceUtil.getLong("buy_time", 0) > 0);
        assertLocked(false);
    }
}
