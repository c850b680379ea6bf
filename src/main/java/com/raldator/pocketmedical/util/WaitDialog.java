/*
 * Builds a title-less Dialog whose content is made in code: a centred vertical LinearLayout with a
 * spinner above a white message, on a semi-transparent black panel. The window background is
 * transparent, so only the panel shows. Touches outside are not allowed to cancel it. messageView
 * keeps the text view.
 */
package com.raldator.pocketmedical.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress dialog with a message; only the back key closes it.
 */
public class WaitDialog extends Dialog {

    public TextView messageView;

    public WaitDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp converted to px by screen density. For example, density 3 gives 48 px on each
        // side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setText(message);
        layout.addView(messageView);
        setContentView(layout);
        if (getWindow() != null) {
            // Replaces the default dialog background so the padded panel is the only visible area.
            // The null check covers a dialog that has no window.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }
}
