package com.minonia.messaging.whitelabelmail.ui.settings.rules;

import androidx.lifecycle.ViewModelProvider;

import app.concurrency.ExecutorProvider;
import app.toast.ToastPresenter;

/**
 * Injects the members of {@link RuleConditionFragment}.
 */
public final class EditRuleFragmentInjector {
  /**
   * Targets RuleConditionFragment; the ExecutorProvider is stored in its ruleHelper field.
   */
  public static void injectExecutorProvider(RuleConditionFragment instance,
      ExecutorProvider ruleHelper) {
    instance.ruleHelper = ruleHelper;
  }

  public static void injectToastPresenter(RuleConditionFragment instance,
      ToastPresenter toastPresenter) {
    instance.toast = toastPresenter;
  }

  public static void injectViewModelFactory(RuleConditionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
