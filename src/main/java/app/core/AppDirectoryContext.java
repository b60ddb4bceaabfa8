package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Sends database files to databaseDir instead of the context's default location.
 */
public final class AppDirectoryContext
  extends ContextWrapper
{
  private String databaseDir;
  
  public AppDirectoryContext(Context paramContext, String paramString)
  {
    super(paramContext);
    this.databaseDir = paramString;
  }
  
  @Override
  public final SQLiteDatabase openOrCreateDatabase(String paramString, int paramInt, SQLiteDatabase.CursorFactory paramCursorFactory)
  {
    // Goes through getDatabasePath so parent folders exist before SQLite opens the file.
    paramString = getDatabasePath(paramString).getAbsolutePath();
    return SQLiteDatabase.openOrCreateDatabase(paramString, paramCursorFactory);
  }
  
  @Override
  public final File getDatabasePath(String paramString)
  {
    // Plain concatenation: databaseDir needs a trailing separator, or the name joins the last
    // folder's name.
    File localFile = new File(this.databaseDir + paramString);
    // Creates missing parent folders; a failed mkdirs is not reported.
    if (!localFile.getParentFile().exists()) {
      if (!localFile.getParentFile().isDirectory()) {
        localFile.getParentFile().mkdirs();
      }
    }
    return localFile;
  }
  
  @Override
  public final SQLiteDatabase openOrCreateDatabase(String paramString, int paramInt, SQLiteDatabase.CursorFactory paramCursorFactory, DatabaseErrorHandler paramDatabaseErrorHandler)
  {
    paramString = getDatabasePath(paramString).getAbsolutePath();
    return SQLiteDatabase.openOrCreateDatabase(paramString, paramCursorFactory, paramDatabaseErrorHandler);
  }
}
