/*
 * Bottom purchase bar for one product, hosted by ProActivity. bind stores the product id, the
 * activity and the page's item id, and fills the title, description and button text. The click
 * listener reads those fields, so bind must run before any tap. A tap starts PayNewUtil.pay with
 * the price for productId. The callback gets the purchased pay type, stores the matching
 * preference flag, posts to the activity and shows the success dialog. trackPayEvent runs once
 * before paying and once in the callback.
 */
package com.raldator.pocketmedical.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.pocketmedical.ProActivity;
import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.base.BaseActivity;
import com.raldator.pocketmedical.util.DialogUtil;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayNewUtil;
import com.ngx.vtojv.epsg.R;

import com.blankj.utilcode.util.ToastUtils;

public class ProBottomView extends ConstraintLayout {

    public ProActivity activity;

    /**
     * The product this bar sells; it is passed to pay and to the first tracking call.
     */
    public String productId;

    /**
     * Identifies the page hosting the bar and can differ from productId. trackPayEvent switches on
     * it.
     */
    public String itemId;

    public TextView titleView;
    public TextView descView;
    public TextView payButton;

    public ProBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_pro_bottom, this);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        payButton = findViewById(R.id.tv_pay);
        payButton.setOnClickListener(v -> {
            // Drops taps that BaseActivity.isFastClick reports, so a double tap does not start two
            // payment flows.
            if (BaseActivity.isFastClick()) return;
            // The purchased state is read from the button text that bind chose from
            // app.isFunctionUnlocked. A bar whose button shows the payed string only shows a
            // toast.
            if (payButton.getText().toString().equals(activity.getResources().getString(R.string.payed))) {
                ToastUtils.showShort(R.string.payed_toast);
                return;
            }
            trackPayEvent(true, productId);
            PayNewUtil.pay(activity, ProActivity.getPriceByPayType(productId), payType -> {
                // The callback's payType, not productId, drives both tracking and unlocking, so
                // the flag that gets set matches what the pay flow reports.
                trackPayEvent(false, payType);
                // A pay type outside these five sets no flag, but the event is still posted and
                // the dialog still shown.
                switch (payType) {
                    case "healthMate_vip":
                        PreferenceUtil.put("isPro", true);
                        break;
                    case "healthMate_vip_heart_rate":
                        PreferenceUtil.put("isPayHeartRate", true);
                        break;
                    case "healthMate_vip_color_blind":
                        PreferenceUtil.put("isPayColorBlind", true);
                        break;
                    case "healthMate_vip_eyesight":
                        PreferenceUtil.put("isPayEyesight", true);
                        break;
                    case "healthMate_vip_blood":
                        PreferenceUtil.put("isPayBlood", true);
                        break;
                }
                activity.postEvent(2);
                DialogUtil.set_pay_success(activity, payType, false);
            });
        });
    }

    public void bind(String productId, ProActivity activity, String itemId) {
        this.activity = activity;
        this.productId = productId;
        this.itemId = itemId;
        // The cases map to function indexes 0-4 of app.isFunctionUnlocked in this order. An
        // unknown productId leaves the inflated texts unchanged.
        switch (productId) {
            case "healthMate_vip":
                titleView.setText(R.string.pay_item_title_total);
                descView.setText(R.string.pay_item_desc_total);
                // For example, if index 0 is unlocked the button reads the payed string and a tap
                // only shows the payed toast.
                payButton.setText(!app.isFunctionUnlocked(0) ? R.string.pro_pay : R.string.payed);
                break;

            case "healthMate_vip_heart_rate":
                titleView.setText(R.string.pay_item_title_heart_rate);
                descView.setText(R.string.pay_item_desc_heart_rate);
                payButton.setText(!app.isFunctionUnlocked(1) ? R.string.pro_pay : R.string.payed);
                break;

            case "healthMate_vip_color_blind":
                titleView.setText(R.string.pay_item_title_color_blind);
                descView.setText(R.string.pay_item_desc_color_blind);
                payButton.setText(!app.isFunctionUnlocked(2) ? R.string.pro_pay : R.string.payed);
                break;

            case "healthMate_vip_eyesight":
                titleView.setText(R.string.pay_item_title_eyesight);
                descView.setText(R.string.pay_item_desc_eyesight);
                payButton.setText(!app.isFunctionUnlocked(3) ? R.string.pro_pay : R.string.payed);
                break;

            case "healthMate_vip_blood":
                titleView.setText(R.string.pay_item_title_blood);
                descView.setText(R.string.pay_item_desc_blood);
                payButton.setText(!app.isFunctionUnlocked(4) ? R.string.pro_pay : R.string.payed);
                break;
        }
    }

    // Reports the event code for the item; on the total item the code depends on the pay type.
    public final void trackPayEvent(boolean isWillPay, String payType) {
        // On the total page the code is chosen by payType: before paying that is productId,
        // afterwards it is the type returned by the pay flow. The other pages use a fixed
        // before/after pair whatever the pay type is.
        switch (itemId) {
            case "healthMate_vip":
                if (isWillPay) {
                    switch (payType) {
                        // For example, buying heart rate from the total page logs "054" on tap and
                        // "055" when the callback returns "healthMate_vip_heart_rate".
                        case "healthMate_vip":
                            activity.trackEvent("052");
                            break;

                        case "healthMate_vip_heart_rate":
                            activity.trackEvent("054");
                            break;

                        case "healthMate_vip_color_blind":
                            activity.trackEvent("056");
                            break;

                        case "healthMate_vip_eyesight":
                            activity.trackEvent("058");
                            break;

                        case "healthMate_vip_blood":
                            activity.trackEvent("060");
                            break;
                    }
                } else {
                    switch (payType) {
                        case "healthMate_vip":
                            activity.trackEvent("053");
                            break;

                        case "healthMate_vip_heart_rate":
                            activity.trackEvent("055");
                            break;

                        case "healthMate_vip_color_blind":
                            activity.trackEvent("057");
                            break;

                        case "healthMate_vip_eyesight":
                            activity.trackEvent("059");
                            break;

                        case "healthMate_vip_blood":
                            activity.trackEvent("061");
                            break;
                    }
                }
                break;

            case "healthMate_vip_heart_rate":
                // On the heart-rate page a tap logs "012" and a completed payment logs "013", even
                // if the returned payType is another product.
                activity.trackEvent(isWillPay ? "012" : "013");
                break;

            case "healthMate_vip_color_blind":
                activity.trackEvent(isWillPay ? "022" : "023");
                break;

            case "healthMate_vip_eyesight":
                activity.trackEvent(isWillPay ? "032" : "033");
                break;

            case "healthMate_vip_blood":
                activity.trackEvent(isWillPay ? "042" : "043");
                break;
        }
    }

}
