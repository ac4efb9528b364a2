/*
 * Declares the Dagger Android injector for AutoReplyFragment, with a nested Builder that creates
 * it.
 */
package app.di;

import app.autoreply.AutoReplyFragment;
import dagger.android.AndroidInjector;

public interface AutoReplyFragmentSubcomponent extends AndroidInjector<AutoReplyFragment> {
  public interface Builder extends AndroidInjector.Factory<AutoReplyFragment> {
  }
}
