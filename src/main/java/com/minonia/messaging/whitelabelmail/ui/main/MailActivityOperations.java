/*
 * Fixed set of main-screen events with no fields or methods. ordinal() follows declaration order,
 * so inserting constants shifts the ordinals of later ones.
 */
package com.minonia.messaging.whitelabelmail.ui.main;

public enum MailActivityOperations {

  LOGOUT_SUCCEEDED,
  LOGOUT_FAILED,
  CREATE_FOLDER,
  FOLDER_LIMIT,
  ADD_FOLDER_TAP,
  FOLDER_SELECTED,
  OPEN_NAV_DRAWER,
  OPEN_NEW_MESSAGE_COMPOSER,
  OPEN_SETTINGS,
  OPEN_PROFILE,
  SWITCH_MAILBOX,
  MANAGE_ACCOUNTS,
  UPDATE_DIALOG_UPDATE_PRESS,
  UPDATE_DIALOG_CANCEL_PRESS,
  CREATE_TAG
}
