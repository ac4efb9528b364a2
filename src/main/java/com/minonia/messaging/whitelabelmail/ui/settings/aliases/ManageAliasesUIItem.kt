package com.minonia.messaging.whitelabelmail.ui.settings.aliases

/**
 * Data class holding the properties to be displayed on the alias list item.
 *
 * Fields:
 *     aliasId: the ID of the alias
 *     aliasName: the display name for the alias
 *     aliasEmail: the alias email address
 *     isDefault: whether the alias is set as default
 *     isRemoveAliasEnabled: whether the "remove alias" option can be used.
 */
data class ManageAliasesUIItem(
  val aliasId: Long,
  val aliasName: String?,
  val aliasEmail: String,
  val isDefault: Boolean,
  val isRemoveAliasEnabled: Boolean
)
