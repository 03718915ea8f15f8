package ca.zalbezo.userapp.model.ownerreview;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Managing with a operation counter. The current operation is defined {@link #setCurrentPaginateOperationId(long)} method.
 * The incoming operation will be compared {@link #isCurrentOperation(long)} to see if it belongs to the current operation.
 *
 */
public class PaginateOperationIdManager {

    // seeded with the elapsed time since boot
    private static final AtomicLong nextIdCounter = new AtomicLong(SystemClock.elapsedRealtime());
    private long currentOperationId = -1;

    /**
     * Each manager starts out on its own fresh id.
     */
    public PaginateOperationIdManager() {
        currentOperationId = nextIdCounter.getAndIncrement();
    }

    public static long genNextPaginateOperationId() {
        return nextIdCounter.getAndIncrement();
    }

    public synchronized long getCurrentPaginateOperationId() {
        return currentOperationId;
    }

    public synchronized long invalidateCurrentOperation() {
        // A new id makes every result tagged with the old id stale.
        currentOperationId = nextIdCounter.getAndIncrement();
        return currentOperationId;
    }

    public synchronized boolean isCurrentOperation(long operationId) {
        return (currentOperationId == operationId);
    }

    public synchronized boolean isNotCurrentOperation(long operationId) {
        return (currentOperationId != operationId);
    }

    public synchronized void setCurrentPaginateOperationId(long operationId) {
        this.currentOperationId = operationId;
    }
}
