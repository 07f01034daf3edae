/*
 * Package-private, so player event types can be created only inside this package, as
 * PlayerEventTypes does; the factory receives the player and the data sent with each event.
 */
package com.valsafen.android.api.event.player;

import com.valsafen.android.api.player.Player;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;

/**
 * Only forwards to the superclass, and restricts E to PlayerEvent.
 */
class PlayerEventTypeImpl<E extends PlayerEvent> extends EventTypeImpl<E, Player> {
    PlayerEventTypeImpl(String identifierPlayerEvent, EventFactory<E, Player> factory) {
        super(identifierPlayerEvent, factory);
    }
}
