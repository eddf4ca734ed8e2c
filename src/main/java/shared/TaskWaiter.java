package shared;

import java.util.concurrent.CompletableFuture;

/**
 * Blocks until a task is done.
 */
public final class TaskWaiter {
    /** The task's value; a failure is thrown as a CompletionException. */
    public static Object await(CompletableFuture<Object> task) {
        return task.join();
    }
}
