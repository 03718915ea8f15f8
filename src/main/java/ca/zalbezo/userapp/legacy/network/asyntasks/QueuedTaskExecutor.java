package ca.zalbezo.userapp.legacy.network.asyntasks;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.utils.ATLog;

import java.security.InvalidParameterException;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * QueuedTaskExecutor manage the operations on its Deque of QueuedTasks.
 * Developers should not assume the order, even the existence, of any QueuedTask for execution.
 *
 * <p>The pending queue has a maximum capacity. Addition of new item succeeded by default while
 * there is no available space. In this case, the oldest item in pending queue is evicted (pollLast).
 */
public class QueuedTaskExecutor {
    public static final int DEFAULT_NUMBER_OF_THREADS = 2;
    public static final int DEFAULT_DEQUEUE_SIZE = 3;

    private AtomicBoolean running = new AtomicBoolean(true);
    private final ExecutorThread[] threads;
    private int dequeueSize;
    private final LinkedBlockingDeque<QueuedTask> queue = new LinkedBlockingDeque<QueuedTask>();

    public QueuedTaskExecutor(int dequeueItemSizeMax, int corePoolSize) {
        if (dequeueItemSizeMax < 1 || corePoolSize < 1) {
            String info = "Invalid Parameter. Dequeue size and number of threads must not be less than one.";
            ATLog.e("at_data", info);
            throw new InvalidParameterException(info);
        }
        this.dequeueSize = dequeueItemSizeMax;
        this.threads = new ExecutorThread[corePoolSize];
        for (int i = 0; i < threads.length; i++) {
            threads[i] = new ExecutorThread();
            threads[i].setName(ExecutorThread.class.toString() + i);
            threads[i].start();
        }
    }

    /**
     * New tasks go to the head of the deque and workers also take from the head, so the newest
     * task runs first.
     */
    public boolean addTask(QueuedTask task) {
        if (!queue.offerFirst(task)) {
            // Weired! The linked blocking deque is unlimited size, addition should always succeeded.
            ATLog.e("at_data", ("Fail to add QueuedTask."));
            return false;
        }

        // Remove the oldest task once the queue has reached the Dequeue size.
        if (queue.size() >= dequeueSize) {
            QueuedTask oldestTask = queue.pollLast();
            if (oldestTask != null) {
                // onAborted runs on the caller's thread, not on a worker thread.
                oldestTask.onAborted();
            }
        }

        return true;
    }

    /**
     * Discard all remaining tasks without any notification. The tasks will not get any callback.
     */
    public void discardQueuedTasksWithoutNotification() {
        int size = queue.size();
        // Tasks already taken by a worker keep running; only waiting ones are dropped.
        queue.clear();

        if (size > 0 && ATLog.DEBUG_V_ON)
            ATLog.v("at_data", ">>>>>> " + QueuedTaskExecutor.class.getSimpleName() + " discarded tasks " + size);
    }

    public synchronized void stop() {
        running.set(false);
        for (int i = 0; i < threads.length; i++) {
            // Interrupting wakes workers blocked in takeFirst; the loop then sees running as false
            // and exits.
            threads[i].interrupt();
        }
    }

    private class ExecutorThread extends Thread {
        @Override
        public void run() {
            try {
                while (running.get()) {
                    try {
                        QueuedTask task = queue.takeFirst();
                        try {
                            if (task != null)
                                task.execute();
                            if (ATLog.DEBUG_V_ON)
                                ATLog.v(ATLog.TAG, "Queuetaskexecutor get a task to run, task is NULL=" + (task == null));
                        } catch (Exception e) {
                            // In debuggable builds the exception ends this worker thread, which
                            // leaves the executor one thread short.
                            if (ATApp.isManifestDebuggable()) {
                                ATLog.e("at_data", e);
                                // fail fast
                                throw new RuntimeException(e);
                            }

                            // ignore if not debuggable, assuming task is async and self-consumed
                        }
                    } catch (InterruptedException e) {
                        // Swallowed so the loop checks the running flag again and exits when
                        // stopping.
                        ATLog.e("at_data", e);
                    }
                }
            } finally {
                if (ATLog.DEBUG_D_ON)
                    ATLog.d("at_data", "ExecutorThread finished: " + getName());
            }
        }
    }
}
