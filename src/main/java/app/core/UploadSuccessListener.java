package app.core;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

final class UploadSuccessListener
  extends ResultListener
{
  private DataSource owner;
  
  UploadSuccessListener(DataSource owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onResult(Serializable result)
  {
    // Only the exact string "success" starts saving; a null result throws NullPointerException.
    if (result.equals("success"))
    {
      DataSource localDataSource = this.owner;
      for (Map.Entry<List<String>, StatsEntry> localEntry : localDataSource.secondaryStats.statsByKey.entrySet())
      {
        List<String> localList = localEntry.getKey();
        if (!localDataSource.keysToSave.contains(KeyEncoder.encode(localList))) {
          localDataSource.keysToSave.add(KeyEncoder.encode(localList));
        }
      }
      // Skips the database call when nothing is queued.
      if (localDataSource.keysToSave.size() > 0) {
        // A fresh ResultListener leaves the save result unused.
        CacheDatabase.saveList(new ResultListener(), localDataSource.keysToSave);
      }
    }
  }
}
