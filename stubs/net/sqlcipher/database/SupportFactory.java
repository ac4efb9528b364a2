// Stand-in for SQLCipher's SupportFactory (net.zetetic:android-database-sqlcipher): SQLCipher's native
// library cannot load on the JVM host, so the database it opens hands on to the framework SQLite that
// Robolectric runs (without encryption). It replaces the served class at run time; only the members
// the app calls are here.
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
  private final SupportSQLiteOpenHelper.Factory framework = new FrameworkSQLiteOpenHelperFactory();

  public SupportFactory(byte[] passphrase) {
  }

  @Override
  public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
    return framework.create(configuration);
  }
}
