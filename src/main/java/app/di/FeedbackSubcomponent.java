/*
 * Declares the Dagger injector, with its factory Builder, for member injection into
 * FeedbackFragment.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.ui.settings.feedback.FeedbackFragment;
import dagger.android.AndroidInjector;

public interface FeedbackSubcomponent extends AndroidInjector<FeedbackFragment> {
  interface Builder extends AndroidInjector.Factory<FeedbackFragment> {}
}
