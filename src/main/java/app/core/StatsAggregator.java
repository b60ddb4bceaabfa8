/*
 * Holds serializable statistics keyed by lists of strings, and merges one StatsEntry into another.
 * The merge sums count, value and totalTimeStamp, and appends the source labels into a window
 * capped at eight.
 */
package app.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StatsAggregator
  implements Serializable
{
  private long lastUpdated = 0L;
  /**
   * Each key is a list of strings that maps to its accumulated StatsEntry.
   */
  Map<List<String>, StatsEntry> statsByKey = new HashMap();
  
  // Adds the counters of the first entry to the second and keeps at most the 8 most recent labels.
  static void mergeInto(StatsEntry source, StatsEntry target)
  {
    target.count += source.count;
    target.value += source.value;
    target.totalTimeStamp += source.totalTimeStamp;
    for (int i = 0; i < source.labels.size(); i++)
    {
      String label = (String)source.labels.get(i);
      try
      {
        // When the window is full, the oldest label at index 0 is dropped before the new one is
        // appended: L1..L8 plus X becomes L2..L8,X.
        if (target.labels.size() < 8)
        {
          target.labels.add(label);
        }
        else
        {
          target.labels.remove(target.labels.get(0));
          target.labels.add(label);
        }
        // This trims a target that already held more than 8: with 10 labels, one add keeps 10,
        // then two removals leave 8.
        if (target.labels.size() > 8) {
          for (int j = target.labels.size() - 8; j > 0; j--) {
            target.labels.remove(target.labels.get(0));
          }
        }
      }
      catch (Exception e)
      {
        // A failing label is printed and skipped, so the remaining labels still merge.
        e.printStackTrace();
      }
    }
  }
}
