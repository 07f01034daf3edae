/*
 * Subscribes to the three script list events in the constructor and keeps two views of the same
 * mirrors: a list in arrival order, whose positions give the script indexes used in expressions,
 * and a map keyed by uid for lookup. The shared factory first narrows each event's payload to its
 * track object, so the processors receive track data directly. An add is ignored for a uid already
 * mirrored, removes and changes are ignored for a uid not mirrored, and resetMirroringMap empties
 * both views together.
 */
package com.valsafen.android.internal.player.track.texttrack.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.internal.event.EventDispatcher;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.EventSource;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.reader.EventContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Mirror of the script player's text track list. The script list fires "addtrack",
 * "removetrack" and "change" with the track concerned as the event's "track" member (its "uid",
 * "type" and "mode"); the mirrors are kept by uid in the script list's order.
 */
public class TextTrackList implements com.valsafen.android.api.player.track.texttrack.TextTrackList,
        EventSource<EventContext> {
    /**
     * The script expression for the list; expressions for single tracks are built by indexing into
     * it.
     */
    static final String JS_OBJECT_NAME = "player.textTracks";

    /**
     * The events of this list are the data of the track they concern.
     */
    private static final EventFactory<EventContext, TextTrackList> TRACK_FACTORY =
            new EventFactory<EventContext, TextTrackList>() {
                @Override
                public EventContext createEvent(TextTrackList target, EventContext context) {
                    return context.getObject("track");
                }
            };
    /**
     * All three event types share one factory, so every processor receives the track object
     * instead of the whole event.
     */
    private static final EventType<EventContext> ADDTRACK = new EventTypeImpl<>("addtrack", TRACK_FACTORY);
    private static final EventType<EventContext> REMOVETRACK = new EventTypeImpl<>("removetrack", TRACK_FACTORY);
    private static final EventType<EventContext> CHANGE = new EventTypeImpl<>("change", TRACK_FACTORY);

    private final JavaScriptBridge javaScript;
    /**
     * Kept in addtrack order; a mirror's position here stands for the track's index in the script
     * list.
     */
    private final List<TextTrackImpl> tracks = new ArrayList<>();
    /**
     * Holds the same mirrors as tracks, keyed by uid; every change must touch both collections.
     */
    private final Map<Integer, TextTrackImpl> mirroringMap = new HashMap<>();

    public TextTrackList(EventDispatcher eventDispatcher, JavaScriptBridge javaScript) {
        this.javaScript = javaScript;
        eventDispatcher.addEventProcessor(this, ADDTRACK, new EventProcessor<EventContext>() {
            @Override
            public void handle(EventContext track, EventContext context) {
                // A second addtrack for a known uid is ignored, so the first mirror and its
                // current mode are kept.
                if (track != null && !mirroringMap.containsKey(track.getInt("uid"))) {
                    TextTrackImpl mirror = new TextTrackImpl(TextTrackList.this, track);
                    mirroringMap.put(mirror.getUid(), mirror);
                    // New mirrors go at the end, so an index counts the earlier tracks still
                    // present; for example, after adding uids 7 and 9 and then removing 7, uid 9
                    // is at index 0.
                    tracks.add(mirror);
                }
            }
        });
        eventDispatcher.addEventProcessor(this, REMOVETRACK, new EventProcessor<EventContext>() {
            @Override
            public void handle(EventContext track, EventContext context) {
                if (track != null) {
                    // Removing from the map returns the mirror, or null for an unknown uid; the
                    // list holds no nulls, so remove(null) then changes nothing.
                    tracks.remove(mirroringMap.remove(track.getInt("uid")));
                }
            }
        });
        eventDispatcher.addEventProcessor(this, CHANGE, new EventProcessor<EventContext>() {
            @Override
            public void handle(EventContext track, EventContext context) {
                // A change with no track, or for an unknown uid, is dropped; it never creates a
                // mirror.
                TextTrackImpl mirror = track == null ? null : mirroringMap.get(track.getInt("uid"));
                if (mirror != null) {
                    // Only the mode is refreshed; uid and type stay as they were first mirrored.
                    mirror.updateMode(track.getString("mode"));
                }
            }
        });
    }

    @Override
    public TextTrack getItem(int index) {
        // Outside 0 to size minus 1, this throws IndexOutOfBoundsException from the backing
        // ArrayList.
        return tracks.get(index);
    }

    /**
     * Iterates over the tracks as they are now.
     */
    @Override
    public Iterator<TextTrack> iterator() {
        // Because the list is copied first, later events do not disturb an iteration in progress,
        // and the unmodifiable wrapper stops callers from removing tracks through the iterator.
        return Collections.<TextTrack>unmodifiableList(new ArrayList<>(tracks)).iterator();
    }

    @Override
    public String getJsRef() {
        return JS_OBJECT_NAME;
    }

    /**
     * Forgets every mirrored track, as when the source changes.
     */
    public void resetMirroringMap() {
        // Both views are cleared together, so lookups by uid and by index stay consistent.
        tracks.clear();
        mirroringMap.clear();
    }

    /**
     * The script expression of the mirrored track, or null when it is no longer in the list.
     */
    String getJsRef(TextTrackImpl track) {
        int index = tracks.indexOf(track);
        // TextTrackImpl does not override equals, so indexOf matches by identity; the mirror at
        // position 2, for example, gives player.textTracks[2].
        return index < 0 ? null : JS_OBJECT_NAME + "[" + index + "]";
    }

    JavaScriptBridge getJavaScript() {
        return javaScript;
    }
}
