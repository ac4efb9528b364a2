/*
 * Builds ContactSuggestion objects by pairing a caller-supplied contact with a content resolver, a
 * LogDispatcher and a boolean flag taken from providers. Each createSuggestion call queries all
 * three providers again, so every suggestion receives the values they return at that moment.
 */
package app.contacts2;

import android.content.ContentResolver;

import app.log.LogDispatcher;

public final class ContactSuggestionProvider {
  private final javax.inject.Provider<ContentResolver> resolverProvider;
  private final javax.inject.Provider<LogDispatcher> settingsProvider;
  private final javax.inject.Provider<Boolean> enabledProvider;

  public ContactSuggestionProvider(javax.inject.Provider<ContentResolver> resolverProvider, javax.inject.Provider<LogDispatcher> settingsProvider, javax.inject.Provider<Boolean> enabledProvider) {
    this.resolverProvider = resolverProvider;
    this.settingsProvider = settingsProvider;
    this.enabledProvider = enabledProvider;
  }

  public static ContactSuggestionProvider create(javax.inject.Provider<ContentResolver> resolverProvider,
      javax.inject.Provider<LogDispatcher> settingsProvider, javax.inject.Provider<Boolean> enabledProvider) {
    return new ContactSuggestionProvider(resolverProvider, settingsProvider, enabledProvider);
  }

  public static ContactSuggestion newSuggestion(ContentResolver resolver, LogDispatcher settings,
      boolean enabled, ContactSuggestion.Contact2 contact) {
    return new ContactSuggestion(resolver, settings, enabled, contact);
  }

  public ContactSuggestion createSuggestion(ContactSuggestion.Contact2 contact) {
    // The Boolean from enabledProvider is unboxed here, so a null value would throw
    // NullPointerException.
    return newSuggestion(resolverProvider.get(), settingsProvider.get(), enabledProvider.get(), contact);
  }
}
