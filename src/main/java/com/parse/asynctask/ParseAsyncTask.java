/*
 * Runs a subclass's background work once on a shared, bounded thread pool and hands the outcome
 * back through a static handler. execute() moves the task from PENDING to RUNNING, stores the
 * arguments on the worker callable and submits the future, and the worker then calls
 * doInBackground() at background priority. When the future completes, done() turns the outcome
 * into a message: code 1 carries the result to onPostExecute() and marks the task FINISHED, while
 * code 3 reports cancellation to onCancelled(). The pool, queue, thread factory and handler are
 * shared by every task instance.
 */
package com.parse.asynctask;

import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.parse.Parse;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs {@link #doInBackground()} on a shared thread pool and delivers the result through a handler.
 */
public abstract class ParseAsyncTask<Params, Progress, Result> {

    /**
     * Five threads are kept; beyond them, new work waits in the ten-slot queue, and extra threads
     * up to 128 start only once that queue is full, each exiting after one idle second.
     */
    private static final int CORE_POOL_SIZE = 5;
    private static final int MAXIMUM_POOL_SIZE = 128;
    private static final int KEEP_ALIVE = 1;

    private final static BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(10);

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public final Thread newThread(Runnable runnable) {
            // The atomic counter starts at 1, so threads created concurrently still get distinct
            // numbers.
            return new Thread(runnable, "ParseAsyncTask #" + this.count.getAndIncrement());
        }
    };

    /**
     * With the default rejection policy, a submission arriving when 128 threads are busy and 10
     * tasks are queued (138 pending) makes executor.execute() throw RejectedExecutionException.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, workQueue, threadFactory);

    private static final InternalHandler handler = new InternalHandler();

    /**
     * Volatile so a status written on the handler thread is seen by execute() calls on other
     * threads.
     */
    private volatile Status status = Status.PENDING;

    private final WorkerCallable<Params, Result> worker = new WorkerCallable<Params, Result>() {
        @Override
        public final Result call() throws Exception {
            // Lowers the pool thread's priority so background work competes less with the UI
            // thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            return ParseAsyncTask.this.doInBackground();
        }
    };

    private final FutureTask<Result> future = new FutureTask<Result>(worker) {
        @Override
        protected final void done() {
            // Stays null if get() is interrupted; that case only logs and then still posts code 1
            // with a null result.
            Object result = null;
            try {
                result = get();
            } catch (InterruptedException e) {
                // Logs only when the configured level is below WARN.
                if (Parse.getLogLevel() < Log.WARN) {
                    Log.w("com.parse.os.ParseAsyncTask", e);
                }
            } catch (ExecutionException e) {
                // A failure inside doInBackground() is rethrown on the pool thread with the
                // original exception as cause, and no message is posted, so no callback runs.
                throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
            } catch (CancellationException e) {
                // Returns before the code-1 message, so onPostExecute() is not called and status
                // is not set to FINISHED.
                handler.obtainMessage(3, new AsyncResult<Object>(ParseAsyncTask.this, (Object[]) null)).sendToTarget();
                return;
            } catch (Throwable t) {
                throw new RuntimeException("An error occured while executing doInBackground()", t);
            }
            // The single result is wrapped by the varargs constructor into a one-element array,
            // read back as data[0].
            handler.obtainMessage(1, new AsyncResult(ParseAsyncTask.this, result)).sendToTarget();
        }
    };

    public enum Status {

        /**
         * Indicates that the task has not been executed yet.
         */
        PENDING,

        /**
         * Indicates that the task is running.
         */
        RUNNING,

        /**
         * Indicates that {@link ParseAsyncTask#onPostExecute(Object)} has finished.
         */
        FINISHED,
    }

    /**
     * A Callable that carries the parameters passed to execute().
     *
     * @param <Params> Values passed in by execute()
     * @param <Result> The result of doInBackground()
     */
    private abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
        Params[] params;
    }

    /**
     * Pairs a task with its message data so the one static handler knows which instance to call
     * back.
     */
    private static final class AsyncResult<Data> {

        final ParseAsyncTask task;
        final Data data[];

        AsyncResult(ParseAsyncTask task1, Data... adata) {
            task = task1;
            data = adata;
        }
    }

    private static final class InternalHandler extends Handler {

        @Override
        public final void handleMessage(Message message) {
            AsyncResult result = (AsyncResult) message.obj;
            switch (message.what) {
                case 1:
                    ParseAsyncTask task = result.task;
                    // Passes null instead of the delivered result whenever the future reports
                    // itself cancelled.
                    task.onPostExecute((task.future.isCancelled()) ? null : result.data[0]);
                    // Set only after onPostExecute() returns, so a callback still sees RUNNING.
                    task.status = Status.FINISHED;
                    break;
                case 2:
                    onProgressUpdate();
                    break;
                case 3:
                    result.task.onCancelled();
                    break;
            }
        }
    }

    protected abstract Result doInBackground();

    protected void onPostExecute(Result result) {
    }

    protected static void onProgressUpdate() {
    }

    protected void onCancelled() {
    }

    /**
     * Returns false if the future has already completed or been cancelled; a successful cancel
     * makes done() post code 3.
     */
    public final boolean cancel() {
        // Passing true also interrupts the pool thread if doInBackground is running.
        return future.cancel(true);
    }

    /**
     * A task runs at most once: RUNNING and FINISHED both throw, so only PENDING proceeds to store
     * the params and submit.
     */
    public final ParseAsyncTask<Params, Progress, Result> execute(Params... params) {
        switch (status) {
            case RUNNING:
                throw new IllegalStateException("Cannot execute task: the task is already running.");

            case FINISHED:
                throw new IllegalStateException("Cannot execute task:"
                        + " the task has already been executed " + "(a task can be executed only once)");

            default:
                status = Status.RUNNING;
                worker.params = params;
                executor.execute(future);
                return this;
        }
    }
}
