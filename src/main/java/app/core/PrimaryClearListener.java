package app.core;

import java.io.Serializable;

final class PrimaryClearListener
  extends ResultListener
{
  private DataSource owner;
  
  PrimaryClearListener(DataSource paramDataSource)
  {
    this.owner = paramDataSource;
  }
  
  @Override
  public final void onResult(Serializable paramSerializable)
  {
    // Any String result empties the primary stats; other types keep them.
    if ((paramSerializable instanceof String)) {
      this.owner.primaryStats.statsByKey.clear();
    }
  }
}
