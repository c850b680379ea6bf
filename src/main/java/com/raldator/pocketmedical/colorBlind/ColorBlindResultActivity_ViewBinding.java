/*
 * Looks up thirty-three views by id in the given root view, checks each against its declared
 * class, and stores it into the matching public field of a ColorBlindResultActivity. The classes
 * include the five colour views, DetailVipView, EyesightResultUserInfoView, SwipeLayout from the
 * daimajia swipe library, and framework layouts. unbind() nulls the same fields and detaches the
 * activity. The constructor needs the layout to be inflated already, and unbind() is meant to run
 * once.
 */
package com.raldator.pocketmedical.colorBlind;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.pocketmedical.colorBlind.view.ViewColorFive;
import com.raldator.pocketmedical.colorBlind.view.ViewColorFour;
import com.raldator.pocketmedical.colorBlind.view.ViewColorOne;
import com.raldator.pocketmedical.colorBlind.view.ViewColorThree;
import com.raldator.pocketmedical.colorBlind.view.ViewColorTwo;
import com.raldator.pocketmedical.eyesight.view.EyesightResultUserInfoView;
import com.raldator.pocketmedical.view.DetailVipView;
import com.daimajia.swipe.SwipeLayout;
import com.ngx.vtojv.epsg.R;

/**
 * Fills the ColorBlindResultActivity fields marked @BindView; unbind() clears them.
 */
