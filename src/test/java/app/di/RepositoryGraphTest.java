package app.di;

import static org.junit.Assert.assertEquals;

import com.minonia.messaging.whitelabelmail.app.MailApplication;
import com.minonia.messaging.whitelabelmail.entity.SyncAccount;
import java.util.concurrent.Executors;
import mailserver.StandInMailServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data part as the app's graph joins it: the config sync reaches the server set in SERVER_URL and stores its limit. */
@RunWith(RobolectricTestRunner.class)
public class RepositoryGraphTest {
  private final StandInMailServer server = new StandInMailServer();

  @After
  public void stopServer() {
    server.stop();
  }

  @Test
  public void configSyncStoresTheServersMinimumBuild() throws Exception {
    server.setMinAppVersion("2.1.0");
    server.start(0);
    AppComponent graph = (AppComponent) ((MailApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    graph.preferences.putString("SERVER_URL", server.baseUrl());

    SyncAccount config = Executors.newSingleThreadExecutor().submit(() -> {
      graph.configRepository().syncConfig();
      return graph.configRepository().getConfig();
    }).get();
    // Version names become build numbers: major, minor and patch take three digits each.
    assertEquals(Integer.valueOf(2001000), config.getLimit());
  }
}
