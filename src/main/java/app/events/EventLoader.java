/*
 * Routes one stored pair of objects either to a playback listener or into an event query,
 * depending on the method called. As a ListenerList.Notification, dispatch casts the listener
 * argument and calls the callback chosen by kind, passing store and context as that callback's
 * arguments. As a NetworkChecker.Function, apply never reads kind. It treats store as the
 * NetworkChecker and context as the TransportTarget, reads that target's events from the database,
 * then loads their metadata rows and merges them into the events. All three fields are fixed at
 * construction.
 */
package app.events;

import android.database.sqlite.SQLiteDatabase;

import analytics.PlaybackListener;
import media.NoDataBinding;
import media.PlaybackChange;
import source.LoadData;
import transport.TransportEvent;
import transport.TransportTarget;
import util.ListenerList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Set;

import app.ui.RowCollector;

public final class EventLoader implements NetworkChecker.Function, ListenerList.Notification {
    public final int kind;
    public final Object store;
    public final Object context;

    public EventLoader(int kind, Object store, Object context) {
        this.kind = kind;
        this.store = store;
        this.context = context;
    }

    @Override
    public final void dispatch(Object value) {
        int kind = this.kind;
        Object context = this.context;
        Object store = this.store;
        // Each case casts store and context to the types its callback expects, so an instance
        // built with a kind that doesn't match those field types fails here with
        // ClassCastException. Any kind outside 1 to 6, 0 included, falls to onCleared.
        switch (kind) {
            case 1:
                ((PlaybackListener) value).onOpened();
                return;
            case 2:
                PlaybackListener.EventInfo eventInfo = (PlaybackListener.EventInfo) store;
                String name = (String) context;
                ((PlaybackListener) value).onNameReported(eventInfo, name);
                return;
            case 3:
                ((PlaybackListener) value).onPlaybackChange((PlaybackListener.EventInfo) store, (PlaybackChange) context);
                return;
            case 4:
                PlaybackListener.EventInfo loadInfo = (PlaybackListener.EventInfo) store;
                LoadData loadData = (LoadData) context;
                ((PlaybackListener) value).onLoadData(loadInfo, loadData);
                return;
            case 5:
                ((PlaybackListener) value).onClosed();
                return;
            case 6:
                PlaybackListener.EventInfo noDataInfo = (PlaybackListener.EventInfo) store;
                NoDataBinding noDataBinding = (NoDataBinding) context;
                ((PlaybackListener) value).onNoData(noDataInfo, noDataBinding);
                return;
            default:
                ((PlaybackListener) value).onCleared();
                return;
        }

    }

    @Override
    public final Object apply(Object value) {
        NetworkChecker store = (NetworkChecker) this.store;
        TransportTarget target = (TransportTarget) this.context;
        SQLiteDatabase db = (SQLiteDatabase) value;
        ArrayList events = new ArrayList();
        // With no context row for the target, the events query is skipped and events stays empty.
        Long contextId = NetworkChecker.findContextId(db, target);
        int i = 0;
        if (contextId != null) {
            String[] columns = {"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"};
            // The query returns at most settings.maxPageSize() rows. The cursor goes to an
            // EventRowReader that holds events, and the steps below read its entries as
            // StoredEvent.
            NetworkChecker.readCursor(db.query("events", columns, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(store.settings.maxPageSize())), new EventRowReader(store, events, target, 1));
        }
        HashMap metadata = new HashMap();
        StringBuilder sb = new StringBuilder("event_id IN (");
        // A comma follows every id but the last, so ids 5, 7 and 9 give event_id IN (5,7,9). With
        // no events the text is event_id IN ().
        while (i < events.size()) {
            sb.append(((StoredEvent) events.get(i)).id());
            if (i < events.size() - 1) {
                sb.append(',');
            }
            i++;
        }
        sb.append(')');
        // RowCollector fills metadata keyed by event id, each value a Set of
        // NetworkChecker.Metadata, as the merge loop below casts them.
        NetworkChecker.readCursor(db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new RowCollector(4, metadata));
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            StoredEvent stored = (StoredEvent) listIterator.next();
            if (metadata.containsKey(stored.id())) {
                TransportEvent.Builder builder = stored.event().toBuilder();
                Iterator it = ((Set) metadata.get(stored.id())).iterator();
                while (it.hasNext()) {
                    NetworkChecker.Metadata entry = (NetworkChecker.Metadata) it.next();
                    builder.addMetadata(entry.key, entry.value);
                }
                // set replaces the element in place, so the order of events is kept. Events with
                // no metadata entry are returned as they were read.
                listIterator.set(new SimpleStoredEvent(stored.id(), stored.target(), builder.build()));
            }
        }
        return events;
    }
}
