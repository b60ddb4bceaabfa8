/*
 * A serializable holder for a name, a label and first/last-seen times; the private constructor
 * blocks creation outside this class.
 */
package app.core;

import java.io.Serializable;

public final class StatsSnapshot
  implements Serializable
{
  private String name = null;
  private long firstSeen = 0L;
  private long lastSeen = 0L;
  private String label = null;
  
  private StatsSnapshot() {}
}
