package com.minonia.dradavel.model

import com.google.gson.annotations.SerializedName

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

/** Represents an External Mail Account.  */
@AutoValue
abstract class ExternalMailAccount : Serializable {
  /**
   * Account id.
   *
   * @return this ExternalMailAccount's id
   */
  @SerializedName("id")
  abstract fun getId(): String?

  /**
   * External account username.
   *
   * @return this ExternalMailAccount's username
   */
  @SerializedName("username")
  abstract fun getUsername(): String?

  /**
   * External account host.
   *
   * @return this ExternalMailAccount's host
   */
  @SerializedName("host")
  abstract fun getHost(): String?

  /**
   * External account port.
   *
   * @return this ExternalMailAccount's port
   */
  @SerializedName("port")
  abstract fun getPort(): Long?

  /**
   * Security type.
   *
   * @return this ExternalMailAccount's securityType
   */
  @SerializedName("securityType")
  abstract fun getSecurityType(): String?

  /**
   * Protocol type.
   *
   * @return this ExternalMailAccount's protocol
   */
  @SerializedName("protocol")
  abstract fun getProtocol(): String?

  /**
   * Whether external messages are kept.
   *
   * @return this ExternalMailAccount's keepExternalMessages
   */
  @SerializedName("keepExternalMessages")
  abstract fun getKeepExternalMessages(): Boolean?

  /**
   * Account name.
   *
   * @return this ExternalMailAccount's accountName
   */
  @SerializedName("accountName")
  abstract fun getAccountName(): String?

  /**
   * Account email.
   *
   * @return this ExternalMailAccount's accountEmail
   */
  @SerializedName("accountEmail")
  abstract fun getAccountEmail(): String?

  /**
   * Account Signature id.
   *
   * @return this ExternalMailAccount's signatureId
   */
  @SerializedName("signatureId")
  abstract fun getSignatureId(): String?

  /**
   * Account order in the account list.
   *
   * @return this ExternalMailAccount's accountOrder
   */
  @SerializedName("accountOrder")
  abstract fun getAccountOrder(): Long?

  /**
   * Name from address.
   *
   * @return this ExternalMailAccount's accountFromName
   */
  @SerializedName("accountFromName")
  abstract fun getAccountFromName(): String?

  /**
   * Email from address.
   *
   * @return this ExternalMailAccount's accountFromEmail
   */
  @SerializedName("accountFromEmail")
  abstract fun getAccountFromEmail(): String?

  /**
   * Email reply to address.
   *
   * @return this ExternalMailAccount's accountReplyTo
   */
  @SerializedName("accountReplyTo")
  abstract fun getAccountReplyTo(): String?

  /**
   * Draft folder on external server.
   *
   * @return this ExternalMailAccount's imapDraftsFolder
   */
  @SerializedName("imapDraftsFolder")
  abstract fun getImapDraftsFolder(): String?

  /**
   * Sent folder on external server.
   *
   * @return this ExternalMailAccount's imapSentFolder
   */
  @SerializedName("imapSentFolder")
  abstract fun getImapSentFolder(): String?

  /**
   * Junk folder on external server.
   *
   * @return this ExternalMailAccount's imapJunkFolder
   */
  @SerializedName("imapJunkFolder")
  abstract fun getImapJunkFolder(): String?

  /**
   * Trash folder on external server.
   *
   * @return this ExternalMailAccount's imapTrashFolder
   */
  @SerializedName("imapTrashFolder")
  abstract fun getImapTrashFolder(): String?

  /**
   * Use authentication or not.
   *
   * @return this ExternalMailAccount's useAuthentication
   */
  @SerializedName("useAuthentication")
  abstract fun getUseAuthentication(): Boolean?

  /**
   * Auto-check interval.
   *
   * @return this ExternalMailAccount's autoCheckInterval
   */
  @SerializedName("autoCheckInterval")
  abstract fun getAutoCheckInterval(): Long?

  /**
   * Enables or not auto-check on startup.
   *
   * @return this ExternalMailAccount's checkOnStartup
   */
  @SerializedName("checkOnStartup")
  abstract fun getCheckOnStartup(): Boolean?

  /**
   * If true will use the main SMTP config for Account, otherwise, it will use the individual account configuration in
   * the SMTP fields.
   *
   * @return this ExternalMailAccount's smtpUseMainCredentials
   */
  @SerializedName("smtpUseMainCredentials")
  abstract fun getSmtpUseMainCredentials(): Boolean?

  /**
   * SMTP host server address.
   *
   * @return this ExternalMailAccount's smtpHost
   */
  @SerializedName("smtpHost")
  abstract fun getSmtpHost(): String?

