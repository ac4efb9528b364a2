/*
 * Immutable snapshot of a message being composed: to, cc and bcc address lists, subject, body,
 * sender, priority and quoted HTML. The nested Builder collects values through chainable setters.
 * build() passes the builder itself to the private constructor, which copies each field, so later
 * setter calls do not change a draft already built. Equality and hashing cover all eight
 * properties.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import com.google.common.collect.ImmutableList;
import com.minonia.messaging.whitelabelmail.entity.Address;
import com.minonia.messaging.whitelabelmail.entity.Priority;

import java.util.Objects;

/**
 * The value class of {@link ComposeDraft}; every field may be null.
 */
final class AutoValue_ComposeDraft extends ComposeDraft {
  private final ImmutableList<Address> to;
  private final ImmutableList<Address> cc;
  private final ImmutableList<Address> bcc;
  private final String subject;
  private final String body;
  private final String sender;
  private final Priority priority;
  private final String quotedHtml;

  /**
   * Private, so drafts come only from Builder.build(); it reads the builder's fields directly
   * instead of taking arguments.
   */
  private AutoValue_ComposeDraft(Builder b) {
    this.to = b.to;
    this.cc = b.cc;
    this.bcc = b.bcc;
    this.subject = b.subject;
    this.body = b.body;
    this.sender = b.sender;
    this.priority = b.priority;
    this.quotedHtml = b.quotedHtml;
  }

  @Override
  public ImmutableList<Address> getTo() {
    return to;
  }

  @Override
  public ImmutableList<Address> getCc() {
    return cc;
  }

  @Override
  public ImmutableList<Address> getBcc() {
    return bcc;
  }

  @Override
  public String getSubject() {
    return subject;
  }

  @Override
  public String getBody() {
    return body;
  }

  @Override
  public String getSender() {
    return sender;
  }

  @Override
  public Priority getPriority() {
    return priority;
  }

  @Override
  public String getQuotedHtml() {
    return quotedHtml;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ComposeDraft)) {
      return false;
    }
    ComposeDraft that = (ComposeDraft) o;
    // Lists compare element by element in order; priority is compared with ==, so the two drafts
    // must hold the same Priority instance or both null.
    return Objects.equals(to, that.getTo()) && Objects.equals(cc, that.getCc())
        && Objects.equals(bcc, that.getBcc()) && Objects.equals(subject, that.getSubject())
        && Objects.equals(body, that.getBody()) && Objects.equals(sender, that.getSender())
        && priority == that.getPriority() && Objects.equals(quotedHtml, that.getQuotedHtml());
  }

  @Override
  public int hashCode() {
    // Hashes the same eight properties equals compares, with null counting as 0, so equal drafts
    // hash alike.
    return Objects.hash(to, cc, bcc, subject, body, sender, priority, quotedHtml);
  }

  /**
   * Has no required properties and no checks, so build() on a fresh builder gives a draft whose
   * getters all return null.
   */
  static final class Builder implements ComposeDraft.Builder {
    private ImmutableList<Address> to;
    private ImmutableList<Address> cc;
    private ImmutableList<Address> bcc;
    private String subject;
    private String body;
    private String sender;
    private Priority priority;
    private String quotedHtml;

    @Override
    public ComposeDraft.Builder to(ImmutableList<Address> v) {
      to = v;
      return this;
    }

    @Override
    public ComposeDraft.Builder cc(ImmutableList<Address> v) {
      cc = v;
      return this;
    }

    @Override
    public ComposeDraft.Builder bcc(ImmutableList<Address> v) {
      bcc = v;
      return this;
    }

    @Override
    public ComposeDraft.Builder subject(String v) {
      subject = v;
      return this;
    }

    @Override
    public ComposeDraft.Builder body(String v) {
      body = v;
      return this;
    }

    @Override
    public ComposeDraft.Builder sender(String v) {
      sender = v;
      return this;
    }

    @Override
    public ComposeDraft.Builder priority(Priority v) {
      priority = v;
      return this;
    }

    /**
     * Named quotedText but fills quotedHtml, the value getQuotedHtml() returns.
     */
    @Override
    public ComposeDraft.Builder quotedText(String v) {
      quotedHtml = v;
      return this;
    }

    @Override
    public ComposeDraft build() {
      return new AutoValue_ComposeDraft(this);
    }
  }
}
