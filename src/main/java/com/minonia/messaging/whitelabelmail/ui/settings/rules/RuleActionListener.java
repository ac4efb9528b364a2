package com.minonia.messaging.whitelabelmail.ui.settings.rules;

/**
 * General callback for taking actions on rules in the rules list.
 */
public interface RuleActionListener {
  /**
   * Both callbacks identify the rule by its list position, not by its item.
   */
  void onRuleEdited(int position);
  void onRuleRemoved(int position);
}
