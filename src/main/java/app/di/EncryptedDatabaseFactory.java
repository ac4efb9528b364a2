/*
 * Produces a SQLCipher SupportFactory from a Context and a KeyProvider source through
 * MailProvidersModule.createSupportFactory. The Context is resolved on each get(), but the
 * KeyProvider stays wrapped in its provider, so this class never obtains a KeyProvider itself.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import crypto.passphrase.KeyProvider;
import net.sqlcipher.database.SupportFactory;

public final class EncryptedDatabaseFactory implements Factory<SupportFactory> {
  private final Provider<Context> contextProvider;

  /**
   * Kept as a Provider and passed on unresolved; nothing in this class calls its get().
   */
  private final Provider<KeyProvider> keyProvider;

  public EncryptedDatabaseFactory(Provider<Context> contextProvider,
      Provider<KeyProvider> keyProvider) {
    this.contextProvider = contextProvider;
    this.keyProvider = keyProvider;
  }

  public static EncryptedDatabaseFactory create(Provider<Context> contextProvider,
      Provider<KeyProvider> keyProvider) {
    return new EncryptedDatabaseFactory(contextProvider, keyProvider);
  }

  public static SupportFactory provideSupportFactory(Context context,
      Provider<KeyProvider> keyProvider) {
    // A null result from createSupportFactory throws NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.createSupportFactory(context, keyProvider));
  }

  @Override
  public SupportFactory get() {
    // The module receives the key provider itself rather than its value.
    return provideSupportFactory(contextProvider.get(), keyProvider);
  }
}
