// Stand-in for RongCloud IMKit's unread count observer (RongCloud IM is not served here).
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
