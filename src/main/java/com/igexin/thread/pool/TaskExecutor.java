/*
 * A thread pool that routes each task either to the worker registered for its group or through a
 * SynchronousQueue hand-off. dispatch() tries the group map first; enqueue() then starts a core
 * worker, passes the task to a waiting worker, or starts an extra worker up to maxPoolSize.
 * Workers wait in take(), and removeWorker() decides whether an exiting worker must keep running
 * and restarts a worker if tasks remain. workerCount and groups are updated under the lock by
 * every caller of createWorker().
 */
package com.igexin.thread.pool;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

final class TaskExecutor
{
	volatile long keepAliveNanos;
	volatile int maxPoolSize;
	volatile int corePoolSize;
	volatile int workerCount;

	final TaskScheduler owner;
	final ReentrantLock lock;
	final BlockingQueue queue;

	ThreadFactory threadFactory;
	final HashMap groups;

	public TaskExecutor(TaskScheduler owner)
	{
		this.owner = owner;
		lock = new ReentrantLock();
		// A SynchronousQueue holds no elements, so offer() succeeds only when a worker is already
		// blocked in take() or poll().
		queue = new SynchronousQueue();
		groups = new HashMap();
		// By default there are no core threads and no limit on extra threads, and idle threads
		// wait for 60 seconds.
		keepAliveNanos = TimeUnit.SECONDS.toNanos(60);
		corePoolSize = 0;
		threadFactory = new PoolThreadFactory(this);
		maxPoolSize = Integer.MAX_VALUE;
	}

	/**
	 * Waits for the next task; workers above the core size give up after the keep-alive time.
	 */
	final Task take()
	{
		// An interrupt restarts the wait; null is returned once a timed poll expires with the
		// queue empty, which lets a worker above the core size leave.
		int size;
		Task task;
		do
		{
			try
			{
				do
				{
					size = workerCount;
					if (size > corePoolSize)
						task = (Task) queue.poll(keepAliveNanos, TimeUnit.NANOSECONDS);
					else
						task = (Task) queue.take();
					if (task != null)
						return task;
				}
				while (!queue.isEmpty());
				return null;
			}
			catch (InterruptedException e)
			{
			}
		}
		while (true);
	}

	/**
	 * Hands a grouped task to the worker of its group, otherwise enqueues it.
	 */
	final void dispatch(Task task)
	{
		ReentrantLock l;
		if (task == null)
			throw new NullPointerException();
		// Group 0 means the task is not grouped and always goes through the shared queue.
		if (task.group != 0)
		{
			l = lock;
			l.lock();
			try
			{
				Worker worker = (Worker) groups.get(task.group);
				if (worker != null)
				{
					worker.queue.offer(task);
					return;
				}
			}
			finally
			{
				l.unlock();
			}
		}
		enqueue(task);
	}

	/**
	 * Returns true when the worker still has queued tasks and must keep running.
	 */
	final boolean removeWorker(Worker worker)
	{
		final ReentrantLock l = lock;
		l.lock();
		try
		{
			Thread t;
			// When the last worker leaves while tasks remain, a fresh ungrouped worker is started;
			// if the leaving worker's own queue still holds tasks, the count is restored and it
			// keeps running.
			if (--workerCount == 0 && !queue.isEmpty())
			{
				if ((t = createWorker(null)) != null)
				{
					t.start();
				}
			}
			else if (!worker.queue.isEmpty())
			{
				++workerCount;
				return true;
			}
			groups.remove(worker.group);
			return false;
		}
		finally
		{
			l.unlock();
		}
	}

	final void enqueue(Task task)
	{
		// This first check runs without the lock; tryStartCore() checks the count again under the
		// lock.
		if (workerCount < corePoolSize && tryStartCore(task))
		{
			return;
		}
		if (queue.offer(task))
		{
			if (workerCount == 0)
			{
				ensureWorker(task);
			}
			return;
		}
		// No worker took the hand-off, so a new thread is started carrying this task, unless
		// maxPoolSize workers already exist.
		tryStartExtra(task);
	}

	final boolean tryStartCore(Task task)
	{
		Thread t;
		final ReentrantLock l = lock;
		t = null;
		l.lock();
		try
		{
			if (workerCount < corePoolSize)
			{
				t = createWorker(task);
			}
		}
		finally
		{
			l.unlock();
		}
		// The thread is started only after the lock is released, so start() does not run while the
		// lock is held.
		if (t != null)
		{
			t.start();
			return true;
		} 
		else
		{
			return false;
		}
	}

	final boolean tryStartExtra(Task task)
	{
		Thread t;
		final ReentrantLock l = lock;
		t = null;
		l.lock();
		try
		{
			if (workerCount < maxPoolSize)
			{
				t = createWorker(task);
			}
		}
		finally
		{
			l.unlock();
		}
		if (t != null)
		{
			t.start();
			return true;
		}
		else
		{
			return false;
		}
	}

	final void ensureWorker(Task task)
	{
		final ReentrantLock l = lock;
		Thread t;
		t = null;
		l.lock();
		try
		{
			// Math.max guarantees at least one worker when corePoolSize is 0.
			if (workerCount < Math.max(corePoolSize, 1) && !queue.isEmpty())
			{
				t = createWorker(null);
			}
		}
		finally
		{
			l.unlock();
		}
		if (t != null)
		{
			t.start();
		}
	}

	final Thread createWorker(Task task)
	{
		Worker worker = new Worker(this, task);
		// A worker is registered for its group only if its first task is grouped; later tasks of
		// that group are then offered to its own queue.
		if (task != null && task.group != 0)
		{
			groups.put(task.group, worker);
		}
		Thread t = threadFactory.newThread(worker);
		// Only threads the factory actually creates are counted; a null result leaves workerCount
		// unchanged.
		if (t != null)
		{
			++workerCount;
		}
		return t;
	}
}
