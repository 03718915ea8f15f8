/*
 * Tracks running bitmap tasks by key, so a newer request for the same key cancels the older one,
 * and bounds how many are tracked by cancelling the oldest. Tasks run on one static
 * ThreadPoolExecutor shared by every instance and by executeUnmanaged. The key map belongs to each
 * instance and holds only weak references, so it never keeps a task alive. execute registers and
 * starts a task and trims the map when it reaches maxSize, while cancelTask, cancelTasks and
 * cancelAll remove entries under the instance lock.
 */
package ca.zalbezo.userapp.legacy.imagecache;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.imagecache.ImageWorker.BitmapWorkerTask;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@Deprecated
public class ImageLoadingManager {

    private static final int CORE_POOL_SIZE = 6;
    private static final int MAX_POOL_SIZE = 512;
    private static final int KEEP_ALIVE_SECONDS = 10;
    private static final int INITIAL_MAP_CAPACITY = 32;
    private static final int TRIM_STEP = 4;
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            // Thread names are numbered from 1 in creation order, across all instances.
            return new Thread(r, "ImageLoadingManagerTask #" + threadCounter.getAndIncrement());
        }
    };
    private static final RejectedExecutionHandler REJECTED_HANDLER = new ThreadPoolExecutor.DiscardPolicy();
    /**
     * With this bounded queue the executor keeps 6 core threads, queues up to 10 more tasks, then
     * adds threads up to 512. Extra threads idle for 10 seconds are stopped. Once both limits are
     * hit, DiscardPolicy drops new work silently and that task never runs.
     */
    private static final BlockingQueue<Runnable> WORK_QUEUE = new LinkedBlockingQueue<Runnable>(CORE_POOL_SIZE + 4);
    public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, WORK_QUEUE, THREAD_FACTORY, REJECTED_HANDLER);
    /** all mutations must happen in a synchronized block on this instance */
    private LinkedHashMap<String, WeakReference<BitmapWorkerTask>> taskMap;
    /**
     * Map size at which execute trims; it is never below INITIAL_MAP_CAPACITY + TRIM_STEP, that is
     * 36.
     */
    private int maxSize;

    public ImageLoadingManager(int newMaxSize) {
        taskMap = new LinkedHashMap<String, WeakReference<BitmapWorkerTask>>(INITIAL_MAP_CAPACITY + 4);
        maxSize = INITIAL_MAP_CAPACITY + TRIM_STEP;
        // Only a larger request overrides the floor: newMaxSize 20 gives 36, while newMaxSize 50
        // gives 50.
        if (INITIAL_MAP_CAPACITY + TRIM_STEP < newMaxSize) {
            this.maxSize = newMaxSize;
        }
    }

    /** Cancel and remove the oldest tasks until at most the specified number remain */
    private synchronized void cancelTasks(int cancelUntilSize) {

        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_imgcache", "ImageLoadingManager cancelTasks downToSize " + cancelUntilSize);
        }

        int cancelled = 0;
        // The map keeps insertion order, so iteration starts from the oldest registered key.
        final Iterator<String> it = taskMap.keySet().iterator();
        while (it.hasNext()) {
            final String taskKey = it.next();
            final WeakReference<BitmapWorkerTask> taskRef = taskMap.get(taskKey);
            // The referent may already have been collected. The entry is removed anyway, and it
            // counts as cancelled only when a live, uncancelled task is found.
            final BitmapWorkerTask task = taskRef.get();
            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_imgcache", "ImageLoadingManager cancelTasks remove " + taskKey);
            }
            it.remove();
            if (task != null && !task.isCancelled()) {
                task.cancel(true);
                cancelled++;
            }
            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_imgcache", "ImageLoadingManager cancelTasks hashSize " + taskMap.size());
            }
            // The size check comes after the removal, so at least one entry is removed whenever
            // the map is non-empty, even if it is already at or below the target.
            if (taskMap.size() <= cancelUntilSize) {
                break;
            }
        }

        // purge asks the executor to drop cancelled Future tasks still waiting in its queue.
        THREAD_POOL_EXECUTOR.purge();

        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_imgcache", "ImageLoadingManager cancelTasks cancelled " + cancelled);
        }
    }

    /**
     * Runs the task on the shared executor without tracking it. Meant for one-off bitmap loading
     *
     */
    public static void executeUnmanaged(BitmapWorkerTask task, String resURI) {
        // The task is never added to taskMap, so cancelAll, cancelTask and trimming never touch
        // it.
        task.executeOnExecutor(THREAD_POOL_EXECUTOR, resURI);
    }

    /** cancel all bitmap loading tasks */
    public void cancelAll() {
        // A target of 0 keeps removing entries until the map is empty.
        cancelTasks(0);
    }

    public synchronized boolean cancelTask(String taskKey) {

        // A blank key throws only in debuggable builds; in other builds the lookup simply runs
        // with it.
        if (StringHelper.isEmpty(taskKey) && ATApp.isManifestDebuggable()) {
            throw new RuntimeException("ImageLoadingManager cancelTask blank key");
        }

        final WeakReference<BitmapWorkerTask> taskRef = taskMap.get(taskKey);
        if (taskRef != null) {
            final BitmapWorkerTask task = taskRef.get();
            taskMap.remove(taskKey);
            if (task != null && !task.isCancelled()) {
                task.cancel(true);
                if (ATLog.DEBUG_V_ON) {
                    ATLog.v("at_imgcache", "ImageLoadingManager cancelTask CANCELLED one task taskKey=" + taskKey + " totalSize = " + taskMap.size());
                }
            } else {
                if (ATLog.DEBUG_V_ON) {
                    ATLog.v("at_imgcache", "ImageLoadingManager cancelTask REMOVED one task taskKey=" + taskKey + " totalSize=" + taskMap.size());
                }
            }
            // True means an entry existed and was removed, even when its task had already been
            // collected or cancelled.
            return true;
        } else {
            // No task is tracked under this key
            return false;
        }
    }

    public synchronized void execute(final BitmapWorkerTask task, String resUri, String taskKey) {

        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_imgcache", "---- ImageLoadingManager to execute task " + taskKey + " " + ImageWorker.extractImageFileName(taskKey));
        }

        if (StringHelper.isEmpty(taskKey)) {
            throw new RuntimeException("null BitmapWorkerTask key");
        }
        // Cancelling first makes a repeated key replace the old task. Because the entry is removed
        // before the put, the new one moves to the end of the insertion order and becomes the
        // newest.
        cancelTask(taskKey);
        taskMap.put(taskKey, new WeakReference<BitmapWorkerTask>(task));

        // A null result is only logged; the entry stays in the map.
        final ATAsyncTask execResult = task.executeOnExecutor(THREAD_POOL_EXECUTOR, resUri);
        if (execResult != null) {
            if (ATLog.DEBUG_V_ON) {
                ATLog.v("at_imgcache", "---- ImageLoadingManager executeOnExecutor task " + taskKey);
            }
        } else {
            ATLog.w("at_imgcache", "---- ImageLoadingManager executeOnExecutor get NULL on task " + taskKey);
        }

        // With maxSize 36, registering the 36th task cancels the 4 oldest so that 32 remain.
        if (taskMap.size() >= this.maxSize) {
            cancelTasks(this.maxSize - TRIM_STEP);
        }
    }

}
