/*
 * Prepares a Looper on the running thread, creates the owner's ScheduleHandler if it has none,
 * then queues messages 48 and 49 with delays from DateFormatter.
 */
package app.core;

import android.os.Looper;

final class HandlerSetupTask
  implements Runnable
{
  private DataSource owner;
  
  HandlerSetupTask(DataSource owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void run()
  {
    // Looper.prepare must come before the handler is built on this thread, and it throws if the
    // thread already has a Looper.
    Looper.prepare();
    if (this.owner.handler == null) {
      this.owner.handler = new DataSource.ScheduleHandler(this.owner);
    }
    // Both delays are computed from one timestamp, so they are relative to the same instant.
    long now = System.currentTimeMillis();
    this.owner.handler.sendEmptyMessageDelayed(48, DateFormatter.delayFirst(now));
    this.owner.handler.sendEmptyMessageDelayed(49, DateFormatter.delaySecond(now));
  }
}
