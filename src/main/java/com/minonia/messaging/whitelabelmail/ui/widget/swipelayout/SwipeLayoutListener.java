/*
 * Callbacks reporting a swipe's changing value and its final settled value.
 */
package com.minonia.messaging.whitelabelmail.ui.widget.swipelayout;

public interface SwipeLayoutListener {
    void onSwipeChanged(SwipeEvent swipeEvent, float value);

    void onSwipeSettled(SwipeEvent swipeEvent, float value);
}
