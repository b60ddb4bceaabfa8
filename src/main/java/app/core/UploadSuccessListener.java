/*
 * On a "success" result, adds the encoded key list of each secondaryStats entry to the owner's
 * keysToSave, skipping any already present, then passes a non-empty list to
 * CacheDatabase.saveList.
 */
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
    // A null result throws NullPointerException here, before any keys are touched.
    if (result.equals("success"))
    {
      for (Map.Entry<List<String>, StatsEntry> entry : owner.secondaryStats.statsByKey.entrySet())
      {
        List<String> keys = entry.getKey();
        // The contains check keeps keysToSave free of duplicate encoded keys across repeated
        // successes.
        if (!owner.keysToSave.contains(KeyEncoder.encode(keys))) {
          owner.keysToSave.add(KeyEncoder.encode(keys));
        }
      }
      if (owner.keysToSave.size() > 0) {
        // A plain ResultListener is passed, whose onResult only clears its pending flag.
        CacheDatabase.saveList(new ResultListener(), owner.keysToSave);
      }
    }
  }
}
