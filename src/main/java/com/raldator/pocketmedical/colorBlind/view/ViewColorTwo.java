/*
 * Compound view with no logic of its own. Its constructor inflates the second color blindness
 * result layout into this ConstraintLayout, so the view can be declared in XML.
 */
package com.raldator.pocketmedical.colorBlind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ngx.vtojv.epsg.R;

public class ViewColorTwo extends ConstraintLayout {
    public ViewColorTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_color_blind_test_pro_result_second, this);
    }
}
