/*
 * Declares another Dagger injector and factory Builder that target RuleConditionFragment2 for
 * member injection.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.rules.RuleConditionFragment2;
import dagger.android.AndroidInjector;

public interface RuleViewSubcomponent extends AndroidInjector<RuleConditionFragment2> {
  interface Builder extends AndroidInjector.Factory<RuleConditionFragment2> {}
}
