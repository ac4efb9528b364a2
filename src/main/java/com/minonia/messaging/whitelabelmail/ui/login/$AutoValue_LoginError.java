/*
 * Holds an immutable key, condition and url describing a login error, and gives value equality,
 * hashing and a readable string over all three. The nested Builder collects the fields through
 * chained setters and build passes them to the concrete AutoValue_LoginError subclass.
 */
package com.minonia.messaging.whitelabelmail.ui.login;

// Value implementation of LoginError together with its builder.
abstract class $AutoValue_LoginError extends LoginError {
   private final String key;
   private final String condition;
   private final String url;

   $AutoValue_LoginError(String key, String condition, String url) {
      this.key = key;
      this.condition = condition;
      this.url = url;
   }

   @Override
   public String condition() {
      return condition;
   }

   @Override
   public String key() {
      return key;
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
      // Accepts any LoginError, not only this class, and reads the other side through its
      // accessors, so two implementations with the same three values are equal.
      if (o instanceof LoginError) {
         LoginError that = (LoginError) o;
         String key = this.key;
         // A null field matches only null; otherwise String.equals decides, and all three fields
         // must match for true.
         if (key == null ? that.key() == null : key.equals(that.key())) {
            String condition = this.condition;
            if (condition == null ? that.condition() == null : condition.equals(that.condition())) {
               String url = this.url;
               if (url == null ? that.url() == null : url.equals(that.url())) {
                  return true;
               }
            }
         }
      }
      return false;
   }

   @Override
   public int hashCode() {
      String key = this.key;
      // Starts from the key's hash (0 when null) XORed with a fixed seed, then for condition and
      // url multiplies the running value by 1000003 and XORs in that field's hash; int overflow
      // simply wraps.
      int h1 = ((key == null ? 0 : key.hashCode()) ^ 0xf4243) * 1000003;
      String condition = this.condition;
      int h2 = (h1 ^ (condition == null ? 0 : condition.hashCode())) * 1000003;
      String url = this.url;
      return h2 ^ (url != null ? url.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "LoginError{key=" + key + ", condition=" + condition + ", url=" + url + "}";
   }

   static class Builder implements LoginError.LoginErrorBuilder {
      private String key;
      private String condition;
      private String url;

      @Override
      public LoginError.LoginErrorBuilder condition(String condition) {
         this.condition = condition;
         return this;
      }

      @Override
      public LoginError build() {
         // No field is required or checked, so build succeeds with any field left null.
         return new AutoValue_LoginError(key, condition, url);
      }

      @Override
      public LoginError.LoginErrorBuilder key(String key) {
         this.key = key;
         return this;
      }

      @Override
      public LoginError.LoginErrorBuilder url(String url) {
         this.url = url;
         return this;
      }
   }
}
