/*
 * Declares the Dagger Android injector for ManageAliasesFragment, with a nested Builder that
 * creates it for a given fragment.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.aliases.ManageAliasesFragment;
import dagger.android.AndroidInjector;

public interface ManageAliasesFragmentSubcomponent extends AndroidInjector<ManageAliasesFragment> {
  public interface Builder extends AndroidInjector.Factory<ManageAliasesFragment> {
  }
}
