/*
 * Static helpers for tasks: await blocks a background thread until a ListenableTask finishes, and
 * submit runs a Callable on the shared pool. The Task2 it returns is completed through a
 * TaskCompletionSource2.
 */
package app.tasks;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

import app.tasks2.CallableRunnable;
import app.tasks2.FailureForwarder;
import app.tasks2.ListenableTask;
import app.tasks2.SuccessForwarder;
import app.tasks2.Tasks2.Waiter;

/**
 * Implementation of non-UI utilities for working with Task
 *
 */
public final class Tasks2 {

    public static <TResult> TResult await(Task2<TResult> task)
            throws ExecutionException, InterruptedException {
        // Waiting would block the main thread, so it is refused outright.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("await must not be called on the UI thread");
        }
        // Fast path: an already finished task needs no listeners or waiting.
        if (task.isComplete()) {
            if (!task.isSuccessful()) {
                throw new ExecutionException(task.getException());
            }
            return task.getResult();
        }
        Waiter listener = new Waiter<>();
        // Only ListenableTask is supported; any other Task2 subclass throws ClassCastException
        // here.
        ListenableTask<TResult> listenableTask = (ListenableTask) task;
        TaskExecutors executors = TaskExecutors.DEFAULT;
        // Both forwarders share one waiter, so whichever fires releases the latch.
        listenableTask.runOrQueue(new SuccessForwarder<>(executors.mainExecutor, listener));
        listenableTask.runOrQueue(new FailureForwarder<>(executors.mainExecutor, listener));
        // Blocks until one of the forwarders releases the latch.
        listener.latch.await();
        // After the latch opens, the outcome is re-read from the task itself.
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }

    /**
     * Runs {@code callable} on the shared pool and returns a task for its outcome.
     */
    public static ListenableTask submit(Callable callable) {
        ThreadPoolExecutor executor = TaskExecutors.DEFAULT.executor;
        TaskCompletionSource2 source = new TaskCompletionSource2<>();
        try {
            executor.execute(new CallableRunnable(source, callable));
        } catch (Exception e) {
            source.setException(e);
        }
        return source.task;
    }
}
