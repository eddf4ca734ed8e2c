/*
 * Runs TaskRunnable by kind against this program's classes, under Robolectric so that SQLite,
 * Build and the application context work. Kinds 1 and 2 are expected to apply or submit option
 * values and complete a ResultSink. Kind 4 records into an EventDispatcher, kinds 14 to 17 drive
 * camera callbacks, kind 3 schedules an event and kind 5 initializes a named app. Apps and auth
 * domains live in static maps, so app names must not repeat within one process.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;

import callbacks.ScheduleCallback;
import controls.OptionsForwarder;
import core.CaptureCallbackWrapper;
import coreplugin.AppOptions;
import coreplugin.CoreHost;
import coreplugin.InitResult;
import dispatcher.EventDispatcher;
import dispatcher.EventInfo;
import futures.ResultSink;
import handlers.OptionsHandler;
import options.OptionSet;
import options.OptionWriter;
import persistence.EventStore;
import records.EventRecord;
import scheduling.EventScheduler;
import services.AppServices;
import status.StatusCode;
import tasks.CompletionSource;
import transport.Destination;
import transport.Event;
import uploader.UploadBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /**
     * Makes a fresh sink per run so each outcome is checked on its own; the owner's type decides
     * whether values are applied or submitted.
     */
    private static ResultSink runOptions(Object owner, OptionSet set, Map values, int kind) {
        ResultSink sink = new ResultSink();
        new TaskRunnable(owner, set, values, sink, kind).run();
        return sink;
    }

    @Test
    public void applyAndSubmitWriteValuesAndNullFailsOnSink() throws Exception {
        OptionSet set = new OptionSet();
        set.values.put("kept", 1);
        OptionsForwarder forwarder = new OptionsForwarder(new OptionWriter());
        // Kind 1 with an OptionsForwarder merges, so kept stays, zoom=2 is added and the sink
        // completes with null.
        assertNull(runOptions(forwarder, set, Map.of("zoom", 2), 1).get());
        assertEquals(Map.of("kept", 1, "zoom", 2), set.values);
        // A null map makes the write fail, and that failure must land on the sink rather than
        // escape run.
        assertTrue(runOptions(forwarder, set, null, 1).isCompletedExceptionally());
        OptionsHandler handler = new OptionsHandler(new OptionWriter());
        // Kind 2 with an OptionsHandler replaces the whole set, so kept is gone and only zoom=3
        // remains.
        assertNull(runOptions(handler, set, Map.of("zoom", 3), 2).get());
        assertEquals(Map.of("zoom", 3), set.values);
        // submit copies the map before clearing, so a null map fails at the copy and the set still
        // holds zoom=3.
        assertTrue(runOptions(handler, set, null, 2).isCompletedExceptionally());
        assertEquals(Map.of("zoom", 3), set.values);
    }

    @Test
    public void dispatchKeepsInfoAndStatusByRecordId() {
        EventDispatcher dispatcher = new EventDispatcher();
        EventInfo info = new EventInfo("sent");
        // Record id 7 is expected as the key in both of the dispatcher's maps.
        new TaskRunnable(new EventRecord(7), dispatcher, info, StatusCode.FAILED, 4).run();
        assertSame(info, dispatcher.infos.get(7));
        assertEquals(StatusCode.FAILED, dispatcher.statuses.get(7));
    }

    @Test
    public void cameraEventsReachWrappedCallback() {
        List<String> calls = new ArrayList<>();
        CaptureCallbackWrapper wrapper = new CaptureCallbackWrapper(new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest r, TotalCaptureResult t) {
                calls.add("completed");
            }

            @Override
            public void onCaptureProgressed(CameraCaptureSession s, CaptureRequest r, CaptureResult p) {
                calls.add("progressed");
            }

            @Override
            public void onCaptureFailed(CameraCaptureSession s, CaptureRequest r, CaptureFailure f) {
                calls.add("failed");
            }
        });
        // Kinds 14 to 17 should reach completed, progressed and failed twice, with null session,
        // request and result passed through.
        for (int kind = 14; kind <= 17; kind++) {
            new TaskRunnable(wrapper, null, null, null, kind).run();
        }
        assertEquals(List.of("completed", "progressed", "failed", "failed"), calls);
    }

    @Test
    public void scheduledEventIsPreparedAndStoredOnlyForRegisteredBackend() {
        EventStore store = new EventStore(RuntimeEnvironment.getApplication());
        // Only upload is registered, and the store also serves as the scheduler's Synchronizer.
        EventScheduler scheduler = new EventScheduler(Map.of("upload", new UploadBackend()), store);
        ScheduleCallback callback = new ScheduleCallback() {};
        // Destination missing has no registered backend, so nothing may be stored for it; the tap
        // event to upload gives the single row.
        new TaskRunnable(scheduler, new Destination("missing"), callback, new Event("open", "{}", Map.of()), 3).run();
        new TaskRunnable(scheduler, new Destination("upload"), callback, new Event("tap", "{}", Map.of()), 3).run();
        try (Cursor rows = store.getReadableDatabase().rawQuery("SELECT * FROM events", null)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("upload", rows.getString(0));
            assertEquals("tap", rows.getString(1));
            // Column 3 is metadata; Map.of() was empty, so an sdk-version entry shows the event
            // went through UploadBackend.prepare before it was stored.
            assertTrue(rows.getString(3).contains("sdk-version=" + Build.VERSION.SDK_INT));
        }
    }

    /**
     * Sets apiKey, a fixed appId and an auth domain built from the name, such as first.example for
     * first.
     */
    private static CompletionSource initialize(String apiKey, String name) {
        AppOptions options = new AppOptions();
        options.apiKey = apiKey;
        options.appId = "1:app";
        options.authDomain = name + ".example";
        CompletionSource result = new CompletionSource();
        // Uses the host from the shared registry; kind 5 is expected to check the key, record the
        // auth domain by name and complete result.
        new TaskRunnable(AppServices.instance().registry.coreHost, options, name, result, 5).run();
        return result;
    }

    @Test
    public void initializesAppsByNameOnRegisteredHost() {
        for (String name : List.of("first", "second")) {
            // join waits for the app's InitResult, whose options must carry the key that was
            // passed in.
            InitResult init = (InitResult) initialize("key", name).task.join();
            assertEquals(name, init.name);
            assertEquals("key", init.options.apiKey);
            assertEquals(name + ".example", CoreHost.authDomains.get(name));
        }
        // An empty key should fail with the message ApiKey must be set, which get wraps in an
        // ExecutionException.
        ExecutionException empty = assertThrows(ExecutionException.class, () -> initialize("", "third").task.get());
        assertEquals("ApiKey must be set.", empty.getCause().getMessage());
        // Reusing first fails because AppInstance keeps names in a static map for the whole
        // process.
        assertThrows(ExecutionException.class, () -> initialize("key", "first").task.get());
    }
}
