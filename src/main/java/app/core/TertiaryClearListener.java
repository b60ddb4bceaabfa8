package app.core;

import java.io.Serializable;

final class TertiaryClearListener
  extends ResultListener
{
  private DataSource owner;
  
  TertiaryClearListener(DataSource paramDataSource)
  {
    this.owner = paramDataSource;
  }
  
  @Override
  public final void onResult(Serializable paramSerializable)
  {
    // Despite the class name, a String result clears the primary stats.
    if ((paramSerializable instanceof String)) {
      this.owner.primaryStats.statsByKey.clear();
    }
  }
}
