package app.core;

import java.io.Serializable;

public final class SuccessCheckListener
  extends ResultListener
{
  private DataSource owner;
  
  public SuccessCheckListener(DataSource paramDataSource)
  {
    this.owner = paramDataSource;
  }
  
  /**
   * A null result throws NullPointerException; any other result has no effect.
   */
  @Override
  public final void onResult(Serializable paramSerializable)
  {
    paramSerializable.equals("success");
  }
}
