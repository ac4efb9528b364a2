package com.minonia.messaging.whitelabelmail.ui.settings.rules;

/**
 * General callback for when an action is taken on a rule
 * in the rules list.
 */
public interface RulesListener {
  /**
   * Clicks pass the rule item, while deletes and toggles pass only its list position.
   */
  void onRuleClicked(RuleUIItem clickedRule);
  void onRuleDeleted(int position);
  void onRuleToggled(int position, boolean active);
}
