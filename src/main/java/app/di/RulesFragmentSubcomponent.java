/*
 * Declares the Dagger Android injector for RulesFragment, with a nested Builder that creates it.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.rules.RulesFragment;
import dagger.android.AndroidInjector;

public interface RulesFragmentSubcomponent extends AndroidInjector<RulesFragment> {
  public interface Builder extends AndroidInjector.Factory<RulesFragment> {
  }
}
