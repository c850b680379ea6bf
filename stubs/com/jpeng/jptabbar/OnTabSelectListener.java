/* Stand-in for JPTabBar's OnTabSelectListener (not served): asked before a tapped tab is selected, then told of the selection. */
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    boolean onInterruptSelect(int index);

    void onTabSelect(int index);
}
