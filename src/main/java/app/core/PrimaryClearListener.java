/*
 * A result callback that clears the owner's primaryStats map when the result is a String, and
 * ignores any other result, including null.
 */
package app.core;

import java.io.Serializable;

final class PrimaryClearListener
  extends ResultListener
{
  private DataSource owner;
  
  PrimaryClearListener(DataSource owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onResult(Serializable result)
  {
    if ((result instanceof String)) {
      this.owner.primaryStats.statsByKey.clear();
    }
  }
}
