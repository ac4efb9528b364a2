package com.minonia.messaging.whitelabelmail.ui.login;

/** A login error's text: its message, the link it offers and the cancel button's text. */
public abstract class LoginErrorInfo {

   public abstract String message();

   public abstract String url();

   public abstract String cancelText();

   public static LoginErrorInfoBuilder builder() {
      return new AutoValue_LoginErrorInfo.Builder();
   }

   public interface LoginErrorInfoBuilder {
      LoginErrorInfoBuilder message(String message);

      LoginErrorInfoBuilder url(String url);

      LoginErrorInfoBuilder cancelText(String cancelText);

      LoginErrorInfo build();
   }
}
