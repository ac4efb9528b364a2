/*
 * Final class that declares no fields or methods.
 */
package com.minonia.messaging.whitelabelmail.ui.folder;

public final class FolderIdUtils {
}
