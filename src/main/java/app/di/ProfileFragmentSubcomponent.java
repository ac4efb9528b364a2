/*
 * Declares the Dagger Android injector for ProfileFragment, with a nested Builder that creates it.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.profile.ProfileFragment;
import dagger.android.AndroidInjector;

public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {
  public interface Builder extends AndroidInjector.Factory<ProfileFragment> {
  }
}
