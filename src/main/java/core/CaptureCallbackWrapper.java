package core;

import android.hardware.camera2.CameraCaptureSession;

/**
 * Holds the camera capture callback that events are forwarded to.
 */
public final class CaptureCallbackWrapper {
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureCallbackWrapper(CameraCaptureSession.CaptureCallback callback) {
        this.callback = callback;
    }
}
