/*
 * Abstract unit of work: execute runs it, and onAborted reports that it was dropped.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks;

public abstract class QueuedTask {

    public abstract void execute();

    public abstract void onAborted();
}
