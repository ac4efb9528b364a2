/*
 * Component contract listing the objects filled by member injection: the application, the widget's
 * remote view factory and three sync workers. BaseApplication.onCreate builds the component
 * through its builder and calls inject(this) before reading any injected field.
 */
package app.di;

import com.minonia.messaging.whitelabelmail.repository.impl.SyncDraftWorker;
import com.minonia.messaging.whitelabelmail.repository.impl.SyncUserInfoWorker;
import com.minonia.messaging.whitelabelmail.repository.impl.SyncWorker;
import com.minonia.messaging.whitelabelmail.ui.appwidgets.MailListRemoteViewFactory;

public interface AppComponent2 {

  void inject(BaseApplication app);

  void inject(MailListRemoteViewFactory remoteViewFactory);

  void inject(SyncWorker worker);
  void inject(SyncUserInfoWorker worker);
  void inject(SyncDraftWorker worker);

  interface AppComponentBuilder {

    AppComponent2.AppComponentBuilder application(BaseApplication application);

    AppComponent2 build();
  }
}
