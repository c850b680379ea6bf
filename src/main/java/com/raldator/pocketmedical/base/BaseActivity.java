/*
 * Base activity for the app's screens, built on BFYBaseActivity. Subclasses supply a layout id and
 * an initData hook, and the base opens a Realm instance before initData and closes it in
 * onDestroy. Screens talk to each other through EventBus: postEvent broadcasts an integer
 * MessageEvent, and an activity that has called setMessageListener receives each event on the main
 * thread. The base also gives a shared click debounce, bulk click wiring, lazily created wait
 * dialogs, and an avatar picker that stores the chosen picture as Base64 in preferences.
 */
package com.raldator.pocketmedical.base;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.util.DialogHelper;
import com.raldator.pocketmedical.util.MessageEvent;
import com.raldator.pocketmedical.util.WaitDialog;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.ngx.vtojv.epsg.R;
import com.qingmei2.rximagepicker.core.RxImagePicker;

import com.blankj.utilcode.util.ToastUtils;
import com.lky.toucheffectsmodule.factory.TouchEffectsFactory;

import io.realm.Realm;

import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity基类
 */
public abstract class BaseActivity extends BFYBaseActivity {

    /**
     * Set by setMessageListener; onMessageEvent passes every received event to it.
     */
    public MessageListener   messageListener;
    /**
     * Default Realm opened in initBaseView and closed in onDestroy. Subclasses and the adapters
     * they create query through it, so it is usable only between those two calls.
     */
    public    Realm        database;
    public    WaitDialog          loadingDialog;
    public    WaitDialog          avatarDialog;
    /**
     * Static, so every activity in the process shares one debounce window.
     */
    public         static long lastClickTime = 0;

    /**
     * 两次点击间隔小于500毫秒视为快速点击
     */
    public static synchronized boolean isFastClick() {
        // Worked example: a click at 1000 ms stores 1000 and returns false. One at 1300 ms returns
        // true and leaves the stamp alone. One at 1600 ms returns false and stores 1600. The
        // method is synchronized so two callers cannot both pass in the same window.
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }


    @Override
    public int getBaseLayout() {
        return getLayoutId();
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Opened before initData so subclass setup can already read records.
        database = Realm.getDefaultInstance();
        initData(savedInstanceState);
        // Created after initData, so this field is still null while initData runs;
        // showLoadingDialog creates it on demand if it is needed earlier.
        loadingDialog = DialogHelper.getWaitDialog(this, "loading...");

    }

    @Override
    public void onPrepareCreate() {
        TouchEffectsFactory.initTouchEffects(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only activities that called setMessageListener were registered, so this check skips
        // unregistering one that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Ends the Realm instance opened in initBaseView; nothing may use database after this.
        database.close();
    }

    public abstract void initData(Bundle savedInstanceState);

    public void postEvent(int message) {
        EventBus.getDefault().post(new MessageEvent(message));
    }

    public void setMessageListener(MessageListener messageListener) {
        // Registration is what lets onMessageEvent receive the events sent by postEvent.
        EventBus.getDefault().register(this);
        this.messageListener = messageListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        messageListener.onMessage(messageEvent);
    }

    public void setClickListeners(@IdRes int[] ids, final BaseActivity.OnViewClickListener onViewClickListener) {
        for (int id : ids) {
            // Every id must exist in the current layout, because the result of findViewById is
            // used directly.
            findViewById(id).setOnClickListener(v -> onViewClickListener.onClick(v));
        }
    }

    @SuppressLint("CheckResult")
    public void chooseAvatar(int type) {
        // The avatar dialog is created here on first use; showAvatarDialog does nothing until this
        // has run.
        if (avatarDialog == null) {
            avatarDialog = DialogHelper.getWaitDialog(this, "头像保存中...");
        }
        // Type 1 opens the camera and any other value opens the gallery. Both paths decode the
        // picked image on a new thread, encode it with app.bitmapToBase64, store it under the
        // "avatar" preference and post event 0 so listeners can refresh.
        if (type == 1) {
            RxImagePicker.create().openCamera(this)
                    .subscribe(result -> {
                        showAvatarDialog();
                        // Decoding and encoding run off the main thread; dialog and toast updates
                        // are posted back with runOnUiThread.
                        new Thread(() -> {
                            try (InputStream in = getContentResolver().openInputStream(result.getUri())) {
                                Bitmap bitmap = BitmapFactory.decodeStream(in);
                                String avatar = app.bitmapToBase64(bitmap);
                                runOnUiThread(() -> {
                                    PreferenceUtil.put("avatar", avatar);
                                    dismissAvatarDialog();
                                    ToastUtils.showShort(R.string.set_avatar_success);
                                    postEvent(0);
                                });
                            } catch (IOException e) {
                                runOnUiThread(this::dismissAvatarDialog);
                                ToastUtils.showShort(R.string.set_avatar_fail);
                            }
                        }).start();
                    });
        } else {
            RxImagePicker.create().openGallery(this)
                    .subscribe(result -> {
                        showAvatarDialog();
                        new Thread(() -> {
                            try (InputStream in = getContentResolver().openInputStream(result.getUri())) {
                                Bitmap bitmap = BitmapFactory.decodeStream(in);
                                String avatar = app.bitmapToBase64(bitmap);
                                // In this branch the preference is written on the worker thread,
                                // before control switches back to the UI thread.
                                PreferenceUtil.put("avatar", avatar);
                                runOnUiThread(() -> {
                                    dismissAvatarDialog();
                                    ToastUtils.showShort(R.string.set_avatar_success);
                                    postEvent(0);
                                });
                            } catch (IOException e) {
                                runOnUiThread(this::dismissAvatarDialog);
                                ToastUtils.showShort(R.string.set_avatar_fail);
                            }
                        }).start();
                    });
        }
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void trackEvent(String code) {

    }

    public interface MessageListener {
        void onMessage(MessageEvent messageEvent);
    }

    public interface OnViewClickListener {
        void onClick(View view);
    }

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 关闭头像对话框
     */
    public void dismissAvatarDialog() {
        if (avatarDialog != null && avatarDialog.isShowing()) {
            avatarDialog.dismiss();
        }
    }

    /**
     * 显示加载中对话框
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.getWaitDialog(this, "loading...");
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 显示头像对话框
     */
    public void showAvatarDialog() {
        if (avatarDialog != null && !avatarDialog.isShowing()) {
            avatarDialog.show();
        }
    }

}
