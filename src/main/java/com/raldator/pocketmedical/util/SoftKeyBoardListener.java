package com.raldator.pocketmedical.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Watches the activity's visible height: a drop of more than 200 px is the soft keyboard showing,
 * a rise back is it hiding. Both report the keyboard height left on screen (0 once hidden).
 */
public class SoftKeyBoardListener {

    public View rootView;
    public int fullHeight;
    public int visibleHeight;
    public OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int height = r.height();
            if (visibleHeight == 0) {
                fullHeight = height;
                visibleHeight = height;
                return;
            }
            if (height == visibleHeight || listener == null) {
                return;
            }
            if (visibleHeight - height > 200) {
                visibleHeight = height;
                listener.keyBoardShow(fullHeight - height);
            } else if (height - visibleHeight > 200) {
                visibleHeight = height;
                listener.keyBoardHide(Math.max(0, fullHeight - height));
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
