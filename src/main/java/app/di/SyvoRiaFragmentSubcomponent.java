/*
 * Declares the Dagger Android injector for SyvoRiaFragment, with its nested Builder.
 */
package app.di;

import app.syvoria.SyvoRiaFragment;
import dagger.android.AndroidInjector;

public interface SyvoRiaFragmentSubcomponent extends AndroidInjector<SyvoRiaFragment> {
  public interface Builder extends AndroidInjector.Factory<SyvoRiaFragment> {
  }
}
