package com.minonia.messaging.whitelabelmail.ui.widget.swipelayout;

/**
 * Which of the row's menus a swipe is revealing: START is the menu at the start edge (the row
 * moves toward the end), END the one at the end edge.
 */
public enum SwipeEvent {
    START,
    END
}
