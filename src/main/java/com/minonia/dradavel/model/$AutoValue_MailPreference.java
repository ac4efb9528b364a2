/*
 * Holds one immutable set of mail preferences made of 22 nullable values (flags as Boolean, counts
 * and intervals as Long, names and addresses as String, plus an image-blocker option) and gives
 * them value semantics. Instances come from the nested Builder: its setters collect values, and
 * build() passes them to the AutoValue_MailPreference constructor. toBuilder() goes the other way,
 * copying an existing instance into a fresh Builder so a changed copy can be made without touching
 * the original. equals, hashCode and toString all cover the same 22 fields, so the three stay
 * consistent when a field is added only if it is added to every one of them.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

/**
 * Abstract, so callers never construct it directly; the only construction path shown is
 * Builder.build(), which instantiates AutoValue_MailPreference and returns it as a MailPreference.
 */
abstract class $AutoValue_MailPreference extends MailPreference {

  /**
   * Every field is final and set once in the constructor, so an instance never changes after
   * construction; any field may hold null because nothing here rejects null.
   */
  private final Boolean showCheckmarks;

  private final Long maxMessageSizePerFetch;

  private final Boolean autoInsertSignature;

  private final Boolean requestReceiptWithNewMail;

  private final Boolean preferPlaintextEditor;

  private final String accountName;

  private final Long sendingReceipt;

  private final Boolean permanentDelete;

  private final Boolean sendAttachmentsInline;

  private final String realName;

  private final Boolean emptyTrashOnLogout;

  private final MailPreferenceImageBlockerOption imageBlockerOption;

  private final Boolean saveOutgoingMessages;

  private final Long autoCheckInterval;

  private final Boolean playSound;

  private final String replyTo;

  private final Boolean replyQuoting;

  private final String from;

  private final String id;

  private final Long maxMessagesPerFetch;

  private final Boolean preferPlaintext;

  private final Boolean spellcheckOnSend;

  /**
   * Copies each argument into its field with no validation, defaulting or null check, so a caller
   * that passes nulls gets an instance whose getters return null. The parameter order must match
   * the argument order in Builder.build(). Two adjacent parameters of the same type, such as two
   * Longs, would be silently swapped by a reordering.
   */
  $AutoValue_MailPreference(
      Boolean showCheckmarks,
      Long maxMessageSizePerFetch,
      Boolean autoInsertSignature,
      Boolean requestReceiptWithNewMail,
      Boolean preferPlaintextEditor,
      String accountName,
      Long sendingReceipt,
      Boolean permanentDelete,
      Boolean sendAttachmentsInline,
      String realName,
      Boolean emptyTrashOnLogout,
      MailPreferenceImageBlockerOption imageBlockerOption,
      Boolean saveOutgoingMessages,
      Long autoCheckInterval,
      Boolean playSound,
      String replyTo,
      Boolean replyQuoting,
      String from,
      String id,
      Long maxMessagesPerFetch,
      Boolean preferPlaintext,
      Boolean spellcheckOnSend) {
    this.showCheckmarks = showCheckmarks;
    this.maxMessageSizePerFetch = maxMessageSizePerFetch;
    this.autoInsertSignature = autoInsertSignature;
    this.requestReceiptWithNewMail = requestReceiptWithNewMail;
    this.preferPlaintextEditor = preferPlaintextEditor;
    this.accountName = accountName;
    this.sendingReceipt = sendingReceipt;
    this.permanentDelete = permanentDelete;
    this.sendAttachmentsInline = sendAttachmentsInline;
    this.realName = realName;
    this.emptyTrashOnLogout = emptyTrashOnLogout;
    this.imageBlockerOption = imageBlockerOption;
    this.saveOutgoingMessages = saveOutgoingMessages;
    this.autoCheckInterval = autoCheckInterval;
    this.playSound = playSound;
    this.replyTo = replyTo;
    this.replyQuoting = replyQuoting;
    this.from = from;
    this.id = id;
    this.maxMessagesPerFetch = maxMessagesPerFetch;
    this.preferPlaintext = preferPlaintext;
    this.spellcheckOnSend = spellcheckOnSend;
  }

