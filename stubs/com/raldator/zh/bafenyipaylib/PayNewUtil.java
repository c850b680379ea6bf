/* Stand-in for the maker's billing SDK (not served): no payment service, so nothing is ever bought, restored or found. */
package com.raldator.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

public class PayNewUtil {

    public interface PayListener {
        void onSuccess(String payType);
    }

    public interface OrderListener {
        void onOrder(String orderNo);
    }

    public static void setGoodInfo(String productId, String productName) {
    }

    /** The success listener is never called. */
    public static void pay(Activity activity, String price, PayListener listener) {
        Toast.makeText(activity, "支付不可用", Toast.LENGTH_SHORT).show();
    }

    /** There are no purchases to restore. */
    public static void restorePay(Activity activity, PayListener listener) {
        Toast.makeText(activity, "没有可恢复的购买", Toast.LENGTH_SHORT).show();
    }

    /** There is no unfinished order. */
    public static void checkOrderForHome(Application application, Activity activity, String appId, String appSecret,
                                         String productId, String productId2, String productName, String price,
                                         boolean isVip, OrderListener listener) {
    }
}
