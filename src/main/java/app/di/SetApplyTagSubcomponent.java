/*
 * Declares the Dagger Android injector for SetApplyTagFragment, with a nested Builder that creates
 * it.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.tag.SetApplyTagFragment;
import dagger.android.AndroidInjector;

public interface SetApplyTagSubcomponent extends AndroidInjector<SetApplyTagFragment> {
  public interface Builder extends AndroidInjector.Factory<SetApplyTagFragment> {
  }
}
