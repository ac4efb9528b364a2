/*
 * Sets the view model factory and log dispatcher fields of a MessageDetailsSwipeFragment from
 * values passed in. Each static method writes one field directly and returns nothing.
 */
package com.minonia.messaging.whitelabelmail.ui.messageswipe;

import androidx.lifecycle.ViewModelProvider;

import app.log.LogDispatcher;

public final class MessageDetailsSwipeFragmentMembersInjector {

    public static void injectViewModelFactory(MessageDetailsSwipeFragment instance, ViewModelProvider.Factory viewModelFactoryProvider) {
        instance.viewModelFactory = viewModelFactoryProvider;
    }

    public static void injectActionHandler(MessageDetailsSwipeFragment instance, LogDispatcher actionHandlerProvider) {
        instance.log = actionHandlerProvider;
    }
}
