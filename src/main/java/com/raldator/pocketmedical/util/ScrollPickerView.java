/*
 * Draws a vertical list of strings, scrolled by the pixel value in offset, and keeps
 * selectedPosition on the item nearest the centre. Dragging moves offset through moveTo. On
 * release, a fast enough velocity starts an OverScroller fling; otherwise settle starts a 200 ms
 * scroll to the selected item's slot. computeScroll drives both animations: while the scroller
 * runs it feeds moveTo, a finished fling leads to settle, and a finished settle snaps offset and
 * calls onSelected. setSelectedPosition cancels any running animation and jumps straight to the
 * item without calling the listener.
 */
package com.raldator.pocketmedical.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the selected item is drawn centred and larger, its neighbours above and
 * below. Dragging or flinging scrolls; the picker then settles on the nearest item.
 * onScrollSelect reports the centred item while scrolling, onSelected the item it settles on.
 */
public class ScrollPickerView extends View {

    /**
     * Item height is the view height divided by this. For example, a 500 px tall view gives 100 px
     * rows: the centred row plus two above and two below.
     */
    public static final int VISIBLE_COUNT = 5;

    public List<String> items = new ArrayList<>();
    public int selectedPosition;
    /** Scroll offset in px: item i is centred at offset i * itemHeight. */
    public float offset;
    public int textColor = Color.GRAY;
    public int selectedTextColor = Color.BLACK;
    public float textSize;
    public float selectedTextSize;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OverScroller scroller;
    public VelocityTracker velocityTracker;
    public float lastY;
    public boolean flinging;
    public boolean settling;
    public OnSelectedListener onSelectedListener;

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        items = data;
        // Keeps the old selection if it still fits, else the last index. An empty list gives
        // max(0, -1) = 0, and setSelectedPosition clamps that to 0 too. The list passed in is held
        // as it is.
        setSelectedPosition(Math.min(selectedPosition, Math.max(0, items.size() - 1)));
    }

    public void setColor(int textColor, int selectedTextColor) {
        this.textColor = textColor;
        this.selectedTextColor = selectedTextColor;
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
    }

    public void setSelectedPosition(int position) {
        scroller.forceFinished(true);
        flinging = false;
        settling = false;
        // Clamps into 0..size-1. Because the max is applied last, an empty list ends at 0, not -1.
        selectedPosition = Math.max(0, Math.min(position, items.size() - 1));
        // getItemHeight is 0 before the first layout, so this offset is then 0 and onSizeChanged
        // recomputes it.
        offset = selectedPosition * getItemHeight();
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public float getItemHeight() {
        return getHeight() / (float) VISIBLE_COUNT;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Restores the offset that was computed while the height was still 0, so a selection made
        // before layout appears centred.
        offset = selectedPosition * getItemHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        if (itemHeight <= 0 || items.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        // Draw range is the centred index plus half the visible count plus one extra on each side,
        // for partly visible rows. For example, offset 350 and height 100 give index 3, first =
        // max(0, 3-2-1) = 0 and last = min(size-1, 6).
        int first = Math.max(0, (int) (offset / itemHeight) - VISIBLE_COUNT / 2 - 1);
        int last = Math.min(items.size() - 1, (int) (offset / itemHeight) + VISIBLE_COUNT / 2 + 1);
        for (int i = first; i <= last; i++) {
            // Item i sits i rows below the centre, shifted up by offset. With centerY 250, height
            // 100 and offset 350, item 3 is at 200 and item 4 at 300.
            float y = centerY + i * itemHeight - offset;
            // 1 at the centre, 0 one item away or more.
            float nearness = Math.max(0, 1 - Math.abs(y - centerY) / itemHeight);
            // Text size is interpolated between the two sizes: 24 sp at the centre, 20 sp half a
            // row away, 16 sp at one row or more.
            paint.setTextSize(textSize + (selectedTextSize - textSize) * nearness);
            paint.setColor(i == selectedPosition ? selectedTextColor : textColor);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent+descent moves the baseline down
            // and centres the glyphs on y.
            canvas.drawText(items.get(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false takes no events when there is nothing to scroll or the view has no
        // height yet.
        if (items.isEmpty() || getItemHeight() <= 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the gesture once it has started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                scroller.forceFinished(true);
                flinging = false;
                settling = false;
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up (y falls) raises offset and brings later items toward the
                // centre.
                moveTo(offset + lastY - event.getY());
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                // The tracker is released at the end of each gesture; the next event obtains a new
                // one.
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > 300) {
                    flinging = true;
                    // Velocity is negated because an upward fling (negative y velocity) must raise
                    // offset. Bounds are 0 to getMaxOffset. Flings only happen above 300 px/s.
                    scroller.fling(0, (int) offset, 0, -velocity, 0, 0, 0, (int) getMaxOffset());
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs during drawing. computeScrollOffset is true while a fling or settle scroll is still
        // moving.
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (flinging) {
            flinging = false;
            settle();
        } else if (settling) {
            settling = false;
            // startScroll works in ints, so the exact float offset of the row is set here before
            // reporting onSelected.
            offset = selectedPosition * getItemHeight();
            invalidate();
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(this, selectedPosition);
            }
        }
    }

    public float getMaxOffset() {
        // Offset at which the last item is centred. This is 0 for a single item.
        return (items.size() - 1) * getItemHeight();
    }

    /** Moves the list to the given offset and reports a new centred item. */
    public void moveTo(float newOffset) {
        // Clamps to the list's range, so drags and flings past either end stop at the first or
        // last item.
        offset = Math.max(0, Math.min(newOffset, getMaxOffset()));
        // Nearest row by rounding. With height 100, offset 349 gives 3 and offset 350 gives 4.
        // onScrollSelect fires only when this index changes.
        int position = Math.round(offset / getItemHeight());
        if (position != selectedPosition) {
            selectedPosition = position;
            if (onSelectedListener != null) {
                onSelectedListener.onScrollSelect(position);
            }
        }
        invalidate();
    }

    /** Scrolls to the nearest item; onSelected follows when it gets there. */
    public void settle() {
        // Pixel offset of the selected row, rounded to fit the int-based scroller.
        int target = Math.round(selectedPosition * getItemHeight());
        settling = true;
        // flinging is false here, so when this scroll ends computeScroll takes the settling
        // branch.
        scroller.startScroll(0, (int) offset, 0, target - (int) offset, 200);
        postInvalidateOnAnimation();
    }

    /**
     * onSelected comes only after a settle finishes. onScrollSelect comes each time the centred
     * item changes during a drag or fling.
     */
    public interface OnSelectedListener {
        void onSelected(ScrollPickerView spv, int position);

        void onScrollSelect(int position);
    }
}
