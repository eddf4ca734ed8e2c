/*
 * Lets a producer complete a CompletableFuture through set or setException, and a reader then gets
 * or joins it.
 */
package futures;

import java.util.concurrent.CompletableFuture;

/**
 * A future that the caller reads.
 */
public final class ResultSink extends CompletableFuture<Object> {
    public void set(Object value) {
        complete(value);
    }

    public void setException(Throwable error) {
        completeExceptionally(error);
    }
}
