/*
 * Declares the Dagger injector and factory Builder for BaseFragment member injection.
 */
package app.di;

import app.ui.BaseFragment;
import dagger.android.AndroidInjector;

public interface SyncJobSubcomponent extends AndroidInjector<BaseFragment> {
  interface Builder extends AndroidInjector.Factory<BaseFragment> {}
}
