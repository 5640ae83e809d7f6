/*
 * Drops every event older than cutoffMs from the events table. It first reports, per transport,
 * how many rows will go, then deletes them and returns the deleted count.
 */
package app.events;

import android.database.sqlite.SQLiteDatabase;

import app.ui.CallbackDispatcher;

public final class EventPruner implements NetworkChecker.Function {
    public final NetworkChecker store;
    public final long cutoffMs;

    public EventPruner(NetworkChecker store, long cutoffMs) {
        this.store = store;
        this.cutoffMs = cutoffMs;
    }

    @Override
    public final Object apply(Object value) {
        SQLiteDatabase db = (SQLiteDatabase) value;
        NetworkChecker store = this.store;
        String[] args = {String.valueOf(cutoffMs)};
        // The count has to run before the delete, because afterwards the rows are gone. Both
        // statements share args, so they use the same cutoff.
        NetworkChecker.readCursor(db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), new CallbackDispatcher(4, store));
        return db.delete("events", "timestamp_ms < ?", args);
    }
}
