package com.minonia.messaging.whitelabelmail.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;

import app.ads.NoOpAdContext;
import app.ads.NoOpAdProvider;
import app.ads2.ComponentFactory;
import app.analytics.Environment2;
import app.di.BaseApplication;

/**
 * The application: BaseApplication with this build's version, the ad-free environment and the MSAL
 * client under the name the SSO login asks for.
 */
public class MailApplication extends BaseApplication {

  private final AdManager adManager = new AdManager();

  /** Version code in the form prefix, major (2), minor (2), build (4), from the manifest. */
  @Override
  public Integer getVersionCode() {
    return (int) packageInfo().getLongVersionCode();
  }

  public Integer getAppVersionCode() {
    return getVersionCode();
  }

  /** The version name, which the callers use as the app's build string. */
  @Override
  public String getApiKey() {
    return packageInfo().versionName;
  }

  @Override
  public Environment2 createDatabaseHelper(Context context) {
    return new NoOpAdContext(context);
  }

  @Override
  public ComponentFactory getAppSettings() {
    return new NoOpAdProvider();
  }

  public AdManager getAdManager() {
    return adManager;
  }

  public IMultipleAccountPublicClientApplication getSsoAppInstance() {
    return getMsalClient();
  }

  private PackageInfo packageInfo() {
    try {
      return getPackageManager().getPackageInfo(getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Ads are not part of this build (NoOpAdProvider): banners and native ads are never shown. */
  public static final class AdManager {
    public void showBanner(Context context, ViewGroup container, Object adProvider) {
    }

    public void preloadNativeAds(Context context) {
    }
  }
}
