/*
 * Holds only the new volume, fixed at construction; a listener that needs the muted state reads it
 * from the player.
 */
package com.valsafen.android.api.event.player;

/**
 * Fired when the volume or muted state changes; getVolume() is the new volume, from 0 to 1.
 */
public class VolumeChangeEvent implements PlayerEvent {
    private final double volume;

    public VolumeChangeEvent(double volume) {
        this.volume = volume;
    }

    public double getVolume() {
        return volume;
    }
}
