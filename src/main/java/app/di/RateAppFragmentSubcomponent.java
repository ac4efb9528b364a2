/*
 * Declares the Dagger Android injector for RateAppFragment, with a nested Builder that creates it.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.rating.RateAppFragment;

public interface RateAppFragmentSubcomponent extends AndroidInjector<RateAppFragment> {
  public interface Builder extends AndroidInjector.Factory<RateAppFragment> {
  }
}
