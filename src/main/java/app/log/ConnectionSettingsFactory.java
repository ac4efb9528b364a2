/*
 * Builds EncryptedFileHandlerDependencies for Dagger from five providers: get() pulls one object
 * from each provider and passes them to newInstance, which calls the constructor. The static
 * create and newInstance give two entry points, one taking providers and one taking ready objects.
 */
package app.log;

import app.crypto.CipherFactory;
import app.crypto.CipherOutputStreamFactory;
import app.crypto.KeyGeneratorFactory;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.store.KeyStoreFactory;
import keystore.KeyGenSpecBuilder.KeyGenSpecFactory;

/**
 * No result is cached, so each get() call builds a new dependencies object.
 */
public final class ConnectionSettingsFactory implements Factory<EncryptedFileHandlerDependencies> {
  private final Provider<CipherFactory> cipherFactoryProvider;

  private final Provider<KeyStoreFactory> keyStoreFactoryProvider;

  private final Provider<KeyGenSpecFactory> keyGenSpecFactoryProvider;

  private final Provider<KeyGeneratorFactory> keyGeneratorFactoryProvider;

  private final Provider<CipherOutputStreamFactory> cipherOutputStreamFactoryProvider;

  /**
   * Stores the providers without calling them, so no crypto factory is resolved until get() runs.
   */
  public ConnectionSettingsFactory(Provider<CipherFactory> cipherFactoryProvider,
      Provider<KeyStoreFactory> keyStoreFactoryProvider,
      Provider<KeyGenSpecFactory> keyGenSpecFactoryProvider,
      Provider<KeyGeneratorFactory> keyGeneratorFactoryProvider,
      Provider<CipherOutputStreamFactory> cipherOutputStreamFactoryProvider) {
    this.cipherFactoryProvider = cipherFactoryProvider;
    this.keyStoreFactoryProvider = keyStoreFactoryProvider;
    this.keyGenSpecFactoryProvider = keyGenSpecFactoryProvider;
    this.keyGeneratorFactoryProvider = keyGeneratorFactoryProvider;
    this.cipherOutputStreamFactoryProvider = cipherOutputStreamFactoryProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in the order cipher, key
   * store, key spec, key generator, cipher stream. If any of them throws, the later ones are not
   * queried and the constructor never runs.
   */
  @Override
  public EncryptedFileHandlerDependencies get() {
    return newInstance(cipherFactoryProvider.get(), keyStoreFactoryProvider.get(), keyGenSpecFactoryProvider.get(), keyGeneratorFactoryProvider.get(), cipherOutputStreamFactoryProvider.get());
  }

  /**
   * Does the same as the constructor, offered as a static entry point.
   */
  public static ConnectionSettingsFactory create(Provider<CipherFactory> cipherFactoryProvider,
      Provider<KeyStoreFactory> keyStoreFactoryProvider,
      Provider<KeyGenSpecFactory> keyGenSpecFactoryProvider,
      Provider<KeyGeneratorFactory> keyGeneratorFactoryProvider,
      Provider<CipherOutputStreamFactory> cipherOutputStreamFactoryProvider) {
    return new ConnectionSettingsFactory(cipherFactoryProvider, keyStoreFactoryProvider, keyGenSpecFactoryProvider, keyGeneratorFactoryProvider, cipherOutputStreamFactoryProvider);
  }

  /**
   * Builds the dependencies directly from resolved objects, so callers that already hold them can
   * skip the providers.
   */
  public static EncryptedFileHandlerDependencies newInstance(CipherFactory cipherFactory,
      KeyStoreFactory keyStoreFactory, KeyGenSpecFactory keyGenSpecFactory,
      KeyGeneratorFactory keyGeneratorFactory,
      CipherOutputStreamFactory cipherOutputStreamFactory) {
    return new EncryptedFileHandlerDependencies(cipherFactory, keyStoreFactory, keyGenSpecFactory, keyGeneratorFactory, cipherOutputStreamFactory);
  }
}
