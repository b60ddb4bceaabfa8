/*
 * A serializable statistics bucket: key and label lists, a time-window string, and running totals
 * that StatsAggregator.mergeInto sums. The lists are raw, and mergeInto casts the labels to
 * String.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;

public final class StatsEntry
  implements Serializable
{
  ArrayList keys = new ArrayList();
  ArrayList labels = new ArrayList();
  String timeWindow = null;
  long totalTimeStamp = 0L;
  long value = 0L;
  long count = 0L;
  
  @Override
  public final String toString()
  {
    StringBuffer buffer = new StringBuffer();
    // The text "timeWindowNum" prints the timeWindow string field, and the lists print through
    // ArrayList.toString.
    buffer.append("[key: ").append(this.keys).append("] [label: ").append(this.labels).append("][ totalTimeStamp").append(this.totalTimeStamp).append("][ value").append(this.value).append("][ count").append(this.count).append("][ timeWindowNum").append(this.timeWindow).append("]");
    return buffer.toString();
  }
}