  @Override
  @SerializedName("showCheckmarks")
  public Boolean getShowCheckmarks() {
    return showCheckmarks;
  }

  @Override
  @SerializedName("maxMessageSizePerFetch")
  public Long getMaxMessageSizePerFetch() {
    return maxMessageSizePerFetch;
  }

  @Override
  @SerializedName("autoInsertSignature")
  public Boolean getAutoInsertSignature() {
    return autoInsertSignature;
  }

  @Override
  @SerializedName("requestReceiptWithNewMail")
  public Boolean getRequestReceiptWithNewMail() {
    return requestReceiptWithNewMail;
  }

  @Override
  @SerializedName("preferPlaintextEditor")
  public Boolean getPreferPlaintextEditor() {
    return preferPlaintextEditor;
  }

  @Override
  @SerializedName("accountName")
  public String getAccountName() {
    return accountName;
  }

  @Override
  @SerializedName("sendingReceipt")
  public Long getSendingReceipt() {
    return sendingReceipt;
  }

  @Override
  @SerializedName("permanentDelete")
  public Boolean getPermanentDelete() {
    return permanentDelete;
  }

  @Override
  @SerializedName("sendAttachmentsInline")
  public Boolean getSendAttachmentsInline() {
    return sendAttachmentsInline;
  }

  @Override
  @SerializedName("realName")
  public String getRealName() {
    return realName;
  }

  @Override
  @SerializedName("emptyTrashOnLogout")
  public Boolean getEmptyTrashOnLogout() {
    return emptyTrashOnLogout;
  }

  @Override
  @SerializedName("imageBlockerOption")
  public MailPreferenceImageBlockerOption getImageBlockerOption() {
    return imageBlockerOption;
  }

  @Override
  @SerializedName("saveOutgoingMessages")
  public Boolean getSaveOutgoingMessages() {
    return saveOutgoingMessages;
  }

  @Override
  @SerializedName("autoCheckInterval")
  public Long getAutoCheckInterval() {
    return autoCheckInterval;
  }

  @Override
  @SerializedName("playSound")
  public Boolean getPlaySound() {
    return playSound;
  }

  @Override
  @SerializedName("replyTo")
  public String getReplyTo() {
    return replyTo;
  }

  @Override
  @SerializedName("replyQuoting")
  public Boolean getReplyQuoting() {
    return replyQuoting;
  }

  @Override
  @SerializedName("from")
  public String getFrom() {
    return from;
  }

  @Override
  @SerializedName("id")
  public String getId() {
    return id;
  }

  @Override
  @SerializedName("maxMessagesPerFetch")
  public Long getMaxMessagesPerFetch() {
    return maxMessagesPerFetch;
  }

  @Override
  @SerializedName("preferPlaintext")
  public Boolean getPreferPlaintext() {
    return preferPlaintext;
  }

  @Override
  @SerializedName("spellcheckOnSend")
  public Boolean getSpellcheckOnSend() {
    return spellcheckOnSend;
  }

  /**
   * Lists all 22 fields in declaration order inside "MailPreference{...}", separated by ", ". A
   * null field prints as "null", so a fresh all-null instance renders as
   * "MailPreference{showCheckmarks=null, ..., spellcheckOnSend=null}". The output includes
   * accountName, realName, replyTo and from verbatim, so anything that logs the object logs those
   * strings too.
   */
  @Override
  public String toString() {
    return "MailPreference{"
        + "showCheckmarks=" + showCheckmarks + ", "
        + "maxMessageSizePerFetch=" + maxMessageSizePerFetch + ", "
        + "autoInsertSignature=" + autoInsertSignature + ", "
        + "requestReceiptWithNewMail=" + requestReceiptWithNewMail + ", "
        + "preferPlaintextEditor=" + preferPlaintextEditor + ", "
        + "accountName=" + accountName + ", "
        + "sendingReceipt=" + sendingReceipt + ", "
        + "permanentDelete=" + permanentDelete + ", "
        + "sendAttachmentsInline=" + sendAttachmentsInline + ", "
        + "realName=" + realName + ", "
        + "emptyTrashOnLogout=" + emptyTrashOnLogout + ", "
        + "imageBlockerOption=" + imageBlockerOption + ", "
        + "saveOutgoingMessages=" + saveOutgoingMessages + ", "
        + "autoCheckInterval=" + autoCheckInterval + ", "
        + "playSound=" + playSound + ", "
        + "replyTo=" + replyTo + ", "
        + "replyQuoting=" + replyQuoting + ", "
        + "from=" + from + ", "
        + "id=" + id + ", "
        + "maxMessagesPerFetch=" + maxMessagesPerFetch + ", "
        + "preferPlaintext=" + preferPlaintext + ", "
        + "spellcheckOnSend=" + spellcheckOnSend
        + "}";
  }

