package com.minonia.messaging.whitelabelmail.ui.environmentselect

/** One server the user can pick: its display name and URL. */
class EnvironmentItem(val name: String, val url: String, var selected: Boolean)
