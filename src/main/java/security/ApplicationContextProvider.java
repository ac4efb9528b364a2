package security;

import android.content.Context;
import android.net.Uri;

import com.datatheorem.android.trustkit.TrustKit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS checks for the mail server: TrustKit, set up once from the app's network security
 * configuration, gives the pinning trust manager and socket factory for the server's host (its
 * failures reach PinningFailureReceiver).
 */
public final class ApplicationContextProvider {

  private static ApplicationContextProvider instance;

  public static synchronized ApplicationContextProvider getInstance(Context context) {
    if (instance == null) {
      TrustKit.initializeWithNetworkSecurityConfiguration(context.getApplicationContext());
      instance = new ApplicationContextProvider();
    }
    return instance;
  }

  private ApplicationContextProvider() {
  }

  public X509TrustManager createTrustManager(String serverUrl) {
    return TrustKit.getInstance().getTrustManager(host(serverUrl));
  }

  public SSLSocketFactory createSslSocketFactory(String serverUrl) {
    return TrustKit.getInstance().getSSLSocketFactory(host(serverUrl));
  }

  private static String host(String serverUrl) {
    String host = Uri.parse(serverUrl).getHost();
    return host != null ? host : serverUrl;
  }
}
