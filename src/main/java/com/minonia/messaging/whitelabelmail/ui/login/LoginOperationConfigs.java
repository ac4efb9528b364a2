/*
 * Builds once, at class load, a map from each of the three LoginOperations to an AnalyticsEvent
 * carrying an event string resource id and a detail resource id. getOperationConfigs hands out
 * that map.
 */
package com.minonia.messaging.whitelabelmail.ui.login;

import app.analytics.AnalyticsEvent;
import app.concurrency.ResourceIds;
import app.concurrency.StringRes;

import java.util.Map;

import kotlin.Pair;

public final class LoginOperationConfigs {
   private static final Map<LoginOperations, AnalyticsEvent> operationConfigs;

   static {
      Pair loginPair = kotlin.TuplesKt.to(LoginOperations.LOGIN, AnalyticsEvent.factory.newBuilder().eventResId(StringRes.loginTitle).pointsResId(ResourceIds.loginDetail).build());
      Pair loginButtonPressPair = kotlin.TuplesKt.to(LoginOperations.LOGIN_BUTTON_PRESS, AnalyticsEvent.factory.newBuilder().eventResId(StringRes.loginButtonPressTitle).pointsResId(ResourceIds.loginButtonPressDetail).build());
      operationConfigs = kotlin.collections.MapsKt.mapOf(loginPair, loginButtonPressPair, kotlin.TuplesKt.to(LoginOperations.FORGOT_PASSWORD_PRESS, AnalyticsEvent.factory.newBuilder().eventResId(StringRes.forgotPasswordPressTitle).pointsResId(ResourceIds.forgotPasswordPressDetail).build()));
   }

   /**
    * Returns the same map instance on every call, typed as a raw Map, so callers share it and must
    * cast keys to LoginOperations and values to AnalyticsEvent.
    */
   public static final Map getOperationConfigs() {
      return operationConfigs;
   }
}
