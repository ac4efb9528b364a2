/*
 * Declares the Dagger Android injector for ProfileDialogFragment, with a nested Builder that
 * creates it.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.profile.ProfileDialogFragment;
import dagger.android.AndroidInjector;

public interface RulesProfileSubcomponent extends AndroidInjector<ProfileDialogFragment> {
  public interface Builder extends AndroidInjector.Factory<ProfileDialogFragment> {
  }
}
