/*
 * Static setters for a RuleConditionFragment2. Each assigns one dependency, an executor provider,
 * a toast presenter or a view-model factory, straight into a field, and a later call overwrites an
 * earlier one.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.rules;

import androidx.lifecycle.ViewModelProvider;

import app.concurrency.ExecutorProvider;
import app.toast.ToastPresenter;

/**
 * Injects the members of {@link RuleConditionFragment2}.
 */
public final class EditRuleFragmentInjector {
  /**
   * Targets RuleConditionFragment2; the ExecutorProvider is stored in its ruleHelper field.
   */
  public static void injectExecutorProvider(RuleConditionFragment2 instance,
      ExecutorProvider ruleHelper) {
    instance.ruleHelper = ruleHelper;
  }

  public static void injectToastPresenter(RuleConditionFragment2 instance,
      ToastPresenter toastPresenter) {
    // Assigns without a null check, so passing null leaves the field null.
    instance.toast = toastPresenter;
  }

  public static void injectViewModelFactory(RuleConditionFragment2 instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
