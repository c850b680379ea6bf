/*
 * Connects HeartRateResultActivity to its layout. The constructor takes the activity and the root
 * view, finds forty views by id under that root and writes each into a field of the activity;
 * unbind() writes null back into the same forty fields. Binding has to happen before the activity
 * reads any of these fields. unbind() may run at most once per binding object, since it clears
 * target and throws when target is already null.
 */
package com.raldator.pocketmedical.heartRate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.pocketmedical.eyesight.view.EyesightResultUserInfoView;
import com.raldator.pocketmedical.heartRate.view.HeartRateChartView;
import com.raldator.pocketmedical.heartRate.view.HeartRateHealthView;
import com.raldator.pocketmedical.heartRate.view.ViewOne;
import com.raldator.pocketmedical.heartRate.view.ViewThree;
import com.raldator.pocketmedical.heartRate.view.ViewTwo;
import com.raldator.pocketmedical.view.DetailVipView;
import com.daimajia.swipe.SwipeLayout;
import com.ngx.vtojv.epsg.R;

/**
 * Fills the HeartRateResultActivity fields marked @BindView; unbind() clears them.
 */
public class HeartRateResultActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); null means the bindings are gone.
     */
    public HeartRateResultActivity target;

    /**
     * Looks each view up under source and casts it to the class given. findRequiredViewAsType
     * throws IllegalStateException when an id is absent or the view has another type, so the
     * layout must hold every id below. The quoted string is the field name used in that message.
     * Lookups run in order, and the first failure stops the rest, leaving the later fields unset.
     */
    @UiThread
    public HeartRateResultActivity_ViewBinding(HeartRateResultActivity target, View source) {
        this.target = target;

        target.csl_heart_result_main = Utils.findRequiredViewAsType(source, R.id.csl_heart_result_main, "field 'csl_heart_result_main'", ConstraintLayout.class);
        target.view_user_info = Utils.findRequiredViewAsType(source, R.id.view_user_info, "field 'view_user_info'", EyesightResultUserInfoView.class);
        target.view_health = Utils.findRequiredViewAsType(source, R.id.view_health, "field 'view_health'", HeartRateHealthView.class);
        target.view_chart = Utils.findRequiredViewAsType(source, R.id.view_chart, "field 'view_chart'", HeartRateChartView.class);
        // The class passed in each call, not the field name, decides the type checked, so changing
        // a view's class in the layout needs the same change here.
        target.view_one = Utils.findRequiredViewAsType(source, R.id.view_one, "field 'view_one'", ViewOne.class);
        target.view_two = Utils.findRequiredViewAsType(source, R.id.view_two, "field 'view_two'", ViewOne.class);
        target.view_three = Utils.findRequiredViewAsType(source, R.id.view_three, "field 'view_three'", ViewOne.class);
        target.view_five = Utils.findRequiredViewAsType(source, R.id.view_five, "field 'view_five'", ViewOne.class);
        target.view_four = Utils.findRequiredViewAsType(source, R.id.view_four, "field 'view_four'", ViewTwo.class);
        target.view_six = Utils.findRequiredViewAsType(source, R.id.view_six, "field 'view_six'", ViewThree.class);
        // The six csl_ sections and the six pro_ views are independent lookups; adding a section
        // needs a lookup here and a matching null in unbind().
        target.csl_one = Utils.findRequiredViewAsType(source, R.id.csl_one, "field 'csl_one'", ConstraintLayout.class);
        target.csl_two = Utils.findRequiredViewAsType(source, R.id.csl_two, "field 'csl_two'", ConstraintLayout.class);
        target.csl_three = Utils.findRequiredViewAsType(source, R.id.csl_three, "field 'csl_three'", ConstraintLayout.class);
        target.csl_four = Utils.findRequiredViewAsType(source, R.id.csl_four, "field 'csl_four'", ConstraintLayout.class);
        target.csl_five = Utils.findRequiredViewAsType(source, R.id.csl_five, "field 'csl_five'", ConstraintLayout.class);
        target.csl_six = Utils.findRequiredViewAsType(source, R.id.csl_six, "field 'csl_six'", ConstraintLayout.class);
        target.ll_pro = Utils.findRequiredViewAsType(source, R.id.ll_pro, "field 'll_pro'", LinearLayout.class);
        target.pro_first = Utils.findRequiredViewAsType(source, R.id.pro_first, "field 'pro_first'", DetailVipView.class);
        target.pro_second = Utils.findRequiredViewAsType(source, R.id.pro_second, "field 'pro_second'", DetailVipView.class);
        target.pro_third = Utils.findRequiredViewAsType(source, R.id.pro_third, "field 'pro_third'", DetailVipView.class);
        target.pro_four = Utils.findRequiredViewAsType(source, R.id.pro_four, "field 'pro_four'", DetailVipView.class);
        target.pro_five = Utils.findRequiredViewAsType(source, R.id.pro_five, "field 'pro_five'", DetailVipView.class);
        target.pro_six = Utils.findRequiredViewAsType(source, R.id.pro_six, "field 'pro_six'", DetailVipView.class);
        // Each of the seven is checked against the SwipeLayout class, so the layout must use
        // SwipeLayout or a subclass of it for these ids.
        target.swipeChart = Utils.findRequiredViewAsType(source, R.id.swipeChart, "field 'swipeChart'", SwipeLayout.class);
        target.swipeBlood = Utils.findRequiredViewAsType(source, R.id.swipeBlood, "field 'swipeBlood'", SwipeLayout.class);
        target.swipeLung = Utils.findRequiredViewAsType(source, R.id.swipeLung, "field 'swipeLung'", SwipeLayout.class);
        target.swipeFat = Utils.findRequiredViewAsType(source, R.id.swipeFat, "field 'swipeFat'", SwipeLayout.class);
        target.swipeMetabolize = Utils.findRequiredViewAsType(source, R.id.swipeMetabolize, "field 'swipeMetabolize'", SwipeLayout.class);
        target.swipePressure = Utils.findRequiredViewAsType(source, R.id.swipePressure, "field 'swipePressure'", SwipeLayout.class);
        target.swipeOther = Utils.findRequiredViewAsType(source, R.id.swipeOther, "field 'swipeOther'", SwipeLayout.class);
        target.ivChartPro = Utils.findRequiredViewAsType(source, R.id.ivChartPro, "field 'ivChartPro'", ImageView.class);
        target.ivChartAd = Utils.findRequiredViewAsType(source, R.id.ivChartAd, "field 'ivChartAd'", ImageView.class);
        target.ns_scroll = Utils.findRequiredViewAsType(source, R.id.ns_scroll, "field 'ns_scroll'", NestedScrollView.class);
        // Like every lookup here, the six cards are required, so none of these ids can be left out
        // of any layout inflated for this activity.
        target.cardHighLevel = Utils.findRequiredViewAsType(source, R.id.cardHighLevel, "field 'cardHighLevel'", ConstraintLayout.class);
        target.cardEndurance = Utils.findRequiredViewAsType(source, R.id.cardEndurance, "field 'cardEndurance'", ConstraintLayout.class);
        target.cardFat = Utils.findRequiredViewAsType(source, R.id.cardFat, "field 'cardFat'", ConstraintLayout.class);
        target.cardMetabolize = Utils.findRequiredViewAsType(source, R.id.cardMetabolize, "field 'cardMetabolize'", ConstraintLayout.class);
        target.cardPressure = Utils.findRequiredViewAsType(source, R.id.cardPressure, "field 'cardPressure'", ConstraintLayout.class);
        target.cardOther = Utils.findRequiredViewAsType(source, R.id.cardOther, "field 'cardOther'", ConstraintLayout.class);
        // Last lookup; only once it succeeds are all forty fields set.
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Held in a local because this.target is nulled next. The null check turns a second
        // unbind() into an IllegalStateException rather than a silent no-op.
        HeartRateResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Cleared in the same order as bound. A field bound in the constructor but not cleared
        // here would keep its view reachable after unbind().
        target.csl_heart_result_main = null;
        target.view_user_info = null;
        target.view_health = null;
        target.view_chart = null;
        target.view_one = null;
        target.view_two = null;
        target.view_three = null;
        target.view_five = null;
        target.view_four = null;
        target.view_six = null;
        target.csl_one = null;
        target.csl_two = null;
        target.csl_three = null;
        target.csl_four = null;
        target.csl_five = null;
        target.csl_six = null;
        target.ll_pro = null;
        target.pro_first = null;
        target.pro_second = null;
        target.pro_third = null;
        target.pro_four = null;
        target.pro_five = null;
        target.pro_six = null;
        target.swipeChart = null;
        target.swipeBlood = null;
        target.swipeLung = null;
        target.swipeFat = null;
        target.swipeMetabolize = null;
        target.swipePressure = null;
        target.swipeOther = null;
        target.ivChartPro = null;
        target.ivChartAd = null;
        target.ns_scroll = null;
        target.cardHighLevel = null;
        target.cardEndurance = null;
        target.cardFat = null;
        target.cardMetabolize = null;
        target.cardPressure = null;
        target.cardOther = null;
        target.tvTip = null;
    }
}
