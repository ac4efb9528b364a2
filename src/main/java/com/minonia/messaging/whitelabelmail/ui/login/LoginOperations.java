/*
 * Names the three login actions that LoginOperationConfigs maps to analytics events, and exposes
 * them as a Kotlin EnumEntries list built once from values().
 */
package com.minonia.messaging.whitelabelmail.ui.login;

public enum LoginOperations {
   LOGIN,
   LOGIN_BUTTON_PRESS,
   FORGOT_PASSWORD_PRESS;

   private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

   public static kotlin.enums.EnumEntries<LoginOperations> getEntries() {
      return $ENTRIES;
   }
}
