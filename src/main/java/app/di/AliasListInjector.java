/*
 * Declares the dagger.android injector for EditAliasFragment and the factory that creates one per
 * fragment instance.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.aliases.EditAliasFragment;
import dagger.android.AndroidInjector;

public interface AliasListInjector extends AndroidInjector<EditAliasFragment> {

  interface AliasListInjectorFactory extends AndroidInjector.Factory<EditAliasFragment> {

  }
}
