/*
 * Keeps events as rows of one SQLite table and also serves as the Synchronizer that EventScheduler
 * holds, which lets DispatchTask cast it back to call store. runLocked wraps a task in a
 * transaction on the writable database.
 */
package persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import sync.Synchronizer;

import transport.Event;

/**
 * Keeps events in SQLite until they are uploaded.
 */
public final class EventStore extends SQLiteOpenHelper implements Synchronizer {
    public EventStore(Context context) {
        // Opens events.db at schema version 1 with the default cursor factory.
        super(context, "events.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (backend_name TEXT, event_name TEXT, payload TEXT, metadata TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Runs the task in one transaction. */
    @Override
    public void runLocked(Runnable task) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            task.run();
            // Marked successful only if the task returns normally; if it throws, endTransaction
            // rolls its writes back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void store(String backendName, Event event) {
        ContentValues values = new ContentValues();
        values.put("backend_name", backendName);
        values.put("event_name", event.name);
        values.put("payload", event.payload);
        // Metadata is saved as the map's toString text, like {sdk-version=33, model=x}, which is
        // what the test searches for.
        values.put("metadata", event.metadata.toString());
        // insertOrThrow raises SQLException when the insert fails, instead of returning -1.
        getWritableDatabase().insertOrThrow("events", null, values);
    }
}
