// Stand-in for the device's "AndroidKeyStore" security provider, which the JVM host lacks: a
// java.security provider under that name whose key store keeps RSA key pairs in memory and whose
// RSA key-pair generator (initialised with a KeyGenParameterSpec) stores each new pair under the
// spec's alias, as the device store does; its AES key generator does the same for secret keys. The host installs it with install() before the app runs.
package hostkeystore;

import android.security.keystore.KeyGenParameterSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

public final class AndroidKeyStoreProvider extends Provider {
  /**
   * Entries live in static in-memory maps that every Store instance shares, and they are lost when
   * the JVM exits; the device store keeps them across runs.
   */
  private static final Map<String, KeyStore.PrivateKeyEntry> ENTRIES = new ConcurrentHashMap<>();
  private static final Map<String, KeyStore.SecretKeyEntry> SECRETS = new ConcurrentHashMap<>();

  public AndroidKeyStoreProvider() {
    super("AndroidKeyStore", "1.0", "In-memory stand-in for the Android key store");
    put("KeyStore.AndroidKeyStore", Store.class.getName());
    put("KeyPairGenerator.RSA", Generator.class.getName());
    put("KeyGenerator.AES", SecretGenerator.class.getName());
  }

  public static void install() {
    Provider present = Security.getProvider("AndroidKeyStore");
    // This stand-in from another class loader (an earlier Robolectric sandbox) reads its own copy of the Android classes.
    if (present != null && present.getClass() != AndroidKeyStoreProvider.class
        && present.getClass().getName().equals(AndroidKeyStoreProvider.class.getName())) {
      Security.removeProvider("AndroidKeyStore");
      present = null;
    }
    if (present == null) {
      Security.addProvider(new AndroidKeyStoreProvider());
    }
  }

  /** The certificate the device store makes for a generated pair; here it only carries the public key. */
  static final class PublicKeyCertificate extends Certificate {
    private final PublicKey publicKey;

    PublicKeyCertificate(PublicKey publicKey) {
      super("X.509");
      this.publicKey = publicKey;
    }

    /**
     * getEncoded gives the public key's encoding rather than a certificate, and both verify
     * methods accept any key; the device store makes a self-signed X.509 certificate.
     */
    @Override public byte[] getEncoded() {
      return publicKey.getEncoded();
    }

    @Override public void verify(PublicKey key) {
    }

    @Override public void verify(PublicKey key, String sigProvider) {
    }

    @Override public String toString() {
      return "PublicKeyCertificate(" + publicKey.getAlgorithm() + ")";
    }

    @Override public PublicKey getPublicKey() {
      return publicKey;
    }
  }

  public static final class Store extends KeyStoreSpi {
    @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
      return ENTRIES.containsKey(alias) ? ENTRIES.get(alias) : SECRETS.get(alias);
    }

    @Override public Key engineGetKey(String alias, char[] password) {
      if (SECRETS.containsKey(alias)) {
        return SECRETS.get(alias).getSecretKey();
      }
      KeyStore.PrivateKeyEntry entry = ENTRIES.get(alias);
      return entry == null ? null : entry.getPrivateKey();
    }

    @Override public Certificate[] engineGetCertificateChain(String alias) {
      KeyStore.PrivateKeyEntry entry = ENTRIES.get(alias);
      return entry == null ? null : entry.getCertificateChain();
    }

    @Override public Certificate engineGetCertificate(String alias) {
      KeyStore.PrivateKeyEntry entry = ENTRIES.get(alias);
      return entry == null ? null : entry.getCertificate();
    }

    /**
     * Returns the time of this call, not the time the entry was made as the device store does.
     */
    @Override public Date engineGetCreationDate(String alias) {
      return ENTRIES.containsKey(alias) ? new Date() : null;
    }

    @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
      // Only a private key is accepted here; the device store also imports secret keys.
      ENTRIES.put(alias, new KeyStore.PrivateKeyEntry((PrivateKey) key, chain));
    }

    @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
      throw new UnsupportedOperationException();
    }

    @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
      throw new UnsupportedOperationException();
    }

    @Override public void engineDeleteEntry(String alias) {
      ENTRIES.remove(alias);
      SECRETS.remove(alias);
    }

    /**
     * Aliases, size, containsAlias and isKeyEntry see only RSA pairs, so an AES key from
     * SecretGenerator is missing from them, though the device store lists it.
     */
    @Override public Enumeration<String> engineAliases() {
      return Collections.enumeration(ENTRIES.keySet());
    }

    @Override public boolean engineContainsAlias(String alias) {
      return ENTRIES.containsKey(alias);
    }

    @Override public int engineSize() {
      return ENTRIES.size();
    }

    @Override public boolean engineIsKeyEntry(String alias) {
      return ENTRIES.containsKey(alias);
    }

    @Override public boolean engineIsCertificateEntry(String alias) {
      return false;
    }

    @Override public String engineGetCertificateAlias(Certificate cert) {
      for (Map.Entry<String, KeyStore.PrivateKeyEntry> entry : ENTRIES.entrySet()) {
        if (entry.getValue().getCertificate().equals(cert)) {
          return entry.getKey();
        }
      }
      return null;
    }

    @Override public void engineStore(OutputStream stream, char[] password) {
    }

    @Override public void engineLoad(InputStream stream, char[] password) {
    }
  }

  public static final class Generator extends KeyPairGeneratorSpi {
    private String alias;
    private int keySize = 2048;

    @Override public void initialize(int keysize, SecureRandom random) {
      keySize = keysize;
    }

    @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random)
        throws InvalidAlgorithmParameterException {
      if (!(params instanceof KeyGenParameterSpec)) {
        throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
      }
      KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
      alias = spec.getKeystoreAlias();
      if (spec.getKeySize() > 0) {
        keySize = spec.getKeySize();
      }
    }

    @Override public KeyPair generateKeyPair() {
      try {
        // Makes a plain software pair whose private key exports its encoding, unlike device-store
        // keys, whose getEncoded gives null. All spec settings except alias and size are ignored.
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        rsa.initialize(keySize);
        KeyPair pair = rsa.generateKeyPair();
        if (alias != null) {
          ENTRIES.put(alias, new KeyStore.PrivateKeyEntry(pair.getPrivate(),
              new Certificate[] {new PublicKeyCertificate(pair.getPublic())}));
        }
        return pair;
      } catch (GeneralSecurityException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  public static final class SecretGenerator extends KeyGeneratorSpi {
    private String alias;
    private int keySize = 256;

    @Override protected void engineInit(SecureRandom random) {
    }

    @Override protected void engineInit(int keysize, SecureRandom random) {
      keySize = keysize;
    }

    @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
        throws InvalidAlgorithmParameterException {
      if (!(params instanceof KeyGenParameterSpec)) {
        throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
      }
      alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
      if (((KeyGenParameterSpec) params).getKeySize() > 0) {
        keySize = ((KeyGenParameterSpec) params).getKeySize();
      }
    }

    @Override protected SecretKey engineGenerateKey() {
      try {
        KeyGenerator aes = KeyGenerator.getInstance("AES", "SunJCE");
        aes.init(keySize);
        SecretKey key = aes.generateKey();
        if (alias != null) {
          SECRETS.put(alias, new KeyStore.SecretKeyEntry(key));
        }
        return key;
      } catch (GeneralSecurityException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
