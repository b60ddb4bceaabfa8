/*
 * A result callback that clears the owner's secondaryStats map when the result is a String;
 * non-String results, including null, leave it untouched.
 */
package app.core;

import java.io.Serializable;

final class SecondaryClearListener
  extends ResultListener
{
  private DataSource owner;
  
  SecondaryClearListener(DataSource owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onResult(Serializable result)
  {
    if ((result instanceof String)) {
      this.owner.secondaryStats.statsByKey.clear();
    }
  }
}
