/*
 * Exposes one tag string: the fully qualified class name of LoginViewModel.
 */
package com.minonia.messaging.whitelabelmail.ui.login;

public final class LoginFragmentTags {
  private static final String tag = LoginViewModel.class.getName();

  public static final String getTag() {
    return tag;
  }
}
