/*
 * Supplies a String token by passing the FirebaseInstanceId from its provider to
 * MailProvidersModule.getFirebaseToken on every get(). A null token is not returned:
 * checkNotNullFromProvides throws NullPointerException, so callers get either a token or an
 * exception.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.firebase.iid.FirebaseInstanceId;

public final class InstanceIdTokenFactory implements Factory<String> {
  private final Provider<FirebaseInstanceId> provider;

  public InstanceIdTokenFactory(Provider<FirebaseInstanceId> provider) {
    this.provider = provider;
  }

  public static InstanceIdTokenFactory create(Provider<FirebaseInstanceId> provider) {
    return new InstanceIdTokenFactory(provider);
  }

  public static String provideToken(FirebaseInstanceId instanceId) {
    return Preconditions.checkNotNullFromProvides(MailProvidersModule.getFirebaseToken(instanceId));
  }

  @Override
  public String get() {
    return provideToken(provider.get());
  }
}
