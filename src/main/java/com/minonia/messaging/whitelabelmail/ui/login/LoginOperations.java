package com.minonia.messaging.whitelabelmail.ui.login;

public enum LoginOperations {
   LOGIN,
   LOGIN_BUTTON_PRESS,
   FORGOT_PASSWORD_PRESS;

   /**
    * Computed once at class load from values(). getEntries() returns this same object on every
    * call.
    */
   private static final X5.a_2 $ENTRIES = kotlin.enums.a_2.a(values());

   public static X5.a_2<LoginOperations> getEntries() {
      return $ENTRIES;
   }
}
