/*
 * Empty final class with no members or behavior.
 */
package com.minonia.messaging.whitelabelmail.ui.cloud;

public final class CloudListMarker {}
