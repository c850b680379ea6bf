/*
 * Base fragment that shows the layout from getLayoutRes, opens the default Realm before subclasses
 * build their views, and forwards MessageEvents from EventBus on the main thread to a listener.
 * EventBus registration happens only in setMessageListener, and onDestroyView undoes it and closes
 * the Realm.
 */
package app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.raldator.pocketmedical.util.MessageEvent;
import com.raldator.zh.bafenyilib.base.BFYBaseFragment;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class EventFragment extends BFYBaseFragment {

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void initView(Bundle savedInstanceState);

    public interface ClickListener {
        void onClick(View v);
    }

    public interface MessageListener {
        void onEvent(MessageEvent event);
    }

    public Realm helper;

    public MessageListener messageListener;

    public static long lastClickTime;

    /**
     * lastClickTime is static, so the 500 ms window is shared by every fragment. Only an accepted
     * click moves it: clicks at 1000, 1300 and 1600 ms give false, true, false.
     */
    public static synchronized boolean isDoubleClick() {
        boolean isClick;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < 500) {
            isClick = true;
        } else {
            isClick = false;
            lastClickTime = curClickTime;
        }
        return isClick;
    }

    public void setMessageListener(MessageListener listener) {
        // Call at most once per view lifetime, since EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this);
        this.messageListener = listener;
    }

    public void trackEvent(String code) {
    }

    public void setClickListeners(@IdRes int[] ids, final ClickListener clickListener) {
        for (Integer id : ids) {
            // Views are looked up in the host activity's layout, so every id must exist there.
            requireActivity().findViewById(id).setOnClickListener(v -> clickListener.onClick(v));
        }
    }

    @Override
    public int getBaseLayoutId() {
        return getLayoutRes();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Opened before initView so subclasses can query it there; closed in onDestroyView.
        helper = Realm.getDefaultInstance();
        initView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without setMessageListener the fragment was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        helper.close();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        //接口回调处理
        messageListener.onEvent(event);
    }

}
