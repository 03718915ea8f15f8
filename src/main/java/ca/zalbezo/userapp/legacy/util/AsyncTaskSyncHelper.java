package ca.zalbezo.userapp.legacy.util;

import androidx.annotation.NonNull;

import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.TMGLog;

import java.util.concurrent.ConcurrentHashMap;

/**
 * This class assists in waiting for multiple asynchronous tasks to complete.
 * The tasks are identified by unique key objects and the object must implement the equals and hashCode methods.
 * The client must register the key to indicate the object is ready to be resolved and then resolve it. The client will receive
 * a listener callback when all registered tasks have been completed.
 */
public class AsyncTaskSyncHelper
{
    private ConcurrentHashMap<Object, TaskState> tasks = new ConcurrentHashMap<Object, TaskState>();
    private SyncListener listener;

    public AsyncTaskSyncHelper(@NonNull SyncListener listener)
    {
        this.listener = listener;
    }

    /**
     * Determines if all tasks are done
     *
     * @return boolean: True if all tasks are done, false if not all tasks are done
     */
    private boolean areAllTasksDone()
    {
        boolean allDone = true;

        for (TaskState t : tasks.values())
        {
            // Every task is logged and checked without stopping at the first one still pending.
            // With no tasks registered, the result is true.
            ATLog.d(this.getClass().getSimpleName(), "isAllDone: task " + t.key.getClass().getSimpleName() + " " + (t.done ? "done" : "not done"));
            // The done flag is plain, not volatile, so the map only makes the map itself
            // thread-safe. The flags are read here with no further synchronization.
            allDone = allDone && t.done;
        }

        ATLog.d(this.getClass().getSimpleName(), "isAllDone: " + (allDone ? "true" : "false"));
        return allDone;
    }

    /**
     * Determines if the task has been resolved/completed
     *
     * @param key specifies an object to identify the task
     * @return boolean: True if the task has been resolved, false otherwise
     */
    public boolean isTaskDone(@NonNull Object key)
    {
        // Get Task by key, if it exists then returned done flag indicating if task has resolved
        return tasks.containsKey(key) && tasks.get(key).done;
    }

    /**
     * Determines if the task has been completed successfully
     *
     * @param key specifies an object to identify the task
     * @return boolean: True if the task was successful, false otherwise
     */
    public boolean isTaskSuccessful(@NonNull Object key)
    {
        // Get Task by key, if it exists then returned successful flag indicating if task was resolved successfully
        return tasks.containsKey(key) && tasks.get(key).successful;
    }

    /**
     * Register a task in the collection which needs to be resolved before the sync helper can consider the task
     * complete
     *
     * @param key specifies an object to identify the task
     */
    public void register(@NonNull Object key)
    {
        if (tasks.containsKey(key))
        {
            // A duplicate registration keeps the existing state, so a task that is already
            // resolved stays done.
            TMGLog.eLogErrorAndCrashInDev(this.getClass().getSimpleName(), "register: key already exists - " + key, false);
        }
        else
        {
            TaskState t = new TaskState();
            t.key = key;
            tasks.put(key, t);
            ATLog.d(this.getClass().getSimpleName(), "register: " + key);
        }
    }

    /**
     * Resolve the task as successfully completed or not
     *
     * @param key specifies an object to identify the task
     */
    public void resolve(@NonNull Object key, boolean successful)
    {
        // A key that was never registered is ignored and logged. Resolving before register
        // therefore has no effect, and the listener does not fire.
        TaskState t = tasks.get(key);

        if (t != null)
        {
            t.done = true;
            t.successful = successful;
            ATLog.d(this.getClass().getSimpleName(), "resolve: " + key + " successful:" + (successful ? "true" : "false"));

            // The listener fires on every resolve that leaves all tasks done. Resolving the same
            // key again, or resolving after everything is done, notifies the listener again.
            if (this.listener != null && areAllTasksDone())
            {
                this.listener.onAllTasksResolved();
            }
        }
        else
        {
            ATLog.d(this.getClass().getSimpleName(), "resolve: key does not exist - " + key);
        }
    }

    /**
     * Define the interface for the listener used to notify the client that all tasks have completed
     */
    public interface SyncListener
    {
        void onAllTasksResolved();
    }

    /**
     * Track the task state
     */
    private static class TaskState
    {
        Object key;
        boolean done = false;
        boolean successful = false;
    }
}
