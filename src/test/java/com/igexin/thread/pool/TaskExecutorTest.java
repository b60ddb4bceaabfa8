/*
 * Checks how TaskExecutor's workerCount changes when a worker kept for a task group is removed,
 * first with tasks still queued and then with an empty queue.
 */
package com.igexin.thread.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The push SDK's task pool: its count of live workers. */
public class TaskExecutorTest {

    @Test
    public void groupWorkerKeptForItsQueueStaysCounted() {
        Task task = new Task(7) {
            @Override
            public void execute() {
            }
        };
        TaskExecutor executor = new TaskExecutor(null);
        executor.createWorker(task);
        // createWorker files the worker for a task of group 7 in groups under that key.
        Worker worker = (Worker) executor.groups.get(7);
        worker.queue.offer(task);
        assertTrue("a worker with queued tasks keeps running", executor.removeWorker(worker));
        // removeWorker returns true while the queue holds a task, and the worker stays counted.
        assertEquals(1, executor.workerCount);
        worker.queue.clear();
        assertFalse(executor.removeWorker(worker));
        // With its queue empty the same call returns false and the count drops from 1 to 0.
        assertEquals(0, executor.workerCount);
    }
}
