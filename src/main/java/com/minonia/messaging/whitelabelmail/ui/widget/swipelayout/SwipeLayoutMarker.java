/*
 * Declares no methods; implementing it only marks a type.
 */
package com.minonia.messaging.whitelabelmail.ui.widget.swipelayout;

public interface SwipeLayoutMarker {
}
