package com.minonia.messaging.whitelabelmail.app;

import android.content.Context;

import com.google.android.gms.security.ProviderInstaller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Play services' security-provider install, which needs the Play services app that
 * this host lacks: the JVM's own security provider is current, so the install reports success.
 */
@Implements(ProviderInstaller.class)
public class ShadowProviderInstaller {

  @Implementation
  public static void installIfNeededAsync(Context context, ProviderInstaller.ProviderInstallListener listener) {
    listener.onProviderInstalled();
  }
}
