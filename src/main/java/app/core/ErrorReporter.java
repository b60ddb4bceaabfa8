/*
 * Hands each error tag to a background thread pool, so report returns without waiting for the
 * task.
 */
package app.core;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.methods.HttpPost;

public final class ErrorReporter {
  /**
   * Five fixed threads and room for twenty queued tasks; past that, execute throws
   * RejectedExecutionException under the default policy.
   */
  private static ThreadPoolExecutor executor =
      new ThreadPoolExecutor(5, 5, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(20));
  static Object lock = new Object();
  static HttpPost logPost;
  
  static 
  {
    logPost = new HttpPost("https://mclient.alipay.com/sdkErrorlog.do");
  }
  
  public static void report(String errorTag) {
    executor.execute(new ErrorReportTask(errorTag));
  }
}
