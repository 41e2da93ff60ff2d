// Stand-in for PagerBottomTabStrip's NavigationController (library not served here).
package me.majiajie.pagerbottomtabstrip;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

/**
 * Keeps which tab of a PageNavigationView is selected, checks that item and unchecks the others,
 * and tells the listeners when the selection changes. Selecting the tab that is already selected
 * changes nothing and tells no one.
 */
public class NavigationController {

    private final PageNavigationView mView;
    private final List<BaseTabItem> mItems;
    private final List<SimpleTabItemSelectedListener> mListeners = new ArrayList<>();
    private int mSelected = -1;

    NavigationController(PageNavigationView view, List<BaseTabItem> items) {
        mView = view;
        mItems = items;
    }

    /** Selects the tab at index and tells the listeners. */
    public void setSelect(int index) {
        setSelect(index, true);
    }

    /** Selects the tab at index; listeners are told only when listener is true. */
    public void setSelect(int index, boolean listener) {
        if (index < 0 || index >= mItems.size() || index == mSelected) {
            return;
        }
        int old = mSelected;
        mSelected = index;
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setChecked(i == index);
        }
        if (listener) {
            for (SimpleTabItemSelectedListener l : new ArrayList<>(mListeners)) {
                l.onSelected(index, old);
            }
        }
    }

    public int getSelected() {
        return mSelected;
    }

    public int getItemCount() {
        return mItems.size();
    }

    public void addSimpleTabItemSelectedListener(SimpleTabItemSelectedListener listener) {
        mListeners.add(listener);
    }

    public void setHasMessage(int index, boolean hasMessage) {
        mItems.get(index).setHasMessage(hasMessage);
    }

    public void setMessageNumber(int index, int number) {
        mItems.get(index).setMessageNumber(number);
    }

    /** Slides the bar down out of sight. */
    public void hideBottomLayout() {
        mView.hideBottomLayout();
    }

    /** Slides the bar back up. */
    public void showBottomLayout() {
        mView.showBottomLayout();
    }

    /** The user tapped the item at index. */
    void onItemClicked(int index) {
        setSelect(index, true);
    }
}
