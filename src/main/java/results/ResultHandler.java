package results;

import android.util.Log;

/**
 * Takes the outcome of a message sent to the engine's side.
 */
public final class ResultHandler {
    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    /** A failure is logged; a success (null) needs nothing. */
    public void onResult(Throwable failure) {
        if (failure != null) {
            Log.e("ResultHandler", "Message of kind " + kind + " failed", failure);
        }
    }
}
