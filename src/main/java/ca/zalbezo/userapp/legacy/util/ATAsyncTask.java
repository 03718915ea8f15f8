/*
 * Runs a background job once and delivers its progress and result on the main thread.
 * executeOnExecutor moves the task from PENDING to RUNNING and submits the FutureTask mFuture to
 * an executor. The FutureTask's callable runs doInBackground and then posts the result through the
 * shared main-thread Handler. There the cancel flag picks onCancelled or onPostExecute, and the
 * status becomes FINISHED. mCancelled and mInvoked are shared by cancel, the worker thread and
 * done(), so a task cancelled before it started still gets a callback.
 */
package ca.zalbezo.userapp.legacy.util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's own AsyncTask: doInBackground runs on an executor, onPreExecute on the calling thread,
 * and onProgressUpdate, onPostExecute or onCancelled on the main thread. Unlike the platform class,
 * execute may be overridden to pick another executor.
 */
public abstract class ATAsyncTask<Params, Progress, Result> {

    public enum Status { PENDING, RUNNING, FINISHED }

    /**
     * A cached pool creates threads as needed and reuses idle ones, so executeParallel tasks run
     * at the same time with no fixed limit.
     */
    public static final ExecutorService THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool();

    /** Runs one task at a time, in the order they were executed. */
    public static final Executor SERIAL_EXECUTOR = new Executor() {
        // Runnables waiting their turn. Each is wrapped so that it starts the next one when it
        // ends, even if it throws.
        private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        // The wrapper now running on the pool, or null when idle. execute only starts a runnable
        // itself while this is null.
        private Runnable active;

        @Override
        public synchronized void execute(final Runnable runnable) {
            // Example: A, B and C are submitted together. A starts at once while B and C wait
            // here, and A's finally block then moves B onto the pool.
            tasks.offer(() -> {
                try {
                    runnable.run();
                } finally {
                    scheduleNext();
                }
            });
            if (active == null) {
                scheduleNext();
            }
        }

        // Both methods lock this executor, so a runnable added while the last one is finishing is
        // started either by that finally block or by execute.
        private synchronized void scheduleNext() {
            if ((active = tasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(active);
            }
        }
    };

    private static Handler sHandler;

    /**
     * Written by executeOnExecutor and by the posted result callback on the main thread, and read
     * from any thread through getStatus and isTaskAlive.
     */
    private volatile Status mStatus = Status.PENDING;
    private final AtomicBoolean mCancelled = new AtomicBoolean();
    /**
     * Set as soon as the callable starts, so done() can tell a task cancelled before running from
     * one that ran.
     */
    private final AtomicBoolean mInvoked = new AtomicBoolean();
    private Params[] mParams;
    private final FutureTask<Result> mFuture = new FutureTask<Result>(() -> {
        mInvoked.set(true);
        Result result = null;
        try {
            // If doInBackground throws, the finally block still posts a null result, and the
            // exception reaches get() as an ExecutionException.
            result = doInBackground(mParams);
        } finally {
            postResult(result);
        }
        return result;
    }) {
        @Override
        protected void done() {
            // Cancelled before it ran: the result still has to be delivered.
            if (!mInvoked.get()) {
                postResult(null);
            }
        }
    };

    /** Binds the result handler to the main thread; call once at app start. */
    public static void init() {
        getHandler();
    }

    private static synchronized Handler getHandler() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    /** True for a task that exists and has not finished yet. */
    public static boolean isTaskAlive(ATAsyncTask<?, ?, ?> task) {
        return task != null && task.getStatus() != Status.FINISHED;
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled(Result result) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    protected final void publishProgress(Progress... values) {
        if (!isCancelled()) {
            getHandler().post(() -> onProgressUpdate(values));
        }
    }

    private void postResult(Result result) {
        // The cancel flag is read at delivery time, so a cancel that lands after doInBackground
        // returned still routes the result to onCancelled(result).
        getHandler().post(() -> {
            if (isCancelled()) {
                onCancelled(result);
            } else {
                onPostExecute(result);
            }
            // FINISHED is set only after the callback, so isTaskAlive stays true while
            // onPostExecute or onCancelled runs.
            mStatus = Status.FINISHED;
        });
    }

    public ATAsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeSequencial(params);
    }

    public ATAsyncTask<Params, Progress, Result> executeSequencial(Params... params) {
        return executeOnExecutor(SERIAL_EXECUTOR, params);
    }

    public ATAsyncTask<Params, Progress, Result> executeParallel(Params... params) {
        return executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }

    public final ATAsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor, Params... params) {
        // One run per instance: calling execute a second time, even after FINISHED, throws.
        if (mStatus != Status.PENDING) {
            throw new IllegalStateException("Cannot execute task: the task is " + mStatus);
        }
        // Set before onPreExecute, so an execute call made from inside onPreExecute also throws.
        mStatus = Status.RUNNING;
        onPreExecute();
        mParams = params;
        executor.execute(mFuture);
        return this;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The flag is set even when the future has already completed and cancel returns false.
        mCancelled.set(true);
        return mFuture.cancel(mayInterruptIfRunning);
    }

    public final boolean isCancelled() {
        return mCancelled.get();
    }

    public final Status getStatus() {
        return mStatus;
    }

    public final Result get() throws InterruptedException, ExecutionException {
        return mFuture.get();
    }

    public final Result get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return mFuture.get(timeout, unit);
    }
}
