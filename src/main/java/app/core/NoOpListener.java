/*
 * A result callback that ignores every result; it does not call the base onResult, so pending is
 * not reset.
 */
package app.core;

import java.io.Serializable;

final class NoOpListener
  extends ResultListener
{
  private DataSource owner;
  
  NoOpListener(DataSource owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onResult(Serializable result) {}
}
