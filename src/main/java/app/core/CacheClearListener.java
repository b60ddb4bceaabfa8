package app.core;

import java.io.Serializable;

final class CacheClearListener
  extends ResultListener
{
  private DataSource owner;
  
  CacheClearListener(DataSource paramDataSource)
  {
    this.owner = paramDataSource;
  }
  
  @Override
  public final void onResult(Serializable paramSerializable)
  {
    // Any String result clears the primary stats; other results keep them.
    if ((paramSerializable instanceof String)) {
      this.owner.primaryStats.statsByKey.clear();
    }
  }
}
