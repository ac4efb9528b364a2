package app.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.minonia.messaging.whitelabelmail.repository.impl.SyncDraftWorker;
import com.minonia.messaging.whitelabelmail.repository.impl.SyncUserInfoWorker;
import com.minonia.messaging.whitelabelmail.repository.impl.SyncWorker;
import com.minonia.messaging.whitelabelmail.ui.appwidgets.MailListRemoteViewFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import app.startup.AppInitializer;
import prefs.Preferences;
import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

/**
 * The application's object graph, written by hand in place of a generated Dagger component. The
 * graph is built through the existing *Factory and MailProvidersModule methods; one instance is
 * kept where the app keeps one (DoubleCheck.provider). Targets are injected through the injector
 * table, keyed by class and applied from the base class down, with the existing *_MembersInjector
 * and *Injector setters; view models come from one ViewModelProvider.Factory.
 */
public final class AppComponent implements AppComponent2 {

  public static AppComponent2.AppComponentBuilder builder() {
    return new Builder();
  }

  private static final class Builder implements AppComponent2.AppComponentBuilder {
    private BaseApplication application;

    @Override
    public AppComponent2.AppComponentBuilder application(BaseApplication application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent2 build() {
      Preconditions.checkBuilderRequirement(application, BaseApplication.class);
      return new AppComponent(application);
    }
  }

  private final Map<Class<?>, MembersInjector<Object>> injectors = new HashMap<>();
  private final Map<Class<?>, Provider<? extends ViewModel>> viewModels = new HashMap<>();

  final BaseApplication application;
  final Context context;
  final Resources resources;
  /** The app's settings (SERVER_URL among them): the package's default preferences file. */
  final Preferences preferences;
  /** Read on every use, so a URL stored after start-up (the start command's) is the one used. */
  final Provider<String> serverUrl;
  final ViewModelProvider.Factory viewModelFactory = new ViewModelProviderFactory(viewModels);
  final DispatchingAndroidInjector<Object> androidInjector;

  AppComponent(BaseApplication application) {
    this.application = application;
    context = ContextFactory.provideContext(application);
    resources = MailProvidersModule.getResources(application);
    preferences = new Preferences(application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    serverUrl = () -> ServerUrlFactory.provideString(preferences);
    // GAP: the rest of the graph needs classes that are not in the build yet: LogDispatcher (app.log)
    // for the executors (ResourceStoreFactory),
    // KeyProvider / ThreadGuard for the database (EncryptedDatabaseFactory, MailDatabaseFactory),
    // ServiceRegistry and its services (DradavelClientFactory2, *ServiceFactory), the repositories.
    registerInjectors();
    registerViewModels();
    androidInjector = DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), new HashMap<>());
  }

  // ---- injection ----

  /** Injects any target the table knows, applying its base classes' injectors first. */
  public void injectMembers(Object target) {
    List<Class<?>> chain = new ArrayList<>();
    for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
      chain.add(0, type);
    }
    boolean injected = false;
    for (Class<?> type : chain) {
      MembersInjector<Object> injector = injectors.get(type);
      if (injector != null) {
        injector.injectMembers(target);
        injected = true;
      }
    }
    if (!injected) {
      throw new IllegalArgumentException("No injector bound for " + target.getClass().getName());
    }
  }

  @Override
  public void inject(BaseApplication app) {
    injectMembers(app);
  }

  @Override
  public void inject(MailListRemoteViewFactory remoteViewFactory) {
    injectMembers(remoteViewFactory);
  }

  @Override
  public void inject(SyncWorker worker) {
    injectMembers(worker);
  }

  @Override
  public void inject(SyncUserInfoWorker worker) {
    injectMembers(worker);
  }

  @Override
  public void inject(SyncDraftWorker worker) {
    injectMembers(worker);
  }

  @SuppressWarnings("unchecked")
  private <T> void injector(Class<T> type, MembersInjector<T> injector) {
    injectors.put(type, (MembersInjector<Object>) injector);
  }

  /** AndroidInjection.inject(activity / service / fragment) reaches the same table. */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactories() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new HashMap<>();
    AndroidInjector.Factory<Object> factory = instance -> this::injectMembers;
    for (Class<?> type : injectors.keySet()) {
      factories.put(type, () -> factory);
    }
    return factories;
  }

  private void registerInjectors() {
    injector(BaseApplication.class, app -> {
      ApplicationMembersInjectors.injectAndroidInjector(app, androidInjector);
      // GAP: attachment model loaders (app.attachment), MailApplicationDelegate (needs
      // AuthenticationRepository, DeviceManager, AccountPreferencesStore, UpgradeChecker),
      // PinningFailureViewModel (LogDispatcher, SettingsAnalytics) and ToastPresenter are not
      // in the build yet.
      ApplicationMembersInjectors.injectApplicationService(app, appInitializer());
    });
    // GAP: BaseActivity (ActivityInjector), BaseFragment / BaseDialogFragment, BootstrapActivity
    // (BootstrapActivity_MembersInjector) and the screens: their classes are not in the build yet.
  }

  private void registerViewModels() {
    // GAP: the screens' view models and their *ViewModelFactory classes are not in the build yet.
  }

  /** No start-up service of its own is named by the first commit; start() has nothing to start. */
  private static AppInitializer appInitializer() {
    return () -> { };
  }
}
