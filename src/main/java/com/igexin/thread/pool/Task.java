/*
 * An abstract unit of work whose subclasses supply execute(), carrying volatile lifecycle flags, a
 * result or exception, and timing data. begin() records the running thread and sets started;
 * complete(), abort() and stop() set their flags; updateState() works out completed and started
 * from the timed, pending, ready and queued flags. recycle() calls clear() to drop the result,
 * exception and runner only once the task is completed or aborted. await() delegates the wait to
 * the delayer of the shared static scheduler, and remaining() counts down from the deadline that
 * await() records.
 */
package com.igexin.thread.pool;

import com.igexin.thread.pool.callback.ResultCallback;
import com.igexin.thread.pool.callback.StateListener;
import com.igexin.thread.pool.callback.TaskHandler;
import com.igexin.thread.pool.callback.TaskStatus;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public abstract class Task extends BaseTask implements TaskHandler
{
	protected static TaskScheduler scheduler;

	protected final ReentrantLock lock;
	protected final Condition condition;

	protected volatile boolean queued;
	protected volatile boolean stopped;
	protected volatile boolean paused;
	protected volatile boolean completed;
	protected volatile boolean started;
	protected volatile boolean aborted;
	protected volatile boolean pending;
	protected volatile boolean timed;
	protected volatile boolean ready;
	protected volatile boolean locked;
	private byte stateBits;

	protected StateListener handler;
	public Exception exception;

	public Object result;

	int count;

	public int index;
	public int group;
	public int priority;
	public long period;

	protected volatile long deadline;
	Thread runner;
	public int seconds;
	public ResultCallback callback;
	volatile int retries;

	public Task(int group)
	{
		this(group, null);
	}

	public Task(int group, StateListener handler)
	{
		this.group = group;
		this.handler = handler;
		lock = new ReentrantLock();
		condition = lock.newCondition();
	}

	/**
	 * Returns 0 when delay is zero or negative, or when the delayer answers any code other than 1,
	 * -1 or -2; otherwise it passes that code through.
	 */
	public final int await(long delay, TimeUnit unit)
	{
		int status = 0;
		if (delay > 0)
		{
			switch (scheduler.delayer.await(this, delay, unit))
			{
			case 1:
				status = 1;
				break;
			case -1:
				// The deadline is set only when the scheduler answers -1; remaining() counts down
				// from it, e.g. delay=2 SECONDS gives now+2000 ms.
				deadline = System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(delay, unit);
				status = -1;
				break;
			case -2:
				status = -2;
				break;
			}
		}
		return status;
	}

	public long remaining(TimeUnit unit)
	{
		return unit.convert(remainingMillis(), TimeUnit.MILLISECONDS);
	}

	/**
	 * Stores the state code in the upper four bits, keeping the lower four.
	 */
	public final void setState(int code)
	{
		// For example, stateBits 0x05 and code 3 give 0x35; code 0x13 is masked to 3 first, so the
		// lower four bits are always kept.
		stateBits = (byte) (stateBits & 0xf | ((code & 0xf) << 4));
	}

	public final void setTimeout(int seconds, ResultCallback callback)
	{
		// Only negative values are rejected, so a timeout of zero seconds is stored.
		if (seconds < 0)
		{
			throw new IllegalArgumentException("second must > 0");
		}
		this.seconds = seconds;
		this.callback = callback;
	}

	public final void setHandler(StateListener handler)
	{
		this.handler = handler;
	}

	public void begin()
	{
		// The thread is recorded so that clear() can drop the reference once the task is recycled.
		runner = Thread.currentThread();
		started = true;
	}

	public final void setPeriod(long period)
	{
		this.period = period;
	}

	public void recycle()
	{
		// A task that is still running or queued keeps its result and exception.
		if (completed || aborted)
		{
			clear();
		}
	}

	public void stop()
	{
		stopped = true;
	}

	/*
	 * subclass must override this function
	 */
	public abstract void execute();

	public void clear()
	{
		// Only data is cleared here; none of the lifecycle flags are reset.
		result = null;
		exception = null;
		runner = null;
	}

	/**
	 * Increments the counter, masked to keep it in range.
	 */
	final void bump()
	{
		count++;
		// The mask keeps bit 30 and the low 24 bits and clears the sign bit, so 0x00FFFFFF + 1 =
		// 0x01000000 wraps to 0.
		count &= 0x40FFFFFF;
	}

	long remainingMillis()
	{
		// The value turns negative once the deadline has passed; if await() never set a deadline,
		// it is far below zero.
		return deadline - System.currentTimeMillis();
	}

	public final void complete()
	{
		completed = true;
	}

	public final boolean isQueued()
	{
		return queued;
	}

	public final boolean isAborted()
	{
		return aborted;
	}

	protected void onStop()
	{
	}

	public final void abort()
	{
		aborted = true;
	}

	/**
	 * Marks the task completed unless it is timed, pending or ready,
	 * and clears the started flag when it is no longer running.
	 */
	protected void updateState()
	{
		if (timed || pending || ready)
		{
			// Pending is checked before timed, so a pending task that is also timed loses started
			// even while queued; a timed task that is still queued keeps started set.
			if (pending && !completed)
			{
				started = false;
			}
			else if (timed && !queued && !completed)
			{
				started = false;
			}
		}
		else
		{
			completed = true;
			started = false;
		}
	}

	protected void reportError()
	{
		// Without a listener the error is not reported anywhere.
		if (handler != null)
			handler.onStatus(TaskStatus.error);
	}

}
