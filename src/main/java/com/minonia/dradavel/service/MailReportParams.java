package com.minonia.dradavel.service;

import com.google.gson.annotations.SerializedName;

import com.minonia.dradavel.model.MailMessageServiceAdapterReportType;
import com.minonia.dradavel.model.MessageSelection;

/**
 * Value implementation of {@link MailMessageService.ReportParams} holding its attribute values.
 */
abstract class MailReportParams extends MailMessageService.ReportParams {

  private final String accountId;
  private final String folderPath;
  private final MessageSelection selection;
  private final MailMessageServiceAdapterReportType type;
  private final String destFolderPath;

  /**
   * Stores each argument as given, with no null checks, so any attribute may be null.
   */
  MailReportParams(
      String accountId,
      String folderPath,
      MessageSelection selection,
      MailMessageServiceAdapterReportType type,
      String destFolderPath) {
    this.accountId = accountId;
    this.folderPath = folderPath;
    this.selection = selection;
    this.type = type;
    this.destFolderPath = destFolderPath;
  }

  @SerializedName("accountId")
  @Override
  public String accountId() {
    return accountId;
  }

  @SerializedName("destFolderPath")
  @Override
  public String destFolderPath() {
    return destFolderPath;
  }

  @SerializedName("folderPath")
  @Override
  public String folderPath() {
    return folderPath;
  }

  @SerializedName("selection")
  @Override
  public MessageSelection selection() {
    return selection;
  }

  /**
   * This instance is equal to all instances of {@code ReportParams} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // Equality is against the ReportParams type, so any implementation with equal attribute values
    // compares equal. The other side is read through its accessors, not its fields.
    return another instanceof MailMessageService.ReportParams
        && equalTo((MailMessageService.ReportParams) another);
  }

  private boolean equalTo(MailMessageService.ReportParams another) {
    // A null attribute matches only null. Strings compare with String.equals, so paths that differ
    // only in letter case are unequal.
    return (accountId == null ? another.accountId() == null : accountId.equals(another.accountId()))
        && (folderPath == null ? another.folderPath() == null : folderPath.equals(another.folderPath()))
        && (selection == null ? another.selection() == null : selection.equals(another.selection()))
        && (type == null ? another.type() == null : type.equals(another.type()))
        && (destFolderPath == null
            ? another.destFolderPath() == null
            : destFolderPath.equals(another.destFolderPath()));
  }

  @SerializedName("type")
  @Override
  public MailMessageServiceAdapterReportType type() {
    return type;
  }

  /**
   * Computes a hash code from attributes: {@code accountId}, {@code folderPath}, {@code selection}, {@code type}, {@code destFolderPath}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Combines the same five fields as equalTo. A change to one method must be made in the other,
    // or equal values could hash differently. Each step multiplies by 1000003 and XORs in the
    // field hash, with null adding 0. The first step is therefore 1000003 ^ accountId.hashCode().
    // Overflow wraps silently.
    int h = 1;
    h = h * 1000003;
    h ^= (accountId == null) ? 0 : accountId.hashCode();
    h = h * 1000003;
    h ^= (folderPath == null) ? 0 : folderPath.hashCode();
    h = h * 1000003;
    h ^= (selection == null) ? 0 : selection.hashCode();
    h = h * 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    h = h * 1000003;
    h ^= (destFolderPath == null) ? 0 : destFolderPath.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ReportParams} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ReportParams{"
        + "accountId=" + accountId
        + ", folderPath=" + folderPath
        + ", selection=" + selection
        + ", type=" + type
        + ", destFolderPath=" + destFolderPath
        + "}";
  }

  /**
   * Builds instances of type {@link MailReportParams MailReportParams}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  static class Builder implements MailMessageService.ReportParams.Builder {

    /**
     * Every field starts null. Setters may be called in any order, and a repeated call overwrites
     * the earlier value.
     */
    private String accountId;
    private String folderPath;
    private MessageSelection selection;
    private MailMessageServiceAdapterReportType type;
    private String destFolderPath;

    /**
     * Sets the value for the {@link MailMessageService.ReportParams#selection() selection} attribute.
     * @param selection The value for selection 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public MailMessageService.ReportParams.Builder selection(MessageSelection selection) {
      this.selection = selection;
      return this;
    }

    /**
     * Sets the value for the {@link MailMessageService.ReportParams#accountId() accountId} attribute.
     * @param accountId The value for accountId 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public MailMessageService.ReportParams.Builder accountId(String accountId) {
      this.accountId = accountId;
      return this;
    }

    /**
     * Sets the value for the {@link MailMessageService.ReportParams#destFolderPath() destFolderPath} attribute.
     * @param destFolderPath The value for destFolderPath 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public MailMessageService.ReportParams.Builder destFolderPath(String destFolderPath) {
      this.destFolderPath = destFolderPath;
      return this;
    }

    /**
     * Builds a new {@link MailReportParams MailReportParams}.
     * @return An immutable instance of ReportParams
     */
    @Override
    public MailMessageService.ReportParams build() {
      // Arguments must follow the constructor order accountId, folderPath, selection, type,
      // destFolderPath. Three of them are Strings, so swapping those compiles and silently mixes
      // the fields. Attributes never set pass through as null.
      return new AutoValue_MailMessageService_ReportParams(accountId, folderPath, selection, type, destFolderPath);
    }

    /**
     * Sets the value for the {@link MailMessageService.ReportParams#type() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public MailMessageService.ReportParams.Builder type(MailMessageServiceAdapterReportType type) {
      this.type = type;
      return this;
    }

    /**
     * Sets the value for the {@link MailMessageService.ReportParams#folderPath() folderPath} attribute.
     * @param folderPath The value for folderPath 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    public MailMessageService.ReportParams.Builder folderPath(String folderPath) {
      this.folderPath = folderPath;
      return this;
    }
  }
}
