package ca.zalbezo.userapp.legacy.paginate;

import ca.zalbezo.userapp.legacy.util.ATAsyncTask;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A way to make a {@link ATAsyncTask} that calls {@link IPaginateCallback}.
 */
public abstract class AbstractPaginateAsyncTask<Params, Progress, Result> extends ATAsyncTask<Params, Progress, Result>{
	/**
	 * Never read here; subclasses own its use and nullifyPaginateCallback clears it.
	 */
	private IPaginateCallback paginateCallback;
	

    private static final int CORE_POOL_SIZE = 4;
    private static final ThreadFactory THREAD_FACTORY;

    /**
     * An {@link Executor} that can be used to execute tasks in parallel.
     */
    public static final Executor PAGINATE_POOL_EXECUTOR;
    
    static
    {
        // Names each worker "PaginateAsyncTask #n", counting from 1, so pool threads can be told
        // apart.
        THREAD_FACTORY = new ThreadFactory() 
        {
            private final AtomicInteger threadCounter = new AtomicInteger(1);

            @Override
            public Thread newThread( Runnable runnable ) 
            {
                return new Thread(runnable, "PaginateAsyncTask #" + this.threadCounter.getAndIncrement());
            }
        };

        // With 4 core threads, up to 10 more tasks wait in the queue; only when it is full does
        // the pool grow toward 128 threads, which stop after 1 second idle.
        BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue<>( 10 );
        PAGINATE_POOL_EXECUTOR = new ThreadPoolExecutor( CORE_POOL_SIZE, 128, 1L, TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY );
    }
    
    public AbstractPaginateAsyncTask(){
    	super();
    }
    
    /**
     * This is very important once the async task's post execute starts, the {@link #cancel(boolean)} will
     * do nothing and the post execution code will be called even if the connection has been recreated
     * or the fragment has been recreated.
     */
    public void nullifyPaginateCallback(){
    	paginateCallback =  null;
    }

    /**
     * Runs this task on {@link #PAGINATE_POOL_EXECUTOR}.
     *
     * @return This instance of AsyncTask.
     */
	@Override
	public AbstractPaginateAsyncTask<Params, Progress, Result> execute( Params... params )
    {
        // Plain execute is routed to the paginate pool so these tasks never share the default
        // executor.
        return (AbstractPaginateAsyncTask<Params, Progress, Result>) executeOnExecutor(PAGINATE_POOL_EXECUTOR, params );
    }
	
	@Override
	public AbstractPaginateAsyncTask<Params, Progress, Result> executeParallel( Params... params )
    {
        return (AbstractPaginateAsyncTask<Params, Progress, Result>) executeOnExecutor(PAGINATE_POOL_EXECUTOR, params );
    }
	
	@Override
	public AbstractPaginateAsyncTask<Params, Progress, Result> executeSequencial( Params... params )
    {
        // Sequential execution is refused so every paginate task runs on the paginate pool.
        throw new RuntimeException( "PaginateAsyncTask should use executeParallel" );
    }
}
