package app.core;

import java.io.Serializable;

final class NoOpListener
  extends ResultListener
{
  private DataSource owner;
  
  NoOpListener(DataSource paramDataSource)
  {
    this.owner = paramDataSource;
  }
  
  @Override
  public final void onResult(Serializable paramSerializable) {}
}
