/*
 * Immutable value for a compose draft: three recipient lists, subject, body, sender, priority and
 * quoted content, with the implementation and its builder generated by AutoValue from these
 * abstract declarations.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import com.google.auto.value.AutoValue;
import com.google.common.collect.ImmutableList;
import com.minonia.messaging.whitelabelmail.entity.Address;
import com.minonia.messaging.whitelabelmail.entity.Priority;

@AutoValue
public abstract class ComposeDraft {
  /**
   * Recipients are held as Guava ImmutableList, so the lists of a built draft cannot be changed in
   * place.
   */
  public abstract ImmutableList<Address> getTo();

  public abstract ImmutableList<Address> getCc();

  public abstract ImmutableList<Address> getBcc();

  public abstract String getSubject();

  public abstract String getBody();

  public abstract String getSender();

  /**
   * Starts an AutoValue-generated builder; callers set properties on it and call build() to get
   * the immutable draft.
   */
  public static ComposeDraft.Builder builder() {
    return new AutoValue_ComposeDraft.Builder();
  }

  public abstract Priority getPriority();

  public abstract String getQuotedHtml();

  @AutoValue.Builder
  public interface Builder {
    Builder to(ImmutableList<Address> v);

    Builder cc(ImmutableList<Address> v);

    Builder bcc(ImmutableList<Address> v);

    Builder subject(String v);

    Builder body(String v);

    Builder sender(String v);

    Builder priority(Priority v);

    Builder quotedText(String v);

    ComposeDraft build();
  }
}
