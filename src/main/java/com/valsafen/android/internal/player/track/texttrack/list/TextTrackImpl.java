/*
 * Holds one script text track's uid and type as fixed values and its mode as mutable state. Mode
 * changes flow both ways: setMode pushes a change to the script side through the owning list,
 * while updateMode applies a change reported from the script side.
 */
package com.valsafen.android.internal.player.track.texttrack.list;

import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.TextTrackMode;
import com.valsafen.android.api.player.track.texttrack.TextTrackType;
import com.valsafen.android.internal.util.json.reader.EventContext;

/**
 * Mirror of one of the script player's text tracks. A mode the mirror does not know (the script
 * side's "hidden") reads as DISABLED, a type it does not know as null.
 */
class TextTrackImpl implements TextTrack {
    private final TextTrackList list;
    private final int uid;
    private final TextTrackType type;
    private TextTrackMode mode;

    TextTrackImpl(TextTrackList list, EventContext track) {
        this.list = list;
        // The uid is the key the owning list stores this mirror under.
        this.uid = track.getInt("uid");
        this.type = typeOf(track.getString("type"));
        this.mode = modeOf(track.getString("mode"));
    }

    int getUid() {
        return uid;
    }

    @Override
    public TextTrackMode getMode() {
        return mode;
    }

    /**
     * The mirror changes at once; the script track follows when the expression has run.
     */
    @Override
    public void setMode(TextTrackMode mode) {
        this.mode = mode;
        // The expression is looked up on every call because it is built from the track's current
        // position in the list.
        String jsRef = list.getJsRef(this);
        // Once the track has been removed from the list, only the local mode changes and no script
        // runs.
        if (jsRef != null) {
            list.getJavaScript().execute(jsRef + ".mode = '" + mode.getMode() + "'");
        }
    }

    @Override
    public TextTrackType getType() {
        return type;
    }

    void updateMode(String mode) {
        this.mode = modeOf(mode);
    }

    private static TextTrackMode modeOf(String value) {
        for (TextTrackMode mode : TextTrackMode.values()) {
            // This is an exact, case-sensitive match against each mode's script value; a null
            // value never matches and falls through to DISABLED.
            if (mode.getMode().equals(value)) {
                return mode;
            }
        }
        return TextTrackMode.DISABLED;
    }

    private static TextTrackType typeOf(String value) {
        for (TextTrackType type : TextTrackType.values()) {
            // Uses the same match as modeOf, but an unknown or missing type gives null, so callers
            // of getType must handle null.
            if (type.getType().equals(value)) {
                return type;
            }
        }
        return null;
    }
}