  /**
   * Equality is field-by-field over all 22 values and accepts any MailPreference, not just this
   * class. That is why the other side is read through its getters rather than its fields.
   */
  @Override
  public boolean equals(Object o) {
    // Identity short-circuit: comparing an instance with itself returns true without reading any
    // field.
    if (o == this) {
      return true;
    }
    // A null argument fails instanceof and falls through to false, so equals(null) never throws.
    if (o instanceof MailPreference) {
      MailPreference that = (MailPreference) o;
      // Each term is null-safe. If this side's field is null, the pair matches only when the other
      // getter also returns null; otherwise the field's own equals decides. The && chain stops at
      // the first mismatch. Two instances built from empty builders compare equal, because every
      // pair is null/null.
      return ((this.showCheckmarks == null) ? (that.getShowCheckmarks() == null) : this.showCheckmarks.equals(that.getShowCheckmarks()))
           && ((this.maxMessageSizePerFetch == null) ? (that.getMaxMessageSizePerFetch() == null) : this.maxMessageSizePerFetch.equals(that.getMaxMessageSizePerFetch()))
           && ((this.autoInsertSignature == null) ? (that.getAutoInsertSignature() == null) : this.autoInsertSignature.equals(that.getAutoInsertSignature()))
           && ((this.requestReceiptWithNewMail == null) ? (that.getRequestReceiptWithNewMail() == null) : this.requestReceiptWithNewMail.equals(that.getRequestReceiptWithNewMail()))
           && ((this.preferPlaintextEditor == null) ? (that.getPreferPlaintextEditor() == null) : this.preferPlaintextEditor.equals(that.getPreferPlaintextEditor()))
           && ((this.accountName == null) ? (that.getAccountName() == null) : this.accountName.equals(that.getAccountName()))
           && ((this.sendingReceipt == null) ? (that.getSendingReceipt() == null) : this.sendingReceipt.equals(that.getSendingReceipt()))
           && ((this.permanentDelete == null) ? (that.getPermanentDelete() == null) : this.permanentDelete.equals(that.getPermanentDelete()))
           && ((this.sendAttachmentsInline == null) ? (that.getSendAttachmentsInline() == null) : this.sendAttachmentsInline.equals(that.getSendAttachmentsInline()))
           && ((this.realName == null) ? (that.getRealName() == null) : this.realName.equals(that.getRealName()))
           && ((this.emptyTrashOnLogout == null) ? (that.getEmptyTrashOnLogout() == null) : this.emptyTrashOnLogout.equals(that.getEmptyTrashOnLogout()))
           && ((this.imageBlockerOption == null) ? (that.getImageBlockerOption() == null) : this.imageBlockerOption.equals(that.getImageBlockerOption()))
           && ((this.saveOutgoingMessages == null) ? (that.getSaveOutgoingMessages() == null) : this.saveOutgoingMessages.equals(that.getSaveOutgoingMessages()))
           && ((this.autoCheckInterval == null) ? (that.getAutoCheckInterval() == null) : this.autoCheckInterval.equals(that.getAutoCheckInterval()))
           && ((this.playSound == null) ? (that.getPlaySound() == null) : this.playSound.equals(that.getPlaySound()))
           && ((this.replyTo == null) ? (that.getReplyTo() == null) : this.replyTo.equals(that.getReplyTo()))
           && ((this.replyQuoting == null) ? (that.getReplyQuoting() == null) : this.replyQuoting.equals(that.getReplyQuoting()))
           && ((this.from == null) ? (that.getFrom() == null) : this.from.equals(that.getFrom()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.maxMessagesPerFetch == null) ? (that.getMaxMessagesPerFetch() == null) : this.maxMessagesPerFetch.equals(that.getMaxMessagesPerFetch()))
           && ((this.preferPlaintext == null) ? (that.getPreferPlaintext() == null) : this.preferPlaintext.equals(that.getPreferPlaintext()))
           && ((this.spellcheckOnSend == null) ? (that.getSpellcheckOnSend() == null) : this.spellcheckOnSend.equals(that.getSpellcheckOnSend()));
    }
    return false;
  }

