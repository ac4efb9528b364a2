/*
 * Immutable value type for the signed-in account: an account id plus a display name and an email
 * address, built through Builder. The Gson keys and builder setters use userName and profileName,
 * which map to displayName() and emailAddress(). Only accountId must be set before build().
 */
package com.minonia.messaging.whitelabelmail.ui.main;

import com.google.gson.annotations.SerializedName;
import com.google.auto.value.AutoValue;
import com.minonia.messaging.whitelabelmail.ui.common.AccountId;

import java.io.Serializable;

@AutoValue
public abstract class ActiveAccount implements Serializable {

  private static final long serialVersionUID = 0L;

  @SerializedName("accountId")
  public abstract AccountId accountId();

  @SerializedName("userName")
  public abstract String displayName();

  @SerializedName("profileName")
  public abstract String emailAddress();

  public static Builder newBuilder() {
    return new AutoValue_ActiveAccount.Builder();
  }

  @AutoValue.Builder
  public interface Builder {

    Builder accountId(AccountId accountId);

    Builder userName(String displayName);

    Builder profileName(String emailAddress);

    ActiveAccount build();
  }
}
