/*
 * Edits each profile field through its dialog and checks that the value is stored in preferences
 * and shown at once on the profile screen, the settings tab and the home header. The profile is
 * opened from a real main screen kept in main, so those other views can be read after each edit.
 * The avatar tests feed a generated 8 by 6 PNG through the gallery or camera result paths and wait
 * for the worker thread that encodes it. tap and tapDialog reset the fast-click time before every
 * click.
 */
package com.raldator.pocketmedical;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ngx.vtojv.epsg.R;
import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.view.SelectHealthInfoView;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import app.fragment.EventFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import static com.raldator.pocketmedical.TestSupport.clickDialog;
import static com.raldator.pocketmedical.TestSupport.dialogView;
import static com.raldator.pocketmedical.TestSupport.idle;
import static com.raldator.pocketmedical.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * Set by openProfile; the tests read the home and settings fragments through it.
     */
    private MainActivity main;

    /** Main screen on the settings tab, then the profile opened from the nickname there. */
    private UserInfoActivity openProfile() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        main.tabBar.getChildAt(2).performClick();
        idle(1000);
        // The settings nickname is guarded by its own click time in EventFragment, separate from
        // the activity's.
        EventFragment.lastClickTime = 0;
        main.settingFragment.tv_setting_nickname.performClick();
        // next builds the started UserInfoActivity from its intent, so main stays alive behind it.
        return next(main, UserInfoActivity.class);
    }

    /** A user's tap, after the app's 500 ms fast-click guard (kept in wall-clock time) has passed. */
    private static void tap(Activity activity, int id) {
        BaseActivity.lastClickTime = 0;
        activity.findViewById(id).performClick();
        idle(1000);
    }

    private static void tapDialog(int id) {
        // Dialog buttons sit behind the same activity guard as the screen's rows.
        BaseActivity.lastClickTime = 0;
        clickDialog(id);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void eachEditIsStoredAndShownOnProfileHomeAndSettings() {
        UserInfoActivity info = openProfile();

        tap(info, R.id.cl_nickname);
        EditText input = dialogView(R.id.et_input);
        input.setText("小明");
        // Done on the keyboard submits the nickname.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(1000);
        assertEquals("小明", PreferenceUtil.getString("nickname", ""));
        assertEquals("小明", text(info.tv_nickname));
        assertEquals("小明", text(main.settingFragment.tv_setting_nickname));
        assertEquals("小明", text(main.homeFragment.hhv_header.nicknameView));

        tap(info, R.id.cl_age);
        SelectHealthInfoView shv = dialogView(R.id.shv_info);
        // Six rows past the current age gives 30, shown with 周岁 on the profile and as the bare
        // number in the home header.
        drag(shv.picker, 6);
        tapDialog(R.id.cl_save);
        assertEquals(30, PreferenceUtil.getInt("age", 0));
        assertEquals("30周岁", text(info.tv_age));
        assertEquals("30", text(main.homeFragment.hhv_header.ageView));

        tap(info, R.id.cl_weight);
        // Saving without a drag keeps the current values, shown as 60KG and 165CM.
        tapDialog(R.id.cl_save);
        tap(info, R.id.cl_height);
        tapDialog(R.id.cl_save);
        assertEquals("60KG", text(info.tv_weight));
        assertEquals("165CM", text(info.tv_height));
        assertEquals("165", text(main.homeFragment.hhv_header.heightView));

        tap(info, R.id.cl_sex);
        // The girl option is picked first; save then stores 女, and the profile shows 女生.
        tapDialog(R.id.siv_girl);
        tapDialog(R.id.cl_save);
        assertEquals("女", PreferenceUtil.getString("sex", ""));
        assertEquals("女生", text(info.tv_sex));
    }

    @Test
    public void nicknameOfFiveOrMoreCharactersOrEmptyIsRefused() {
        UserInfoActivity info = openProfile();
        tap(info, R.id.cl_nickname);
        EditText input = dialogView(R.id.et_input);
        input.setText("一二三四五");
        // The input keeps only four characters, so five typed become four.
        assertEquals("一二三四", text(input));
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(1000);
        // An empty nickname is not stored, the dialog stays open and the profile keeps its
        // placeholder.
        assertEquals("", PreferenceUtil.getString("nickname", ""));
        assertNotNull("the dialog stays open", dialogView(R.id.et_input));
        assertEquals("未填写", text(info.tv_nickname));
    }

    @Test
    public void avatarFromGalleryIsStoredAndShown() throws Exception {
        UserInfoActivity info = openProfile();
        tap(info, R.id.cl_avatar);
        tapDialog(R.id.open_photo_album);
        // Choosing the album starts a get-content request for a result.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The result carries a file Uri of the generated 8 by 6 image, as a gallery would return
        // it.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(info))));
        awaitAvatar();
        // Width 8 shows the bitmap comes from the picked file, and the same instance must appear
        // in all three image views.
        assertEquals(8, app.avatarBitmap.getWidth());
        assertSame(app.avatarBitmap, shown(info.iv_avatar));
        assertSame(app.avatarBitmap, shown(main.settingFragment.iv_setting_avatar));
        assertSame(app.avatarBitmap, shown(main.homeFragment.hhv_header.avatarView));
    }

    @Test
    public void avatarFromCameraAsksForThePermissionFirst() throws Exception {
        UserInfoActivity info = openProfile();
        tap(info, R.id.cl_avatar);
        tapDialog(R.id.task_photo);
        tapDialog(R.id.tvKnow);
        // The camera first needs the CAMERA permission, which is asked for after the explanation
        // dialog's tvKnow.
        assertEquals(Manifest.permission.CAMERA, shadowOf(info).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // 1414 is the camera's request code; the grant is passed back by hand.
        info.onRequestPermissionsResult(1414, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent capture = shadowOf(info).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera result arrives through EXTRA_OUTPUT, so the content resolver is made to
        // return the image for that Uri, and the result itself carries no data.
        shadowOf(info.getContentResolver()).registerInputStream(output, new FileInputStream(image(info)));
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
        awaitAvatar();
        assertSame(app.avatarBitmap, shown(info.iv_avatar));
    }

    private static File image(Activity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The picked image is encoded on a worker thread. */
    private static void awaitAvatar() throws InterruptedException {
        // Polls up to 100 times: each real sleep lets the worker thread run, and each idle runs
        // what it posted to the main looper, until the avatar preference is written, about five
        // seconds at most.
        for (int i = 0; i < 100 && PreferenceUtil.getString("avatar", "").isEmpty(); i++) {
            Thread.sleep(50);
            idle(100);
        }
        // A last pause and idle let the views pick up the new bitmap after the preference is
        // written.
        Thread.sleep(100);
        idle(1000);
    }

    private static Bitmap shown(ImageView view) {
        // Assumes the view holds a BitmapDrawable; any other drawable throws a ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Drags the picker up by this many rows, slowly (no fling). */
    private static void drag(android.view.View picker, int rows) {
        // One row is taken as a fifth of the picker's height.
        float step = picker.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        // The coordinates are local to the picker, because the events go straight to it rather
        // than through the window.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        for (int i = 1; i <= rows; i++) {
            // One row per move, 500 ms apart, keeps the drag slow enough not to fling.
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 500, MotionEvent.ACTION_MOVE, 10, 300 - i * step, 0));
        }
        // Lifting at the last move's position ends the drag exactly the given number of rows on.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + rows * 500 + 500, MotionEvent.ACTION_UP, 10, 300 - rows * step, 0));
        idle(1000);
    }
}
