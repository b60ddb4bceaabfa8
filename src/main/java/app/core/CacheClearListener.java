/*
 * A result callback that empties the owner's primaryStats map when the result is a String; any
 * other result, including null, is ignored.
 */
package app.core;

import java.io.Serializable;

final class CacheClearListener
  extends ResultListener
{
  private DataSource owner;
  
  CacheClearListener(DataSource owner)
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
