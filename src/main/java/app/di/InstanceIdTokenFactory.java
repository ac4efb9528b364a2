package app.di;

import Q5.e_2;
import Q5.h_2;
import T5.a_2;
import com.google.firebase.iid.FirebaseInstanceId;

public final class InstanceIdTokenFactory implements e_2<String> {
  private final a_2<FirebaseInstanceId> provider;

  public InstanceIdTokenFactory(a_2<FirebaseInstanceId> provider) {
    this.provider = provider;
  }

  public static InstanceIdTokenFactory create(a_2<FirebaseInstanceId> provider) {
    return new InstanceIdTokenFactory(provider);
  }

  /**
   * The token is fetched through the module from the given FirebaseInstanceId on each call; no
   * copy is kept between calls.
   */
  public static String provideToken(FirebaseInstanceId instanceId) {
    return h_2.e(MailProvidersModule.getFirebaseToken(instanceId));
  }

  @Override
  public String get() {
    return provideToken(provider.get());
  }
}
