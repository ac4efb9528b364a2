/*
 * Declares the Dagger injector and factory Builder that perform member injection into
 * CreateRuleFragmentTablet instances.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.rules.CreateRuleFragmentTablet;
import dagger.android.AndroidInjector;

public interface CreateRuleTabletSubcomponent extends AndroidInjector<CreateRuleFragmentTablet> {
  interface Builder extends AndroidInjector.Factory<CreateRuleFragmentTablet> {}
}
