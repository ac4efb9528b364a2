package com.minonia.messaging.whitelabelmail.ui.settings.account

import androidx.lifecycle.LiveData

/**
 * Empty LiveData used until an account is loaded
 */
internal class PlaceholderLiveData : LiveData<AccountUiItem>()
