/*
 * Declares the Dagger injector, with its factory Builder, used for member injection into
 * CreateRuleFragment.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.rules.CreateRuleFragment;
import dagger.android.AndroidInjector;

public interface CreateRuleSubcomponent extends AndroidInjector<CreateRuleFragment> {
  interface Builder extends AndroidInjector.Factory<CreateRuleFragment> {}
}
