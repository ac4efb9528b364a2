/*
 * Declares a Dagger injector, with its factory Builder, that performs member injection into
 * ContactPickerDialogFragment.
 */
package app.di;

import app.contacts.picker.ContactPickerDialogFragment;
import dagger.android.AndroidInjector;

public interface ActivitySubcomponent extends AndroidInjector<ContactPickerDialogFragment> {
  interface Builder extends AndroidInjector.Factory<ContactPickerDialogFragment> {}
}
