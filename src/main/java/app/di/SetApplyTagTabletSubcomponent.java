/*
 * Declares the Dagger Android injector for SetApplyTagFragmentTablet, with a nested Builder that
 * creates it for a given fragment.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.tag.SetApplyTagFragmentTablet;
import dagger.android.AndroidInjector;

public interface SetApplyTagTabletSubcomponent extends AndroidInjector<SetApplyTagFragmentTablet> {
  public interface Builder extends AndroidInjector.Factory<SetApplyTagFragmentTablet> {
  }
}