  /**
   * Folds the same 22 fields that equals compares, so equal instances always produce equal hashes.
   * A field added to equals but not here would still keep that rule, only with more collisions. A
   * field added here but not to equals would break it.
   */
  @Override
  public int hashCode() {
    // Before each field, h is multiplied by the constant 1000003, and then the field's hash is
    // XORed in; a null field contributes 0. Example: if showCheckmarks is Boolean.TRUE (hash
    // 1231), the first step gives 1 * 1000003 = 1000003, then 1000003 ^ 1231 = 1001100. Later
    // multiplications overflow int and wrap, which is expected and harmless for hashing. The
    // multiply-before-XOR order makes the result depend on field position, so swapping two fields'
    // values changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= (showCheckmarks == null) ? 0 : this.showCheckmarks.hashCode();
    h *= 1000003;
    h ^= (maxMessageSizePerFetch == null) ? 0 : this.maxMessageSizePerFetch.hashCode();
    h *= 1000003;
    h ^= (autoInsertSignature == null) ? 0 : this.autoInsertSignature.hashCode();
    h *= 1000003;
    h ^= (requestReceiptWithNewMail == null) ? 0 : this.requestReceiptWithNewMail.hashCode();
    h *= 1000003;
    h ^= (preferPlaintextEditor == null) ? 0 : this.preferPlaintextEditor.hashCode();
    h *= 1000003;
    h ^= (accountName == null) ? 0 : this.accountName.hashCode();
    h *= 1000003;
    h ^= (sendingReceipt == null) ? 0 : this.sendingReceipt.hashCode();
    h *= 1000003;
    h ^= (permanentDelete == null) ? 0 : this.permanentDelete.hashCode();
    h *= 1000003;
    h ^= (sendAttachmentsInline == null) ? 0 : this.sendAttachmentsInline.hashCode();
    h *= 1000003;
    h ^= (realName == null) ? 0 : this.realName.hashCode();
    h *= 1000003;
    h ^= (emptyTrashOnLogout == null) ? 0 : this.emptyTrashOnLogout.hashCode();
    h *= 1000003;
    h ^= (imageBlockerOption == null) ? 0 : this.imageBlockerOption.hashCode();
    h *= 1000003;
    h ^= (saveOutgoingMessages == null) ? 0 : this.saveOutgoingMessages.hashCode();
    h *= 1000003;
    h ^= (autoCheckInterval == null) ? 0 : this.autoCheckInterval.hashCode();
    h *= 1000003;
    h ^= (playSound == null) ? 0 : this.playSound.hashCode();
    h *= 1000003;
    h ^= (replyTo == null) ? 0 : this.replyTo.hashCode();
    h *= 1000003;
    h ^= (replyQuoting == null) ? 0 : this.replyQuoting.hashCode();
    h *= 1000003;
    h ^= (from == null) ? 0 : this.from.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (maxMessagesPerFetch == null) ? 0 : this.maxMessagesPerFetch.hashCode();
    h *= 1000003;
    h ^= (preferPlaintext == null) ? 0 : this.preferPlaintext.hashCode();
    h *= 1000003;
    h ^= (spellcheckOnSend == null) ? 0 : this.spellcheckOnSend.hashCode();
    return h;
  }

