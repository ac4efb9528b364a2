package com.minonia.messaging.whitelabelmail.ui.settings.aliases

/**
 * Data class holding the properties to be displayed on the alias screen.
 *
 * Fields:
 *     aliasName: the display name for the alias
 *     aliasEmail: the username part of the email address for the alias, i.e., without the domain
 *     aliasHelperText: a helper text for the email field, based on the value of the field
 *     isDefault: whether the alias is set as default
 *     isValidAlias: whether the alias is valid
 *     isAddAliasEnabled: whether the "add alias" option can be used.
 *     isDefaultAliasEnabled: whether the "default alias" option can be used.
 */
data class AddAliasUIItem(
  val aliasName: String,
  val aliasEmail: String,
  val aliasHelperText: String,
  val isDefault: Boolean,
  val isValidAlias: Boolean,
  val isAddAliasEnabled: Boolean,
  val isDefaultAliasEnabled: Boolean
)
