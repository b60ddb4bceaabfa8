/*
 * A Context wrapper that places every database it opens under a fixed directory prefix, not the
 * app's default database folder. Both openOrCreateDatabase overloads send the name through
 * getDatabasePath, which also creates any missing parent directories.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public final class AppDirectoryContext
  extends ContextWrapper
{
  private String databaseDir;
  
  public AppDirectoryContext(Context base, String databaseDir)
  {
    super(base);
    this.databaseDir = databaseDir;
  }
  
  @Override
  public final SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory)
  {
    // The mode argument is not passed on; only the path and cursor factory reach SQLiteDatabase.
    name = getDatabasePath(name).getAbsolutePath();
    return SQLiteDatabase.openOrCreateDatabase(name, factory);
  }
  
  @Override
  public final File getDatabasePath(String name)
  {
    // The prefix and name are joined with no separator, so databaseDir needs a trailing one; for
    // example "/data/db/" + "a.db" gives "/data/db/a.db".
    File file = new File(this.databaseDir + name);
    if (!file.getParentFile().exists()) {
      if (!file.getParentFile().isDirectory()) {
        file.getParentFile().mkdirs();
      }
    }
    return file;
  }
  
  @Override
  public final SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler)
  {
    name = getDatabasePath(name).getAbsolutePath();
    return SQLiteDatabase.openOrCreateDatabase(name, factory, errorHandler);
  }
}
