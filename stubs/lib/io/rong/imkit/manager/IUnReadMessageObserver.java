// Stand-in for the chat SDK's unread count observer (io.rong.imkit.manager), which no registry
// serves.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
