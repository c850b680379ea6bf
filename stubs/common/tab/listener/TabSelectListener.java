/* Stand-in for JPTabBar's tab listener (not served): asked before a tapped tab is selected, then told of the selection. */
package common.tab.listener;

public interface TabSelectListener {
    boolean onInterruptSelect(int index);

    void onTabSelect(int index);
}
