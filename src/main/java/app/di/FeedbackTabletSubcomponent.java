/*
 * Declares the Dagger injector and factory Builder that perform member injection into
 * FeedbackFragmentTablet.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.feedback.FeedbackFragmentTablet;
import dagger.android.AndroidInjector;

public interface FeedbackTabletSubcomponent extends AndroidInjector<FeedbackFragmentTablet> {
  interface Builder extends AndroidInjector.Factory<FeedbackFragmentTablet> {}
}
