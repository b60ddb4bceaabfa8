package app.core;

import android.os.Looper;

final class HandlerSetupTask
  implements Runnable
{
  private DataSource owner;
  
  HandlerSetupTask(DataSource paramDataSource)
  {
    this.owner = paramDataSource;
  }
  
  @Override
  public final void run()
  {
    // Looper.prepare throws if this thread already has a Looper, so run once per thread.
    Looper.prepare();
    if (this.owner.handler == null) {
      this.owner.handler = new DataSource.ScheduleHandler(this.owner);
    }
    DataSource localDataSource = this.owner;
    // One timestamp feeds both delays.
    long l = System.currentTimeMillis();
    localDataSource.handler.sendEmptyMessageDelayed(48, DateFormatter.delayFirst(l));
    localDataSource.handler.sendEmptyMessageDelayed(49, DateFormatter.delaySecond(l));
  }
}
