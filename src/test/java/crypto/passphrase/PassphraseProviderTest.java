package crypto.passphrase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.crypto.CipherFactory;
import app.store.KeyStoreFactory;
import app.store.MockableKeyPairGeneratorFactory;
import codec.Base64Codec;
import hostkeystore.AndroidKeyStoreProvider;
import java.security.SecureRandom;
import keystore.KeyGenSpecBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import prefs.EncryptedPreferences;
import prefs.Preferences;
import system.MockableSystem;
import uuid.MockableUuidFactory;

/**
 * The database passphrase: made once, kept encrypted with the key-store pair, the same on every later load. On a plain
 * Application: the app's own start opens the database in the background, and its first key pair would race this one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(manifest = Config.NONE, application = android.app.Application.class)
public class PassphraseProviderTest {
  @Test
  public void passphraseIsCreatedOnceThenReloaded() throws Exception {
    AndroidKeyStoreProvider.install();
    Context context = RuntimeEnvironment.getApplication();
    KeyProvider provider = new PassphraseProvider(
        new Preferences(context.getSharedPreferences("plain", Context.MODE_PRIVATE)),
        new EncryptedPreferences(context.getSharedPreferences("secure", Context.MODE_PRIVATE)),
        new KeyStoreKeyPairProvider(new KeyStoreFactory(), new MockableKeyPairGeneratorFactory(),
            new KeyGenSpecBuilder.KeyGenSpecFactory()),
        new CipherFactory(),
        new Base64Codec(),
        new SeedGenerator(SecureRandom::new, new MockableSystem(), new MockableUuidFactory()));

    PassphraseResult first = provider.loadPassphrase();
    PassphraseResult second = provider.loadPassphrase();

    assertTrue(first.isNew());
    assertFalse(second.isNew());
    assertArrayEquals(first.getPassphrase(), second.getPassphrase());
  }
}
