/*
 * Under Robolectric, the first test reflects over the fields of R.layout and R.menu. It keeps the
 * fields whose names appear among the app's own res files or aliases, inflates each in the
 * defaultTheme context, and gathers every failure so one run reports them all. The second test
 * asks FileOpener for a URI for a file in filesDir, using the authority string resource. It
 * expects a content URI whose authority is the package name plus ".provider".
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import app.attachments.FileOpener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout and menu of the app's own res/ inflates in the app theme, and the manifest's
 * FileProvider serves the authority the code reads from its string, so a broken one fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesInflateTest {
  /**
   * Relative path, resolved against the working directory the tests run in.
   */
  private static final File RES = new File("src/main/res");

  /** Names of the app's own resources of this type: its files and the aliases in values/. */
  private static Set<String> ownNames(String type) throws Exception {
    Set<String> names = new HashSet<>();
    File[] files = new File(RES, type).listFiles();
    // listFiles gives null when the folder is missing, and then only the aliases count.
    for (File f : files == null ? new File[0] : files) {
      names.add(f.getName().replaceFirst("\\.xml$", ""));
    }
    String aliases = new String(Files.readAllBytes(new File(RES, "values/aliases.xml").toPath()), "UTF-8");
    // Matches only when type comes right before name; for example, type="menu" name="x" yields x.
    Matcher m = Pattern.compile("type=\"" + type + "\" name=\"(\\w+)\"").matcher(aliases);
    while (m.find()) {
      names.add(m.group(1));
    }
    return names;
  }

  @Test
  public void everyLayoutAndMenuInflates() throws Exception {
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.defaultTheme);
    List<String> failures = new ArrayList<>();
    int count = 0;
    for (Field f : R.layout.class.getFields()) {
      // R also holds fields from libraries, and this filter keeps only the app's own.
      if (!ownNames("layout").contains(f.getName())) continue;
      count++;
      try {
        // The FrameLayout parent supplies layout params for the root view, and false keeps the
        // view unattached.
        LayoutInflater.from(context).inflate(f.getInt(null), new FrameLayout(context), false);
      } catch (Throwable e) {
        failures.add("layout " + f.getName() + ": " + e);
      }
    }
    for (Field f : R.menu.class.getFields()) {
      if (!ownNames("menu").contains(f.getName())) continue;
      count++;
      try {
        // PopupMenu supplies a Menu and a MenuInflater bound to the themed context; the popup is
        // never shown.
        PopupMenu popup = new PopupMenu(context, new View(context));
        popup.getMenuInflater().inflate(f.getInt(null), popup.getMenu());
      } catch (Throwable e) {
        failures.add("menu " + f.getName() + ": " + e);
      }
    }
    // Fails when 100 or fewer resources were found, for example with a wrong RES path, instead of
    // passing with nothing checked.
    assertTrue("no layouts or menus found", count > 100);
    assertEquals(String.join("\n", failures), 0, failures.size());
  }

  @Test
  public void filesDirFilesGetContentUrisFromTheFileProvider() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    File photo = new File(app.getFilesDir(), "photo.jpg");
    Uri uri = new FileOpener(app).getFileUri(photo.getPath(), app.getString(R.string.file_provider_authority));
    assertEquals("content", uri.getScheme());
    assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
  }
}
