package tasks;

import java.util.concurrent.CompletableFuture;

/**
 * Completes a task that a waiter can block on.
 */
public final class CompletionSource {
    public final CompletableFuture<Object> task = new CompletableFuture<>();

    /** Completes the task unless it already is. */
    public void complete(Object value) {
        task.complete(value);
    }

    public void setResult(Object value) {
        if (!task.complete(value)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception e) {
        if (!task.completeExceptionally(e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
