/*
 * Declares an empty final class with no fields, methods or explicit constructor.
 */
package com.minonia.messaging.whitelabelmail.ui.ai;

public final class AiResponseViewModelModule {
}
