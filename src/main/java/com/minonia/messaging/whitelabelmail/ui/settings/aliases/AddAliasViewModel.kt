/*
 * Drives the add-or-edit alias screen. init loads the user's domain and either a blank form or a
 * stored alias on a background executor, then publishes it through formLiveData. Name, default and
 * email edits each copy latestForm with one change and pass it to updateForm, which also
 * recomputes whether saving is allowed. Submitting sends an add or update to AliasRepository in
 * the background and posts a Result2 whose code is a SettingsOperations ordinal. Repository
 * failures are turned into a localized message, and certain server address errors are reported as
 * email-validation failures.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.aliases

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import app.concurrency.BoolRes
import app.concurrency.ExecutorProvider
import app.concurrency.ResourceIds
import app.concurrency.StringRes
import app.log.LogDispatcher
import app.message.list.Result2
import app.repository.AliasRepository
import app.repository.UserInfoRepository
import com.minonia.messaging.whitelabelmail.entity.Identity
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsAnalytics
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsOperations
import com.minonia.dradavel.NetworkUnavailableException
import com.minonia.dradavel.DradavelErrorException
import kotlin.properties.Delegates

class AddAliasViewModel(
  application: Application,
  log: LogDispatcher,
  appExecutors: ExecutorProvider,
  private val resources: Resources,
  private val aliasRepository: AliasRepository,
  private val userInfoRepository: UserInfoRepository,
  private val validator: Validator,
  private val settingsAnalyticsDelegate: SettingsAnalytics
) : BaseViewModel(application, log, appExecutors) {
  private val formLiveData = MutableLiveData<AddAliasUIItem>()
  @Volatile private var latestForm: AddAliasUIItem? = null
  private val saveEnabledLiveData = MutableLiveData<Boolean>()
  private val loadingLiveData = MutableLiveData<Boolean>()

  /**
   * Reading before init assigns it throws IllegalStateException; init sets it before starting the
   * background work that reads it.
   */
  private var authenticationId: Long by Delegates.notNull()
  private lateinit var userDomain: String
  /**
   * Form as first loaded; hasChangesToSave compares against it, and once initializeForm has stored
   * it, further init calls do nothing.
   */
  private var initialItem: AddAliasUIItem? = null
  /**
   * Non-null selects edit mode for titles, labels, submit and error text.
   */
  private var aliasId: Long? = null
  private var ownerName: String? = null
  private var serverId: String? = null

  /**
   * Server codes that getOperationForError reports as ALIAS_EMAIL_VALIDATION instead of the add or
   * update operation.
   */
  private val aliasErrorCodes = arrayOf(
    ALIAS_BAD_ADDRESS_CODE, ALIAS_ALREADY_EXISTS_CODE, ALIAS_ALREADY_TAKEN_CODE, ALIAS_VALUE_TOO_LONG_CODE
  )

  val saveEnabledLiveDataValue: MutableLiveData<Boolean>
    get() = saveEnabledLiveData

  val loadingLiveDataValue: MutableLiveData<Boolean>
    get() = loadingLiveData

  val formLiveDataValue: MutableLiveData<AddAliasUIItem>
    get() = formLiveData

  fun init(authId: Long, aliasIdValue: Long?) {
    if (initialItem == null) {
      loadingLiveData.postValue(true)
      authenticationId = authId
      aliasId = aliasIdValue
      // Runs off the calling thread because it reads both repositories.
      appExecutors.background().execute { this.initializeForm(aliasIdValue) }
    }
  }

  val titleRes: Int
    get() = if (isEditMode) StringRes.edit_alias_title else StringRes.add_alias_title

  val submitLabelRes: Int
    get() = if (isEditMode) StringRes.update_alias else StringRes.add_alias

  fun trackOperation(operation: SettingsOperations) {
    settingsAnalyticsDelegate.trackOperation(operation)
  }

  fun onSubmit() {
    val uiItem = formLiveData.getValue()
    // Nothing is submitted until the loaded form has reached formLiveData.
    if (uiItem != null) {
      submitForm()
    }
  }

  fun onEmailChanged(alias: String) {
    // Validation runs in the background; the @Synchronized updateEmailInBackground then serializes
    // with the name and default handlers.
    appExecutors.background().execute { this.updateEmailInBackground(alias) }
  }

  @Synchronized
  fun onNameChanged(name: String) {
    val oldUiItem = latestForm
    if (oldUiItem != null) {
      // An unchanged name posts nothing.
      if (name != oldUiItem.aliasName) {
        val aliasItem = AddAliasUIItem(
          name,
          oldUiItem.aliasEmail,
          oldUiItem.aliasHelperText,
          oldUiItem.isDefault,
          oldUiItem.isValidAlias,
          oldUiItem.isAddAliasEnabled,
          oldUiItem.isDefaultAliasEnabled
        )
        updateForm(aliasItem)
      }
    }
  }

  @Synchronized
  fun onDefaultChanged(isDefault: Boolean) {
    val oldUiItem = latestForm
    if (oldUiItem != null) {
      if (isDefault != oldUiItem.isDefault) {
        val aliasItem = AddAliasUIItem(
          oldUiItem.aliasName,
          oldUiItem.aliasEmail,
          oldUiItem.aliasHelperText,
          isDefault,
          oldUiItem.isValidAlias,
          oldUiItem.isAddAliasEnabled,
          oldUiItem.isDefaultAliasEnabled
        )
        updateForm(aliasItem)
      }
    }
  }

  @Synchronized
  private fun updateEmailInBackground(alias: String) {
    val oldUiItem = latestForm
    if (oldUiItem != null) {
      val emailHelperText = getDomainHint(alias)
      val validatedHelperText = validateEmail(alias, emailHelperText)
      // The result equals the hint only when validateEmail found no error, so this is the validity
      // flag.
      val isValidEmail = (validatedHelperText == emailHelperText)
      // Posts when either the text or its helper message changed.
      if (alias != oldUiItem.aliasEmail || validatedHelperText != oldUiItem.aliasHelperText) {
        val aliasItem = AddAliasUIItem(
          oldUiItem.aliasName,
          alias,
          validatedHelperText,
          oldUiItem.isDefault,
          isValidEmail,
          oldUiItem.isAddAliasEnabled,
          oldUiItem.isDefaultAliasEnabled
        )
        updateForm(aliasItem)
      }
    }
  }

  private fun initializeForm(aliasId: Long?) {
    userDomain = getUserDomain()
    val aliasItem = if (aliasId == null) createNewItem() else loadItem(aliasId)
    // initialItem is set before latestForm and the post, so the first edit already has a baseline
    // to compare with.
    initialItem = aliasItem
    latestForm = aliasItem
    formLiveData.postValue(aliasItem)
    loadingLiveData.postValue(false)
  }

  private fun submitForm() {
    if (isEditMode) {
      updateAlias()
    } else {
      addAlias()
    }
  }

  private fun updateForm(aliasUIItem: AddAliasUIItem) {
    latestForm = aliasUIItem
    formLiveData.postValue(aliasUIItem)
    // Recomputed on every edit, so reverting all edits disables saving again.
    saveEnabledLiveData.postValue(hasChangesToSave(aliasUIItem))
  }

  private fun updateAlias() {
    loadingLiveData.postValue(true)
    appExecutors.background().execute { this.runUpdateAlias() }
  }

  private fun runUpdateAlias() {
    // Uses the form value last delivered through formLiveData.
    val uiItem = formLiveData.getValue()
    if (uiItem != null) {
      try {
        // With no alias id nothing is sent and no result is posted, though loading is still
        // cleared below.
        aliasId?.let { id ->
          aliasRepository.updateAlias(
            Identity.builder().setId(id).setParentId(authenticationId).setSortKey(serverId).notes(ownerName)
              .name(uiItem.aliasEmail.toFullEmail(userDomain))
              .preferredName(uiItem.aliasName)
              .defaultAlias(uiItem.isDefault).build()
          )
          // Reached only when updateAlias returned without throwing.
          aliasRepository.refreshAliases(authenticationId)
          postResult(true, SettingsOperations.ALIAS_UPDATE, resources.getString(StringRes.alias_updated))
          trackOperation(SettingsOperations.ALIAS_UPDATE)
        }
      } catch (e: RepositoryException) {
        val message = getErrorMessage(e)
        log.logSevereWithThrowable(TAG, message, e)
        postResult(false, getOperationForError(e, SettingsOperations.ALIAS_UPDATE), message)
      }
    }

    // Cleared after success, after a caught failure, and when nothing was sent.
    loadingLiveData.postValue(false)
  }

  private fun addAlias() {
    loadingLiveData.postValue(true)
    appExecutors.background().execute { this.runAddAlias() }
  }

  private fun runAddAlias() {
    val uiItem = formLiveData.getValue()
    if (uiItem != null) {
      try {
        aliasRepository.addAlias(
          Identity.builder().setParentId(authenticationId)
            .name(uiItem.aliasEmail.toFullEmail(userDomain))
            .preferredName(uiItem.aliasName)
            .defaultAlias(uiItem.isDefault).build()
        )
        postResult(true, SettingsOperations.ALIAS_ADD, resources.getString(StringRes.alias_added))
        trackOperation(SettingsOperations.ALIAS_ADD)
      } catch (e: RepositoryException) {
        val message = getErrorMessage(e)
        log.logSevereWithThrowable(TAG, message, e)
        postResult(false, getOperationForError(e, SettingsOperations.ALIAS_ADD), message)
      }
    }

    loadingLiveData.postValue(false)
  }

  private fun postResult(success: Boolean, operation: SettingsOperations, message: String) {
    // The ordinal in code tells the observer which operation the result belongs to.
    val result = Result2.builder<Any>()
      .success(success)
      .code(operation.ordinal)
      .message(message)
      .build()
    postResult(result)
  }

  private fun getDomainHint(alias: String): String {
    // The hint is formatted with the full address, for example "bob" plus "@example.com".
    return resources.getString(StringRes.alias_email_hint, alias.toFullEmail(userDomain))
  }

  private fun createNewItem(): AddAliasUIItem {
    // The empty email is marked valid, yet hasChangesToSave stays false until an email is typed.
    return AddAliasUIItem(
      "",
      "",
      getDomainHint(""),
      false,
      true,
      canAddAlias(),
      canSetDefault()
    )
  }

  private fun getUserDomain(): String {
    val userSettings = userInfoRepository.getMailSettings(authenticationId)
    val userProfile = userSettings?.userProfile
    val userName = if (userProfile == null) null else userProfile.userName
    return if ((userName == null) || !userName.contains("@")) "" else userName.substring(userName.indexOf('@'))
  }

  private fun loadItem(aliasId: Long): AddAliasUIItem {
    // A null alias gives empty name and email and isDefault false.
    val alias = aliasRepository.getAlias(aliasId)
    // Notes and the server id are kept so runUpdateAlias can send them back unchanged.
    ownerName = if (alias == null) "" else alias.notes ?: ""
    serverId = alias?.sortKey
    val sortKey = (if (alias == null) "" else alias.name ?: "")
    val name = if (alias == null) null else alias.preferredName
    val aliasName = name ?: ""
    val aliasEmail = sortKey.getLocalPart()
    val aliasHelperText = getDomainHint(aliasEmail)
    val isDefault = if (alias == null) false else alias.defaultAlias ?: false

    return AddAliasUIItem(
      aliasName,
      aliasEmail,
      aliasHelperText,
      isDefault,
      true,
      canAddAlias(),
      canSetDefault()
    )
  }

  private fun validateEmail(alias: String, helperText: String): String {
    var errorMessage = helperText

    // An empty alias keeps the plain hint. The full address is checked for format first; only then
    // is the length of the part before the domain checked against the resource limit.
    if (alias.length > 0) {
      val fullEmail = alias.toFullEmail(userDomain)
      val maxLength = getMaxAliasLength()
      if (!validator.isValidEmail(fullEmail)) {
        errorMessage = resources.getString(StringRes.alias_invalid_email, fullEmail)
      } else if (alias.length > maxLength) {
        errorMessage = resources.getString(StringRes.alias_too_long, maxLength)
      }
    }

    return errorMessage
  }

  private fun getMaxAliasLength(): Int {
    return resources.getInteger(ResourceIds.alias_max_length)
  }

  private fun canAddAlias(): Boolean {
    return resources.getBoolean(BoolRes.add_alias_enabled)
  }

  private fun canSetDefault(): Boolean {
    return resources.getBoolean(BoolRes.default_alias_enabled)
  }

  private val isEditMode: Boolean
    get() {
      return aliasId != null
    }

  private fun hasChangesToSave(uiItem: AddAliasUIItem): Boolean {
    // Needs a non-empty, valid email and a form unequal to initialItem; data-class equality covers
    // every field, helper text included.
    return (uiItem.aliasEmail.length > 0) && uiItem.isValidAlias && (uiItem != initialItem)
  }

  private fun getErrorMessage(e: RepositoryException): String {
    val message: String

    // A network failure is reported before any server code is examined.
    if (e.cause is NetworkUnavailableException) {
      message = resources.getString(StringRes.network_unavailable)
    } else {
      when (getErrorCode(e)) {
        ALIAS_BAD_ADDRESS_CODE -> {
          message = resources.getString(StringRes.alias_bad_address)
        }
        ALIAS_ALREADY_EXISTS_CODE -> {
          message = resources.getString(StringRes.alias_already_exists)
        }
        ALIAS_ALREADY_TAKEN_CODE -> {
          message = resources.getString(StringRes.alias_already_taken)
        }
        ALIAS_DOMAIN_MISMATCH_CODE -> {
          message = resources.getString(StringRes.alias_domain_not_allowed)
        }
        ALIAS_NOT_EXIST_CODE -> {
          message = resources.getString(StringRes.alias_not_exists)
        }
        ALIAS_VALUE_TOO_LONG_CODE -> {
          message = resources.getString(StringRes.alias_too_long, getMaxAliasLength())
        }
        QUOTA_EXCCEDED_CODE -> {
          val userSettings = userInfoRepository.getMailSettings(authenticationId)
          // The limit shown is read from the signature settings of the mail settings.
          val aliasSettings = userSettings?.signature
          message = resources.getString(StringRes.alias_quota_exceeded, aliasSettings?.limit.toString())
        }
        else -> {
          // Unknown codes, including the empty code, fall back to the generic add or update error
          // text.
          message = this.submitButtonText
        }
      }
    }

    return message
  }

  private fun getErrorCode(e: RepositoryException): String {
    val cause = e.cause
    var code = ""
    // Walks the error object, its data and its message to reach the server code string.
    if (cause is DradavelErrorException) {
      val response = cause.getError()
      val request = if (response == null) null else response.getData()
      val errorDesc = if (request == null) null else request.getMessage()
      val error = if (errorDesc == null) null else errorDesc.getCode()
      // Empty when the cause is not a DradavelErrorException or any level of the error chain is
      // null.
      code = error ?: ""
    }
    return code
  }

  private fun isIgnoredError(code: String?): Boolean {
    // A null or empty code is not in the list, so it returns false.
    return aliasErrorCodes.contains(code)
  }

  private val submitButtonText: String
    get() = if (isEditMode) resources.getString(StringRes.alias_update_error) else resources.getString(StringRes.alias_add_error)

  private fun getOperationForError(
    e: RepositoryException,
    currentOperation: SettingsOperations
  ): SettingsOperations {
    val exception = e.cause
    var operation = currentOperation

    // For example, an add failing with the already-exists code is reported as
    // ALIAS_EMAIL_VALIDATION, while one failing with the not-exists code stays ALIAS_ADD.
    if ((exception is DradavelErrorException) && isIgnoredError(getErrorCode(e))) {
      operation = SettingsOperations.ALIAS_EMAIL_VALIDATION
    }

    return operation
  }

  /** Appends the given domain to this alias name. */
  private fun String.toFullEmail(domain: String): String {
    // No separator is added because userDomain already starts with '@'.
    return String.format("%s%s", this, domain)
  }

  /** Returns the part before '@', or an empty string if there is none. */
  private fun String.getLocalPart(): String {
    return if (contains('@')) substring(0, indexOf('@')) else ""
  }

  companion object {
    private const val TAG = "AddAliasViewModel"
    private const val ALIAS_BAD_ADDRESS_CODE = "mail.message.badAddressUnspecific"
    private const val ALIAS_ALREADY_EXISTS_CODE = "mail.alias.alreadyExists"
    private const val ALIAS_ALREADY_TAKEN_CODE = "mail.alias.alreadyTaken"
    private const val ALIAS_VALUE_TOO_LONG_CODE = "mail.alias.valueTooLong"
    private const val ALIAS_NOT_EXIST_CODE = "mail.alias.notExists"
    private const val ALIAS_DOMAIN_MISMATCH_CODE = "mail.alias.domainNotAllowed"
    private const val QUOTA_EXCCEDED_CODE = "service.quotaExceeded"
  }
}
