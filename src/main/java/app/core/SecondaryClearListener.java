package app.core;

import java.io.Serializable;

final class SecondaryClearListener
  extends ResultListener
{
  private DataSource owner;
  
  SecondaryClearListener(DataSource paramDataSource)
  {
    this.owner = paramDataSource;
  }
  
  @Override
  public final void onResult(Serializable paramSerializable)
  {
    // Any String result clears the secondary stats, not the primary ones.
    if ((paramSerializable instanceof String)) {
      this.owner.secondaryStats.statsByKey.clear();
    }
  }
}
