package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.rules.RuleConditionFragment;
import dagger.android.AndroidInjector;

public interface RuleViewSubcomponent extends AndroidInjector<RuleConditionFragment> {
  /**
   * Builder's inherited create(instance) yields the injector for one RuleConditionFragment.
   */
  interface Builder extends AndroidInjector.Factory<RuleConditionFragment> {}
}
