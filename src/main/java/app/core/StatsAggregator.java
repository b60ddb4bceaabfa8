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
   * List keys compare by contents, so equal key lists share one entry.
   */
  Map<List<String>, StatsEntry> statsByKey = new HashMap();
  
  // Adds the counters of the first entry to the second and keeps at most the 8 most recent labels.
  static void mergeInto(StatsEntry paramStatsEntry1, StatsEntry paramStatsEntry2)
  {
    paramStatsEntry2.count += paramStatsEntry1.count;
    paramStatsEntry2.value += paramStatsEntry1.value;
    paramStatsEntry2.totalTimeStamp += paramStatsEntry1.totalTimeStamp;
    for (int i = 0; i < paramStatsEntry1.labels.size(); i++)
    {
      String str = (String)paramStatsEntry1.labels.get(i);
      try
      {
        if (paramStatsEntry2.labels.size() < 8)
        {
          paramStatsEntry2.labels.add(str);
        }
        else
        {
          // Drops the oldest label first so the newest ones remain.
          paramStatsEntry2.labels.remove(paramStatsEntry2.labels.get(0));
          paramStatsEntry2.labels.add(str);
        }
        // Trims more when the target already held over eight labels.
        if (paramStatsEntry2.labels.size() > 8) {
          for (int j = paramStatsEntry2.labels.size() - 8; j > 0; j--) {
            paramStatsEntry2.labels.remove(paramStatsEntry2.labels.get(0));
          }
        }
      }
      catch (Exception localException)
      {
        // A failing label is only logged; counters added above stay added.
        localException.printStackTrace();
      }
    }
  }
}
