/*
 * Declares an empty final class with no members or behaviour.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account;

public final class AccountUiPlaceholder  {
}
