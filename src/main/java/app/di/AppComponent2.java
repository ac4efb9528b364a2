package app.di;

// (until in the build) import com.minonia.messaging.whitelabelmail.repository.impl.SyncDraftWorker;
// (until in the build) import com.minonia.messaging.whitelabelmail.repository.impl.SyncUserInfoWorker;
// (until in the build) import com.minonia.messaging.whitelabelmail.repository.impl.SyncWorker;
// (until in the build) import com.minonia.messaging.whitelabelmail.ui.appwidgets.MailListRemoteViewFactory;

/**
 * Field-injection entry points for the application, three sync workers and the widget remote view
 * factory.
 */
public interface AppComponent2 {

  void inject(BaseApplication app);

  // (until in the build) void inject(MailListRemoteViewFactory remoteViewFactory);

  // (until in the build) void inject(SyncWorker worker);
  // (until in the build) void inject(SyncUserInfoWorker worker);
  // (until in the build) void inject(SyncDraftWorker worker);

  interface AppComponentBuilder {

    /**
     * Must be called before build(), as BaseApplication.onCreate does.
     */
    AppComponent2.AppComponentBuilder application(BaseApplication application);

    AppComponent2 build();
  }
}
