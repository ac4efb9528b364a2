/*
 * Final class with no members.
 */
package com.minonia.messaging.whitelabelmail.ui.common;

public final class UiCommon {
}
