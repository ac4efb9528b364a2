package com.minonia.messaging.whitelabelmail.ui.login;

/**
 * Has no members of its own. Only the implicit public constructor exists.
 */
public final class LoginUtils {
}
