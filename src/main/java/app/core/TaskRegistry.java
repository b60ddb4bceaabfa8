package app.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runnables waiting for a named event, such as "finish_set_apn" when the APN guide is completed.
 */
public final class TaskRegistry {
  private static final TaskRegistry INSTANCE = new TaskRegistry();

  public final Map<String, List<Runnable>> pendingTasks = new HashMap<>();

  private TaskRegistry() {
  }

  public static TaskRegistry getInstance() {
    return INSTANCE;
  }
}
