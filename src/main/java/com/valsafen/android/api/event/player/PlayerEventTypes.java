/*
 * Declares every player event type as a constant whose initializer registers it, so loading the
 * class fills the registry. Each factory is a lambda taking the player and the event's data; types
 * with no payload ignore both and return a fresh empty event, while the others read one member and
 * pass it to the event's constructor. The names come from Identifiers, and getRegistry() exposes
 * the filled registry.
 */
package com.valsafen.android.api.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.api.player.ReadyState;
import com.valsafen.android.internal.event.EventTypeRegistry;

/**
 * serves as the registry for the player event types. Each type's factory builds its event from the
 * members the script player sends with it: "duration", "readyState" (0 to 4), "currentTime",
 * "playbackRate", "volume" and "error" (the message).
 */
public class PlayerEventTypes {
    /**
     * Static fields initialize in textual order, so this must stay above the register calls below.
     */
    private static final EventTypeRegistry<PlayerEvent, Player> registry = new EventTypeRegistry<>();

    /**
     * Calling this static method initializes the class first, so every register call below has run
     * before the registry is returned; the registry itself is returned, not a copy.
     */
    public static EventTypeRegistry<PlayerEvent, Player> getRegistry() {
        return registry;
    }

    /**
     * Each string becomes a type's name, which is the name the script player fires the event
     * under, so it must match that name exactly.
     */
    public static class Identifiers {
        public static final String SOURCECHANGE = "sourcechange";
        public static final String LOADEDDATA = "loadeddata";
        public static final String DURATIONCHANGE = "durationchange";
        public static final String READYSTATECHANGE = "readystatechange";
        public static final String PLAY = "play";
        public static final String PLAYING = "playing";
        public static final String WAITING = "waiting";
        public static final String TIMEUPDATE = "timeupdate";
        public static final String PAUSE = "pause";
        public static final String SEEKING = "seeking";
        public static final String SEEKED = "seeked";
        public static final String RATECHANGE = "ratechange";
        public static final String VOLUMECHANGE = "volumechange";
        public static final String ENDED = "ended";
        public static final String ERROR = "error";
    }

    /**
     * Each constant holds the result of register, so the public field is what the registry handed
     * back. Payload-free types like this one ignore both player and context.
     */
    public static final EventType<SourceChangeEvent> SOURCECHANGE = registry
            .register(new PlayerEventTypeImpl<>(
                    Identifiers.SOURCECHANGE,
                    (player, context) -> new SourceChangeEvent()));

    public static final EventType<LoadedDataEvent> LOADEDDATA = registry
            .register(new PlayerEventTypeImpl<>(
                    Identifiers.LOADEDDATA,
                    (player, context) -> new LoadedDataEvent()));

    /**
     * A sent duration of 95.5 gives a DurationChangeEvent whose getDuration() is 95.5.
     */
    public static final EventType<DurationChangeEvent> DURATIONCHANGE = registry
            .register(new PlayerEventTypeImpl<>(
                    Identifiers.DURATIONCHANGE,
                    (player, context) -> new DurationChangeEvent(context.getDouble("duration"))));

    /**
     * The number indexes ReadyState.values() by declaration order, so readyState 2 selects the
     * third declared constant; this needs the enum declared in the script player's 0 to 4 order,
     * and a number outside the array throws ArrayIndexOutOfBoundsException.
     */
    public static final EventType<ReadyStateChangeEvent> READYSTATECHANGE = registry
            .register(new PlayerEventTypeImpl<>(
                    Identifiers.READYSTATECHANGE,
                    (player, context) -> new ReadyStateChangeEvent(ReadyState.values()[context.getInt("readyState")])));

    public static final EventType<PlayEvent> PLAY = registry
            .register(new PlayerEventTypeImpl<>(
                    Identifiers.PLAY,
                    (player, context) -> new PlayEvent()));

    public static final EventType<PlayingEvent> PLAYING = registry
            .register(new PlayerEventTypeImpl<>(
                    Identifiers.PLAYING,
                    (player, context) -> new PlayingEvent()));

    public static final EventType<WaitingEvent> WAITING = registry
            .register(new PlayerEventTypeImpl<>(
                    Identifiers.WAITING,
                    (player, context) -> new WaitingEvent()));

    /**
     * TIMEUPDATE and SEEKED both read "currentTime", so a seek ending at 30 gives a SeekedEvent
     * carrying 30.0.
     */
    public static final EventType<TimeUpdateEvent> TIMEUPDATE = registry
            .register(new PlayerEventTypeImpl<>(
                    Identifiers.TIMEUPDATE,
                    (player, context) -> new TimeUpdateEvent(context.getDouble("currentTime"))));

    public static final EventType<PauseEvent> PAUSE = registry
            .register(new PlayerEventTypeImpl<>(
                    Identifiers.PAUSE,
                    (player, context) -> new PauseEvent()));

    /**
     * SEEKING carries no position; only SEEKED reports where the seek ended.
     */
    public static final EventType<SeekingEvent> SEEKING = registry
            .register(new PlayerEventTypeImpl<>(
                    Identifiers.SEEKING,
                    (player, context) -> new SeekingEvent()));

    public static final EventType<SeekedEvent> SEEKED = registry
            .register(new PlayerEventTypeImpl<>(
                    Identifiers.SEEKED,
                    (player, context) -> new SeekedEvent(context.getDouble("currentTime"))));

    public static final EventType<RateChangeEvent> RATECHANGE = registry
            .register(new PlayerEventTypeImpl<>(
                    Identifiers.RATECHANGE,
                    (player, context) -> new RateChangeEvent(context.getDouble("playbackRate"))));

    /**
     * The volume is passed on as sent, with no range check here.
     */
    public static final EventType<VolumeChangeEvent> VOLUMECHANGE = registry
            .register(new PlayerEventTypeImpl<>(
                    Identifiers.VOLUMECHANGE,
                    (player, context) -> new VolumeChangeEvent(context.getDouble("volume"))));

    public static final EventType<EndedEvent> ENDED = registry
            .register(new PlayerEventTypeImpl<>(
                    Identifiers.ENDED,
                    (player, context) -> new EndedEvent()));

    /**
     * The message is passed unchanged; ErrorEvent also wraps it in a ValsaFenError.
     */
    public static final EventType<ErrorEvent> ERROR = registry
            .register(new PlayerEventTypeImpl<>(
                    Identifiers.ERROR,
                    (player, context) -> new ErrorEvent(context.getString("error"))));
}
