/*
 * Robolectric tests that drive the settings tab of MainActivity. Opening About clears the
 * unread-notice dot, and the cleared state survives a restart. The medicine row goes to the add
 * screen or to the list, depending on whether any drug is stored. The score and share rows start
 * store and chooser intents, and the update dialog hides its close icon when the update is forced.
 * Every test except the dialog one starts through openSettings, which fills the shared main field
 * before any assertion reads it.
 */
package com.raldator.pocketmedical.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.ngx.vtojv.epsg.R;
import com.raldator.pocketmedical.AboutActivity;
import com.raldator.pocketmedical.DrugAddActivity;
import com.raldator.pocketmedical.DrugBarActivity;
import com.raldator.pocketmedical.MainActivity;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.pocketmedical.util.DialogUtil;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.fragment.EventFragment;

import static com.raldator.pocketmedical.TestSupport.clickDialog;
import static com.raldator.pocketmedical.TestSupport.dialogView;
import static com.raldator.pocketmedical.TestSupport.idle;
import static com.raldator.pocketmedical.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * Set only by openSettings, so a test must call that first before it reads main or its dots.
     */
    private MainActivity main;

    private SettingFragment openSettings() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        // Index 2 of the tab bar is the settings tab; the fragment is read only after idling, so
        // the tab switch has taken effect.
        main.tabBar.getChildAt(2).performClick();
        idle(1000);
        return main.settingFragment;
    }

    /** A user's tap, after the 500 ms double-click guard (kept in wall-clock time) has passed. */
    private static void tap(SettingFragment settings, int id) {
        // The guard field is static and shared by every EventFragment. Zeroing it makes the next
        // click look far from the last one, so a second tap in the same test is not dropped.
        EventFragment.lastClickTime = 0;
        settings.requireView().findViewById(id).performClick();
        idle(1000);
    }

    @Test
    public void aboutShowsNameAndVersionAndHidesTheRedDot() {
        // A stored value other than the current notice version: the notice is unread.
        PreferenceUtil.put("HomeFragment_point", "-1");
        SettingFragment settings = openSettings();
        // One dot sits on the main tab bar and one on the settings row; both read the same stored
        // value.
        assertEquals(View.VISIBLE, main.iv_point.getVisibility());
        assertEquals(View.VISIBLE, settings.iv_point.getVisibility());

        tap(settings, R.id.ll_about);
        AboutActivity about = next(main, AboutActivity.class);
        assertEquals("健康检测", ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("版本号：V" + AppUtils.getAppVersionName(), about.tv_version.getText().toString());
        // Opening About writes "0" as the read version; the dots then hide at once, without a
        // restart.
        assertEquals("0", PreferenceUtil.getString("HomeFragment_point", ""));
        assertEquals(View.GONE, main.iv_point.getVisibility());
        assertEquals(View.GONE, settings.iv_point.getVisibility());

        // A fresh activity reads only the stored preference, so this shows the read state was
        // persisted, not merely hidden in the views.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, again.iv_point.getVisibility());
    }

    @Test
    public void drugRowOpensAddWithoutDrugsAndTheListWithThem() {
        SettingFragment settings = openSettings();
        // No drug is stored yet, so this tap leads to the add screen and sets from_setting.
        tap(settings, R.id.ll_take_pill);
        next(main, DrugAddActivity.class);
        assertTrue(PreferenceUtil.getBoolean("from_setting", false));

        // The flag is cleared first; otherwise the assertion after the second tap could not tell
        // whether the list path sets it.
        PreferenceUtil.put("from_setting", false);
        // One stored drug is enough to switch the same row to the drug list.
        DataDB.save_drug_data(main.database, "维生素", "片剂", "每日一次", "未开启");
        tap(settings, R.id.ll_take_pill);
        next(main, DrugBarActivity.class);
        assertFalse(PreferenceUtil.getBoolean("from_setting", false));
    }

    @Test
    public void scoreOpensTheStorePageAndShareTheShareSheet() {
        SettingFragment settings = openSettings();
        tap(settings, R.id.ll_score);
        // Robolectric returns started intents in order, so this is the intent from the score tap.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());

        tap(settings, R.id.ll_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the text and type are checked
        // on the inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("健康检测", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void updateDialogCanBeClosedUnlessTheUpdateIsForced() {
        // Built without openSettings, because DialogUtil shows the dialog from a static call that
        // takes only the activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        assertNull("no update is reported", dialogView(R.id.btn_update));

        // false means not forced, so the close icon is visible and closing removes the dialog.
        DialogUtil.set_update(activity, false);
        idle(1000);
        assertEquals(View.VISIBLE, dialogView(R.id.iv_cancle).getVisibility());
        clickDialog(R.id.iv_cancle);
        assertNull(dialogView(R.id.btn_update));

        // When forced, the close icon is INVISIBLE. After both clicks below, the layer is still
        // showing.
        DialogUtil.set_update(activity, true);
        idle(1000);
        assertEquals(View.INVISIBLE, dialogView(R.id.iv_cancle).getVisibility());
        clickDialog(R.id.btn_update);
        clickDialog(R.id.iv_cancle);
        assertTrue(DialogUtil.anyLayerUpdate.isShow());
        // Dismissed by hand, because anyLayerUpdate is a static field and would stay showing.
        DialogUtil.anyLayerUpdate.dismiss();
    }
}
