/*
 * A base result callback; its default onResult only clears the private pending flag.
 */
package app.core;

import java.io.Serializable;

public class ResultListener
{
  private boolean pending = false;
  
  public void onResult(Serializable result)
  {
    this.pending = false;
  }
}