public class ColorBlindResultActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind(); null afterwards marks the bindings as cleared.
     */
    public ColorBlindResultActivity target;

    @UiThread
    public ColorBlindResultActivity_ViewBinding(ColorBlindResultActivity target, View source) {
        this.target = target;

        // Lookups run top to bottom. If an id is missing or a view has the wrong class, the
        // constructor throws at that point, leaving the earlier fields set and the later ones
        // unassigned.
        target.view_user_info = Utils.findRequiredViewAsType(source, R.id.view_user_info, "field 'view_user_info'", EyesightResultUserInfoView.class);
        target.rl_navigation = Utils.findRequiredViewAsType(source, R.id.rl_navigation, "field 'rl_navigation'", RelativeLayout.class);
        target.ll_pro = Utils.findRequiredViewAsType(source, R.id.ll_pro, "field 'll_pro'", LinearLayout.class);
        target.ns_scroll = Utils.findRequiredViewAsType(source, R.id.ns_scroll, "field 'ns_scroll'", NestedScrollView.class);
        target.cl_navigation = Utils.findRequiredViewAsType(source, R.id.cl_navigation, "field 'cl_navigation'", ConstraintLayout.class);
        target.cl_nodata = Utils.findRequiredViewAsType(source, R.id.cl_nodata, "field 'cl_nodata'", ConstraintLayout.class);
        target.csl_color_result = Utils.findRequiredViewAsType(source, R.id.csl_color_result, "field 'csl_color_result'", ConstraintLayout.class);
        // The five colour views are five distinct classes, so each id must name a view of exactly
        // the class paired with it here.
        target.color_one = Utils.findRequiredViewAsType(source, R.id.color_one, "field 'color_one'", ViewColorOne.class);
        target.color_two = Utils.findRequiredViewAsType(source, R.id.color_two, "field 'color_two'", ViewColorTwo.class);
        target.color_three = Utils.findRequiredViewAsType(source, R.id.color_three, "field 'color_three'", ViewColorThree.class);
        target.color_four = Utils.findRequiredViewAsType(source, R.id.color_four, "field 'color_four'", ViewColorFour.class);
        target.color_five = Utils.findRequiredViewAsType(source, R.id.color_five, "field 'color_five'", ViewColorFive.class);
        // pro_first through pro_five all share the DetailVipView class.
        target.pro_first = Utils.findRequiredViewAsType(source, R.id.pro_first, "field 'pro_first'", DetailVipView.class);
        target.pro_second = Utils.findRequiredViewAsType(source, R.id.pro_second, "field 'pro_second'", DetailVipView.class);
        target.pro_third = Utils.findRequiredViewAsType(source, R.id.pro_third, "field 'pro_third'", DetailVipView.class);
        target.pro_four = Utils.findRequiredViewAsType(source, R.id.pro_four, "field 'pro_four'", DetailVipView.class);
        target.pro_five = Utils.findRequiredViewAsType(source, R.id.pro_five, "field 'pro_five'", DetailVipView.class);
        // swipe_one through swipe_five must be SwipeLayout instances in the layout.
        target.swipe_one = Utils.findRequiredViewAsType(source, R.id.swipe_one, "field 'swipe_one'", SwipeLayout.class);
        target.swipe_two = Utils.findRequiredViewAsType(source, R.id.swipe_two, "field 'swipe_two'", SwipeLayout.class);
        target.swipe_three = Utils.findRequiredViewAsType(source, R.id.swipe_three, "field 'swipe_three'", SwipeLayout.class);
        target.swipe_four = Utils.findRequiredViewAsType(source, R.id.swipe_four, "field 'swipe_four'", SwipeLayout.class);
        target.swipe_five = Utils.findRequiredViewAsType(source, R.id.swipe_five, "field 'swipe_five'", SwipeLayout.class);
        // These ten image views come in Pro/Ad pairs for positions one to five, each a plain
        // ImageView.
        target.ivOnePro = Utils.findRequiredViewAsType(source, R.id.ivOnePro, "field 'ivOnePro'", ImageView.class);
        target.ivOneAd = Utils.findRequiredViewAsType(source, R.id.ivOneAd, "field 'ivOneAd'", ImageView.class);
        target.ivTwoPro = Utils.findRequiredViewAsType(source, R.id.ivTwoPro, "field 'ivTwoPro'", ImageView.class);
        target.ivTwoAd = Utils.findRequiredViewAsType(source, R.id.ivTwoAd, "field 'ivTwoAd'", ImageView.class);
        target.ivThreePro = Utils.findRequiredViewAsType(source, R.id.ivThreePro, "field 'ivThreePro'", ImageView.class);
        target.ivThreeAd = Utils.findRequiredViewAsType(source, R.id.ivThreeAd, "field 'ivThreeAd'", ImageView.class);
        target.ivFourPro = Utils.findRequiredViewAsType(source, R.id.ivFourPro, "field 'ivFourPro'", ImageView.class);
        target.ivFourAd = Utils.findRequiredViewAsType(source, R.id.ivFourAd, "field 'ivFourAd'", ImageView.class);
        target.ivFivePro = Utils.findRequiredViewAsType(source, R.id.ivFivePro, "field 'ivFivePro'", ImageView.class);
        target.ivFiveAd = Utils.findRequiredViewAsType(source, R.id.ivFiveAd, "field 'ivFiveAd'", ImageView.class);
        // tv_tips is the last binding; a failure on any earlier lookup leaves it unset.
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ColorBlindResultActivity target = this.target;
        // A second unbind() throws because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field bound in the constructor is nulled here as well. A field bound there but left
        // out here would keep the activity pointing at its old views.
        target.view_user_info = null;
        target.rl_navigation = null;
        target.ll_pro = null;
        target.ns_scroll = null;
        target.cl_navigation = null;
        target.cl_nodata = null;
        target.csl_color_result = null;
        target.color_one = null;
        target.color_two = null;
        target.color_three = null;
        target.color_four = null;
        target.color_five = null;
        target.pro_first = null;
        target.pro_second = null;
        target.pro_third = null;
        target.pro_four = null;
        target.pro_five = null;
        target.swipe_one = null;
        target.swipe_two = null;
        target.swipe_three = null;
        target.swipe_four = null;
        target.swipe_five = null;
        target.ivOnePro = null;
        target.ivOneAd = null;
        target.ivTwoPro = null;
        target.ivTwoAd = null;
        target.ivThreePro = null;
        target.ivThreeAd = null;
        target.ivFourPro = null;
        target.ivFourAd = null;
        target.ivFivePro = null;
        target.ivFiveAd = null;
        target.tv_tips = null;
    }
}
