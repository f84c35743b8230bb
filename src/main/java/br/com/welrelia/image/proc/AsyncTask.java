/*
 * Runs doInBackground on a pool of three threads shared by every instance, so at most three tasks
 * run at once and the rest queue. The result is posted to the main looper, where onCancelled
 * replaces onPostExecute if cancel was called before the post ran.
 */
package br.com.welrelia.image.proc;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The app's own AsyncTask: doInBackground runs on a small shared pool, onPostExecute (or, once
 * cancelled, onCancelled) on the main thread.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The flag is volatile because the caller, the pool thread and the main thread all read or
     * write it.
     */
    private volatile boolean cancelled;
    private Future<?> future;

    @SuppressWarnings("unchecked")
    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled(Result result) {
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
        future = EXECUTOR.submit(() -> {
            try {
                final Result result = doInBackground(params);
                MAIN.post(() -> {
                    // The flag is read when delivery runs, so a cancel between the end of the work
                    // and delivery still routes to onCancelled.
                    if (cancelled) onCancelled(result);
                    else onPostExecute(result);
                });
            } catch (final RuntimeException e) {
                // as the platform's AsyncTask: a failure in the background is fatal
                MAIN.post(() -> {
                    // Only a RuntimeException is caught. Throwing it again on the main looper
                    // makes it surface there instead of staying inside the Future.
                    throw new RuntimeException("An error occurred while executing doInBackground()", e);
                });
            }
        });
        return this;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        // Before execute, future is null, so cancel only sets the flag. With true, a running
        // task's thread is interrupted.
        return future != null && future.cancel(mayInterruptIfRunning);
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
