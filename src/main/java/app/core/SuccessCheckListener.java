/*
 * A result callback that keeps a DataSource owner; onResult compares the result with "success", so
 * a null result throws NullPointerException.
 */
package app.core;

import java.io.Serializable;

public final class SuccessCheckListener
  extends ResultListener
{
  private DataSource owner;
  
  public SuccessCheckListener(DataSource owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onResult(Serializable result)
  {
    result.equals("success");
  }
}