  /**
   * SMTP port.
   *
   * @return this ExternalMailAccount's smtpPort
   */
  @SerializedName("smtpPort")
  abstract fun getSmtpPort(): Long?

  /**
   * Security type.
   *
   * @return this ExternalMailAccount's smtpSecurityType
   */
  @SerializedName("smtpSecurityType")
  abstract fun getSmtpSecurityType(): String?

  /**
   * Use authentication or not.
   *
   * @return this ExternalMailAccount's smtpUseAuthentication
   */
  @SerializedName("smtpUseAuthentication")
  abstract fun getSmtpUseAuthentication(): Boolean?

  /**
   * Email password.
   *
   * @return this ExternalMailAccount's password
   */
  @SerializedName("password")
  abstract fun getPassword(): String?

  /**
   * if true send messages using main SMTP account, otherwise, use individual account configuration.
   *
   * @return this ExternalMailAccount's sendFromMainAccount
   */
  @SerializedName("sendFromMainAccount")
  abstract fun getSendFromMainAccount(): Boolean?

  /**
   * Username for SMTP server authentication.
   *
   * @return this ExternalMailAccount's smtpUser
   */
  @SerializedName("smtpUser")
  abstract fun getSmtpUser(): String?

  /**
   * Password for SMTP server authentication.
   *
   * @return this ExternalMailAccount's smtpPassword
   */
  @SerializedName("smtpPassword")
  abstract fun getSmtpPassword(): String?

  abstract fun toBuilder(): Builder

  /** Builder class for ExternalMailAccount.  */
  @AutoValue.Builder
  interface Builder {
    fun id(id: String?): Builder

    fun username(username: String?): Builder

    fun host(host: String?): Builder

    /**
     * The port is a Long and the builder applies no range check, so any value, including
     * negatives, is stored as given.
     */
    fun port(port: Long?): Builder

    fun securityType(securityType: String?): Builder

    fun protocol(protocol: String?): Builder

    fun keepExternalMessages(keepExternalMessages: Boolean?): Builder

    fun accountName(accountName: String?): Builder

    fun accountEmail(accountEmail: String?): Builder

    fun signatureId(signatureId: String?): Builder

    fun accountOrder(accountOrder: Long?): Builder

    fun accountFromName(accountFromName: String?): Builder

    fun accountFromEmail(accountFromEmail: String?): Builder

    fun accountReplyTo(accountReplyTo: String?): Builder

    fun imapDraftsFolder(imapDraftsFolder: String?): Builder

    fun imapSentFolder(imapSentFolder: String?): Builder

    fun imapJunkFolder(imapJunkFolder: String?): Builder

    fun imapTrashFolder(imapTrashFolder: String?): Builder

    fun useAuthentication(useAuthentication: Boolean?): Builder

    fun autoCheckInterval(autoCheckInterval: Long?): Builder

    fun checkOnStartup(checkOnStartup: Boolean?): Builder

    /**
     * The getter's doc says the smtp fields that follow apply only when this is false. When it is
     * true, the main SMTP config is used instead.
     */
    fun smtpUseMainCredentials(smtpUseMainCredentials: Boolean?): Builder

    fun smtpHost(smtpHost: String?): Builder

    fun smtpPort(smtpPort: Long?): Builder

    fun smtpSecurityType(smtpSecurityType: String?): Builder

    fun smtpUseAuthentication(smtpUseAuthentication: Boolean?): Builder

    /**
     * The password is a plain String property. Like every other property it is part of equals,
     * hashCode, toString() output and Java serialization.
     */
    fun password(password: String?): Builder

    /**
     * This is separate from smtpUseMainCredentials: one chooses the sending account, the other
     * chooses which SMTP settings are used. Both can be set independently.
     */
    fun sendFromMainAccount(sendFromMainAccount: Boolean?): Builder

    fun smtpUser(smtpUser: String?): Builder

    fun smtpPassword(smtpPassword: String?): Builder

    /**
     * Every property is nullable, so this never throws for missing values. Any setter not called
     * leaves its getter returning null.
     */
    fun build(): ExternalMailAccount
  }

  companion object {
    @JvmStatic
    fun builder(): Builder {
      // A new property needs both a getter with its JsonFieldName and a setter in Builder, or
      // generation fails.
      return `$AutoValue_ExternalMailAccount`.Builder()
    }

    @JvmStatic
    fun getTypeAdapter(gson: Gson): TypeAdapter<ExternalMailAccount> {
      // Only the fields listed as getters are read or written. JSON keys without a matching
      // property have no place to be stored.
      return AutoValue_ExternalMailAccount.GsonTypeAdapter(gson)
    }
  }
}
