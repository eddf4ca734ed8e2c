package webview;

import java.util.List;
import java.util.function.Consumer;

import results.ResultHandler;

/**
 * Reads the engine's answer and hands its outcome to a ResultHandler.
 */
public final class ReplyHandler implements Consumer<Object> {
    public final ResultHandler handler;
    public final int kind;

    public ReplyHandler(ResultHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    /** No answer (no connection) or a list of code, message and details is a failure. */
    @Override
    public void accept(Object answer) {
        if (answer == null) {
            handler.onResult(new IllegalStateException("channel-error: Unable to establish connection on channel."));
        } else if (answer instanceof List<?> list && list.size() > 1) {
            handler.onResult(new IllegalStateException("Error answer: " + list));
        } else {
            handler.onResult(null);
        }
    }
}
