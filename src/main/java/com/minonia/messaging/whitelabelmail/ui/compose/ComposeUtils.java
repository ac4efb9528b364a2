/*
 * Declares an empty final class with no fields or methods.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

public final class ComposeUtils {
}
