package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import android.content.Context;
import crypto.passphrase.KeyProvider;
import net.sqlcipher.database.SupportFactory;

/**
 * Provides the SQLCipher SupportFactory built by MailProvidersModule.createSupportFactory.
 */
public final class EncryptedDatabaseFactory implements e_2<SupportFactory> {
  private final a_2<Context> contextProvider;

  private final a_2<KeyProvider> keyProvider;

  public EncryptedDatabaseFactory(a_2<Context> contextProvider,
      a_2<KeyProvider> keyProvider) {
    this.contextProvider = contextProvider;
    this.keyProvider = keyProvider;
  }

  public static EncryptedDatabaseFactory create(a_2<Context> contextProvider,
      a_2<KeyProvider> keyProvider) {
    return new EncryptedDatabaseFactory(contextProvider, keyProvider);
  }

  /**
   * The Context arrives as a value, resolved on every get(), while the KeyProvider is handed over
   * unresolved. This class never calls keyProvider.get().
   */
  public static SupportFactory provideSupportFactory(Context context,
      a_2<KeyProvider> keyProvider) {
    return h_2.e(MailProvidersModule.createSupportFactory(context, keyProvider));
  }

  @Override
  public SupportFactory get() {
    // The module receives the key provider itself rather than its value.
    return provideSupportFactory(contextProvider.get(), keyProvider);
  }
}
