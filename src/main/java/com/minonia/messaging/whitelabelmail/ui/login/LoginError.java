package com.minonia.messaging.whitelabelmail.ui.login;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A login error: the message (key), the label of its action (condition) and the action's link (url).
 * The config file's errorCodes are read into it as well.
 */
public abstract class LoginError {

   public abstract String key();

   public abstract String condition();

   public abstract String url();

   public static LoginErrorBuilder builder() {
      return new $AutoValue_LoginError.Builder();
   }

   public static TypeAdapter<LoginError> typeAdapter(Gson gson) {
      return new AutoValue_LoginError.GsonTypeAdapter(gson);
   }

   public interface LoginErrorBuilder {
      LoginErrorBuilder key(String key);

      LoginErrorBuilder condition(String condition);

      LoginErrorBuilder url(String url);

      LoginError build();
   }
}
