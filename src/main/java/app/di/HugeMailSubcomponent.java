/*
 * Declares the Dagger injector, with its factory Builder, for member injection into
 * HugeMailFragment.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.hugemail.HugeMailFragment;
import dagger.android.AndroidInjector;

public interface HugeMailSubcomponent extends AndroidInjector<HugeMailFragment> {
  interface Builder extends AndroidInjector.Factory<HugeMailFragment> {}
}
