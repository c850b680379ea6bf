/*
 * Compound view that inflates a ten-bar result chart and starts growing every bar at once, from
 * its constructor. Each bar's width goes from 0 to a fixed share of the available width over two
 * seconds. The available width is the screen width minus 126 dp. Bar lengths follow the ratio
 * value/245, so the first bar takes the full width and the tenth about 11 percent of it. The
 * context must be an Activity because dpToPx is called with it cast to Activity.
 */
package com.raldator.pocketmedical.colorBlind.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ngx.vtojv.epsg.R;

public class ViewColorFive extends ConstraintLayout {
    public RelativeLayout firstProgress;
    public RelativeLayout secondProgress;
    public RelativeLayout thirdProgress;
    public RelativeLayout fourthProgress;
    public RelativeLayout fifthProgress;
    public RelativeLayout sixthProgress;
    public RelativeLayout seventhProgress;
    public RelativeLayout eighthProgress;
    public RelativeLayout ninthProgress;
    public RelativeLayout tenthProgress;

    public ViewColorFive(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_color_blind_test_pro_result_five, this);
        firstProgress = findViewById(R.id.first_progress);
        secondProgress = findViewById(R.id.second_progress);
        thirdProgress = findViewById(R.id.third_progress);
        fourthProgress = findViewById(R.id.four_progress);
        fifthProgress = findViewById(R.id.five_progress);
        sixthProgress = findViewById(R.id.six_progress);
        seventhProgress = findViewById(R.id.seven_progress);
        eighthProgress = findViewById(R.id.eight_progress);
        ninthProgress = findViewById(R.id.nine_progress);
        tenthProgress = findViewById(R.id.ten_progress);
        // Example: a 1080 px wide screen at density 3 gives 126 dp = 378 px, leaving 702 px. Any
        // non-Activity context makes this cast throw ClassCastException.
        final int width = context.getResources().getDisplayMetrics().widthPixels - dpToPx((Activity) context, 126);
        animateWidth(firstProgress, 0, width);
        // Each bar scales the width by its value over 245 and truncates. For example, 702 / 245 *
        // 230 = 659.02, so this bar ends at 659 px.
        animateWidth(secondProgress, 0, (int) (width / 245.0 * 230));
        animateWidth(thirdProgress, 0, (int) (width / 245.0 * 194));
        animateWidth(fourthProgress, 0, (int) (width / 245.0 * 164));
        animateWidth(fifthProgress, 0, (int) (width / 245.0 * 154));
        animateWidth(sixthProgress, 0, (int) (width / 245.0 * 144));
        animateWidth(seventhProgress, 0, (int) (width / 245.0 * 108));
        animateWidth(eighthProgress, 0, (int) (width / 245.0 * 101));
        animateWidth(ninthProgress, 0, (int) (width / 245.0 * 62));
        animateWidth(tenthProgress, 0, (int) (width / 245.0 * 27));
    }

    /**
     * Converts dp to pixels by multiplying by the display density and adding 0.5 before the int
     * cast, which rounds to the nearest pixel. For example, 126 dp at density 2.75 gives 346.5 +
     * 0.5, which is 347.
     */
    public static int dpToPx(Activity activity, float dp) {
        final float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public final void animateWidth(final RelativeLayout view, int start, int end) {
        // Passing the end value twice makes the animation reach full width halfway through, after
        // one of the two seconds, and then hold there for the rest.
        ValueAnimator va = ValueAnimator.ofInt(start, end, end);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int mValue = (int) valueAnimator.getAnimatedValue();
                // The layout params are changed and then set back, because setting them again
                // makes the bar lay itself out at the new width on every frame.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = mValue;
                view.setLayoutParams(layoutParams);
            }
        });
        va.setDuration(2000);
        va.start();
    }
}
