/*
 * Declares the Dagger injector and its factory Builder for MailboxInfo member injection.
 */
package app.di;

import app.mailbox.MailboxInfo;
import dagger.android.AndroidInjector;

public interface MailboxSubcomponent extends AndroidInjector<MailboxInfo> {
  interface Builder extends AndroidInjector.Factory<MailboxInfo> {}
}