  /**
   * Returns a new Builder preloaded with this instance's current values. Setters called on that
   * builder change only the builder, because this instance's fields are final.
   */
  @Override
  public MailPreference.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Mutable counterpart of the outer class. It holds one slot per property, and each slot stays
   * null until a setter or the copy constructor fills it.
   */
  static class Builder implements MailPreference.Builder {
    private Boolean showCheckmarks;
    private Long maxMessageSizePerFetch;
    private Boolean autoInsertSignature;
    private Boolean requestReceiptWithNewMail;
    private Boolean preferPlaintextEditor;
    private String accountName;
    private Long sendingReceipt;
    private Boolean permanentDelete;
    private Boolean sendAttachmentsInline;
    private String realName;
    private Boolean emptyTrashOnLogout;
    private MailPreferenceImageBlockerOption imageBlockerOption;
    private Boolean saveOutgoingMessages;
    private Long autoCheckInterval;
    private Boolean playSound;
    private String replyTo;
    private Boolean replyQuoting;
    private String from;
    private String id;
    private Long maxMessagesPerFetch;
    private Boolean preferPlaintext;
    private Boolean spellcheckOnSend;
    /**
     * The empty builder starts with every property null. build() adds no defaults and checks no
     * required fields, so an immediate build() yields an all-null MailPreference.
     */
    Builder() {
    }
    /**
     * Reads the source through its getters, so it copies any MailPreference implementation, not
     * only this class. The copy is shallow: the builder shares the same String, Long, Boolean and
     * option references as the source.
     */
    private Builder(MailPreference source) {
      this.showCheckmarks = source.getShowCheckmarks();
      this.maxMessageSizePerFetch = source.getMaxMessageSizePerFetch();
      this.autoInsertSignature = source.getAutoInsertSignature();
      this.requestReceiptWithNewMail = source.getRequestReceiptWithNewMail();
      this.preferPlaintextEditor = source.getPreferPlaintextEditor();
      this.accountName = source.getAccountName();
      this.sendingReceipt = source.getSendingReceipt();
      this.permanentDelete = source.getPermanentDelete();
      this.sendAttachmentsInline = source.getSendAttachmentsInline();
      this.realName = source.getRealName();
      this.emptyTrashOnLogout = source.getEmptyTrashOnLogout();
      this.imageBlockerOption = source.getImageBlockerOption();
      this.saveOutgoingMessages = source.getSaveOutgoingMessages();
      this.autoCheckInterval = source.getAutoCheckInterval();
      this.playSound = source.getPlaySound();
      this.replyTo = source.getReplyTo();
      this.replyQuoting = source.getReplyQuoting();
      this.from = source.getFrom();
      this.id = source.getId();
      this.maxMessagesPerFetch = source.getMaxMessagesPerFetch();
      this.preferPlaintext = source.getPreferPlaintext();
      this.spellcheckOnSend = source.getSpellcheckOnSend();
    }
    /**
     * Every setter stores its argument as given, null included, and returns this so calls can be
     * chained, as in builder.playSound(true).autoCheckInterval(5L).build(). Setting the same
     * property twice keeps the last value.
     */
    @Override
    public MailPreference.Builder showCheckmarks(Boolean showCheckmarks) {
      this.showCheckmarks = showCheckmarks;
      return this;
    }
    @Override
    public MailPreference.Builder maxMessageSizePerFetch(Long maxMessageSizePerFetch) {
      this.maxMessageSizePerFetch = maxMessageSizePerFetch;
      return this;
    }
    @Override
    public MailPreference.Builder autoInsertSignature(Boolean autoInsertSignature) {
      this.autoInsertSignature = autoInsertSignature;
      return this;
    }
    @Override
    public MailPreference.Builder requestReceiptWithNewMail(Boolean requestReceiptWithNewMail) {
      this.requestReceiptWithNewMail = requestReceiptWithNewMail;
      return this;
    }
    @Override
    public MailPreference.Builder preferPlaintextEditor(Boolean preferPlaintextEditor) {
      this.preferPlaintextEditor = preferPlaintextEditor;
      return this;
    }
    @Override
    public MailPreference.Builder accountName(String accountName) {
      this.accountName = accountName;
      return this;
    }
    @Override
    public MailPreference.Builder sendingReceipt(Long sendingReceipt) {
      this.sendingReceipt = sendingReceipt;
      return this;
    }
    @Override
    public MailPreference.Builder permanentDelete(Boolean permanentDelete) {
      this.permanentDelete = permanentDelete;
      return this;
    }
    @Override
    public MailPreference.Builder sendAttachmentsInline(Boolean sendAttachmentsInline) {
      this.sendAttachmentsInline = sendAttachmentsInline;
      return this;
    }
    @Override
    public MailPreference.Builder realName(String realName) {
      this.realName = realName;
      return this;
    }
    @Override
    public MailPreference.Builder emptyTrashOnLogout(Boolean emptyTrashOnLogout) {
      this.emptyTrashOnLogout = emptyTrashOnLogout;
      return this;
    }
    @Override
    public MailPreference.Builder imageBlockerOption(MailPreferenceImageBlockerOption imageBlockerOption) {
      this.imageBlockerOption = imageBlockerOption;
      return this;
    }
    @Override
    public MailPreference.Builder saveOutgoingMessages(Boolean saveOutgoingMessages) {
      this.saveOutgoingMessages = saveOutgoingMessages;
      return this;
    }
    @Override
    public MailPreference.Builder autoCheckInterval(Long autoCheckInterval) {
      this.autoCheckInterval = autoCheckInterval;
      return this;
    }
    @Override
    public MailPreference.Builder playSound(Boolean playSound) {
      this.playSound = playSound;
      return this;
    }
    @Override
    public MailPreference.Builder replyTo(String replyTo) {
      this.replyTo = replyTo;
      return this;
    }
    @Override
    public MailPreference.Builder replyQuoting(Boolean replyQuoting) {
      this.replyQuoting = replyQuoting;
      return this;
    }
    /**
     * The setter names match the getter property names, with from(String) and id(String) among
     * them. This keeps toBuilder().from(x).build() a one-property change of the source instance.
     */
    @Override
    public MailPreference.Builder from(String from) {
      this.from = from;
      return this;
    }
    @Override
    public MailPreference.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public MailPreference.Builder maxMessagesPerFetch(Long maxMessagesPerFetch) {
      this.maxMessagesPerFetch = maxMessagesPerFetch;
      return this;
    }
    @Override
    public MailPreference.Builder preferPlaintext(Boolean preferPlaintext) {
      this.preferPlaintext = preferPlaintext;
      return this;
    }
    @Override
    public MailPreference.Builder spellcheckOnSend(Boolean spellcheckOnSend) {
      this.spellcheckOnSend = spellcheckOnSend;
      return this;
    }
    /**
     * Snapshots the builder's current values into a new instance on every call. The builder stays
     * usable afterwards: later setter calls followed by another build() yield a second,
     * independent object and leave the first one unchanged. The arguments are passed in field
     * declaration order, which must match the constructor parameter order above.
     */
    @Override
    public MailPreference build() {
      return new AutoValue_MailPreference(
          this.showCheckmarks,
          this.maxMessageSizePerFetch,
          this.autoInsertSignature,
          this.requestReceiptWithNewMail,
          this.preferPlaintextEditor,
          this.accountName,
          this.sendingReceipt,
          this.permanentDelete,
          this.sendAttachmentsInline,
          this.realName,
          this.emptyTrashOnLogout,
          this.imageBlockerOption,
          this.saveOutgoingMessages,
          this.autoCheckInterval,
          this.playSound,
          this.replyTo,
          this.replyQuoting,
          this.from,
          this.id,
          this.maxMessagesPerFetch,
          this.preferPlaintext,
          this.spellcheckOnSend);
    }
  }

}
