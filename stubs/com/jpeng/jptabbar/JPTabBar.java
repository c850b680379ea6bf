/* Stand-in for the JPTabBar library (not served): a row of tabs (icon over title) built from the titles and icons given; a tap selects the tab through the OnTabSelectListener and shows its selected icon and colour. */
package com.jpeng.jptabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JPTabBar extends LinearLayout {

    private String[] titles = new String[0];
    private int[] normalIcons;
    private int[] selectedIcons;
    private int normalColor = 0xFFAEAEAE;
    private int selectedColor = 0xFF292929;
    private int selectedIndex;
    private OnTabSelectListener listener;

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public JPTabBar setTitles(String[] titles) {
        this.titles = titles;
        return this;
    }

    public JPTabBar setNormalIcons(int[] icons) {
        normalIcons = icons;
        return this;
    }

    public JPTabBar setSelectedIcons(int[] icons) {
        selectedIcons = icons;
        return this;
    }

    /** Builds one tab per title, the first one selected. */
    public void generate() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            int index = i;
            tab.setOnClickListener(v -> onTabClick(index));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        selectedIndex = 0;
        refresh();
    }

    public void setTabListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        refresh();
    }

    public void setSelectTab(int index) {
        selectedIndex = index;
        refresh();
    }

    private void onTabClick(int index) {
        if (index == selectedIndex || (listener != null && listener.onInterruptSelect(index))) {
            return;
        }
        setSelectTab(index);
        if (listener != null) {
            listener.onTabSelect(index);
        }
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == selectedIndex;
            int[] icons = selected ? selectedIcons : normalIcons;
            if (icons != null) {
                ((ImageView) tab.getChildAt(0)).setImageResource(icons[i]);
            }
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? selectedColor : normalColor);
            tab.setSelected(selected);
        }
    }
}
