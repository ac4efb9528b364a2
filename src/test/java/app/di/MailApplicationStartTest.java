package app.di;

import static org.junit.Assert.assertEquals;

import com.minonia.messaging.whitelabelmail.app.MailApplication;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's application builds its graph and its start runs the upgrade check. */
@RunWith(RobolectricTestRunner.class)
public class MailApplicationStartTest {

  @Test
  public void startRecordsTheVersionThenMarksAMinorUpgrade() throws Exception {
    MailApplication app = (MailApplication) RuntimeEnvironment.getApplication();
    AppComponent graph = (AppComponent) app.getAppComponent();
    // A fresh install: the start records this build's version code.
    waitFor(() -> graph.preferences.getString("versionCode", null) != null);
    assertEquals("101020003", graph.preferences.getString("versionCode", null));
    assertEquals(null, graph.preferences.getString("showWhatsNewPref", null));

    // The stored version is an older minor release: the next start shows what is new.
    graph.preferences.putString("versionCode", "101010007");
    ((BaseApplication) app).applicationDelegate.start();
    waitFor(() -> "101020003".equals(graph.preferences.getString("versionCode", null)));
    assertEquals("true", graph.preferences.getString("showWhatsNewPref", null));
    assertEquals("101010007", graph.preferences.getString("previousVersionCode", null));
  }

  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
      Thread.sleep(100);
    }
  }
}
