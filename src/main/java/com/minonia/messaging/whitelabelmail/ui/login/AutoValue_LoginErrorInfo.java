/*
 * Holds an immutable login error message with an optional url and cancel text, compared, hashed
 * and printed by all three fields. Instances come only through the nested Builder because the
 * constructor is private, and the builder rejects a null message in its setter and refuses to
 * build when no message was set, so every instance has a non-null message.
 */
package com.minonia.messaging.whitelabelmail.ui.login;

// Value implementation of LoginErrorInfo together with its builder; message is required.
final class AutoValue_LoginErrorInfo extends LoginErrorInfo {
   private final String message;
   private final String url;
   private final String cancelText;

   private AutoValue_LoginErrorInfo(String message, String url, String cancelText) {
      this.message = message;
      this.url = url;
      this.cancelText = cancelText;
   }

   @Override
   public String cancelText() {
      return cancelText;
   }

   @Override
   public String message() {
      return message;
   }

   @Override
   public String url() {
      return url;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (o instanceof LoginErrorInfo) {
         LoginErrorInfo that = (LoginErrorInfo) o;
         // message is dereferenced without a null check, which relies on the builder's guarantee;
         // url and cancelText may be null and match only null.
         if (message.equals(that.message())) {
            String url = this.url;
            if (url == null ? that.url() == null : url.equals(that.url())) {
               String cancelText = this.cancelText;
               if (cancelText == null ? that.cancelText() == null : cancelText.equals(that.cancelText())) {
                  return true;
               }
            }
         }
      }
      return false;
   }

   @Override
   public int hashCode() {
      // Mixes the fields in order: message hash XOR seed, times 1000003, XOR url hash (0 if null),
      // times 1000003, XOR cancelText hash (0 if null).
      int h1 = (message.hashCode() ^ 0xf4243) * 1000003;
      String url = this.url;
      int h2 = (h1 ^ (url == null ? 0 : url.hashCode())) * 1000003;
      String cancelText = this.cancelText;
      return h2 ^ (cancelText != null ? cancelText.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "LoginErrorInfo{message=" + message + ", url=" + url + ", cancelText=" + cancelText + "}";
   }

   static final class Builder implements LoginErrorInfo.LoginErrorInfoBuilder {
      private String message;
      private String url;
      private String cancelText;

      @Override
      public LoginErrorInfo.LoginErrorInfoBuilder cancelText(String cancelText) {
         this.cancelText = cancelText;
         return this;
      }

      @Override
      public LoginErrorInfo build() {
         // missing gathers the names of unset required properties, each with a leading space; only
         // message is checked, so an unset message gives Missing required properties: message.
         String missing = "";
         if (this.message == null) {
            missing = missing + " message";
         }
         if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
         }
         return new AutoValue_LoginErrorInfo(this.message, url, cancelText);
      }

      @Override
      public LoginErrorInfo.LoginErrorInfoBuilder message(String message) {
         // Null is rejected at once, so the check in build fires only when this setter was never
         // called.
         if (message == null) {
            throw new NullPointerException("Null message");
         }
         this.message = message;
         return this;
      }

      @Override
      public LoginErrorInfo.LoginErrorInfoBuilder url(String url) {
         this.url = url;
         return this;
      }
   }
}
