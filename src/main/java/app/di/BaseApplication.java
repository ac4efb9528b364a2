/*
 * Base Application that builds the Dagger component in onCreate and injects its own fields first,
 * since each later step reads one of them. It then registers Glide loaders for attachments and
 * URIs, starts the AppInitializer and listens for certificate pinning failure broadcasts. Last, it
 * may create the MSAL multiple-account client and then starts the application delegate. The client
 * is delivered asynchronously through a callback, so getMsalClient returns null until creation
 * succeeds, and it stays null on failure or when the boolean resource disables MSAL. Subclasses
 * supply the version code, API key, an Environment2 and a ComponentFactory.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;
import com.minonia.messaging.whitelabelmail.entity.Attachment;
import app.ads2.ComponentFactory;
import app.analytics.Environment2;
import app.attachment.AttachmentModelLoaderFactory;
import app.attachment.AttachmentUriModelLoaderFactory;
import com.minonia.messaging.whitelabelmail.ui.glide.OkHttpGlideModule;
import app.concurrency.StringRes;
import app.startup.AppInitializer;
import app.toast.ToastPresenter;
import app.concurrency.MsalConfig;
import app.concurrency.BoolRes;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import java.io.InputStream;

public abstract class BaseApplication extends Application implements dagger.android.HasAndroidInjector {

  /**
   * These fields are filled by appComponent.inject(this) in onCreate and are null before that
   * call.
   */
  DispatchingAndroidInjector<Object> androidInjector;
  AttachmentModelLoaderFactory attachmentModelLoaderFactory;
  AttachmentUriModelLoaderFactory attachmentUriModelLoaderFactory;
  AppInitializer appInitializer;
  PinningFailureViewModel pinningFailureReportListener;
  MailApplicationDelegate applicationDelegate;
  ToastPresenter toastPresenter;

  private AppComponent2 appComponent;
  private IMultipleAccountPublicClientApplication msalClient;

  /**
   * Static setter that the anonymous creation listener calls with the outer instance.
   */
  static void setMsalClient(BaseApplication baseApplication, IMultipleAccountPublicClientApplication multipleAccountPublicClientApplication) {
    baseApplication.msalClient = multipleAccountPublicClientApplication;
  }

  public abstract Integer getVersionCode();

  public abstract String getApiKey();

  public abstract Environment2 createDatabaseHelper(Context context);

  public AppComponent2 getAppComponent() {
    return appComponent;
  }

  public IMultipleAccountPublicClientApplication getMsalClient() {
    return msalClient;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Must run before the init steps below, because initImageLoader, initServices,
    // registerTrustKitReceiver and the MSAL error path all use injected fields.
    appComponent = AppComponent.builder().application(this).build();
    appComponent.inject(this);

    initImageLoader();
    initServices();
    registerTrustKitReceiver();

    initMsalClient(this);
    applicationDelegate.start();
  }

  public abstract ComponentFactory getAppSettings();

  @Override
  public AndroidInjector<Object> androidInjector() {
    return androidInjector;
  }

  /**
   * Creation runs asynchronously. onCreated stores the client, while onError logs and shows a long
   * toast and leaves msalClient null.
   */
  private void initMsalClient(Context context) {
    if (getResources().getBoolean(BoolRes.msal_enabled)) {
      PublicClientApplication.createMultipleAccountPublicClientApplication(
          context,
          MsalConfig.msal_config,
          new IPublicClientApplication.IMultipleAccountApplicationCreatedListener() {
            @Override
            public void onCreated(IMultipleAccountPublicClientApplication application) {
              setMsalClient(BaseApplication.this, application);
            }

            @Override
            public void onError(MsalException exception) {
              Log.e("SSOapp", "Error initializing MSAL application: " + exception.getMessage());
              toastPresenter.showLongToast(getString(StringRes.msal_init_error));
            }
          });
    }
  }

  private void initImageLoader() {
    // prepend puts these loaders ahead of Glide's defaults for Attachment and Uri sources. The
    // OkHttp module is then registered by hand on the same registry.
    Glide.get(this)
        .getRegistry()
        .prepend(Attachment.class, InputStream.class, attachmentModelLoaderFactory)
        .prepend(Uri.class, InputStream.class, attachmentUriModelLoaderFactory);
    new OkHttpGlideModule().registerComponents(this, Glide.get(this), Glide.get(this).getRegistry());
  }

  private void registerTrustKitReceiver() {
    PinningFailureReceiver pinningFailureReceiver = new PinningFailureReceiver(pinningFailureReportListener);
    // LocalBroadcastManager delivers only in-process broadcasts, so the receiver sees TrustKit
    // validation reports sent within this app.
    LocalBroadcastManager.getInstance(this).registerReceiver(pinningFailureReceiver,
        new IntentFilter(
            "com.datatheorem.android.trustkit.reporting.BackgroundReporter:REPORT_VALIDATION_EVENT"));
  }

  private void initServices() {
    appInitializer.start();
  }
}
