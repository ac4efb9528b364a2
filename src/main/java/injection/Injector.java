package injection;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.di.AppComponent;
import app.di.BaseApplication;

/**
 * The one injection entry for activities, fragments, dialogs, services, receivers, workers and the
 * widget: finds the application's AppComponent from the target and lets it inject the target.
 */
public final class Injector {

  private Injector() {
  }

  public static void inject(Object target) {
    ((AppComponent) application(target).getAppComponent()).injectMembers(target);
  }

  private static BaseApplication application(Object target) {
    Context context;
    if (target instanceof Activity) {
      context = ((Activity) target).getApplication();
    } else if (target instanceof Service) {
      context = ((Service) target).getApplication();
    } else if (target instanceof Fragment) {
      context = ((Fragment) target).requireContext();
    } else if (target instanceof View) {
      context = ((View) target).getContext();
    } else if (target instanceof Context) {
      context = (Context) target;
    } else {
      throw new IllegalArgumentException("No context to inject " + target.getClass().getName());
    }
    return (BaseApplication) context.getApplicationContext();
  }
}
