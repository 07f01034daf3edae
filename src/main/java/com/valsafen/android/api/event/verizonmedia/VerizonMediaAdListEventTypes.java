/*
 * Holds one shared registry for ad list events and registers its only type, remove ad, when the
 * class initializes. That type uses the VerizonMediaAdListEventImpl factory and its own exception
 * processor key.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAdListEventImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdListEventSource;

/**
 * serves as the registry for the Verizon Media ad list event types
 */
public class VerizonMediaAdListEventTypes {
    private static final EventTypeRegistry<VerizonMediaAdListEvent, VerizonMediaAdListEventSource> registry = new EventTypeRegistry<>();

    public static EventTypeRegistry<VerizonMediaAdListEvent, VerizonMediaAdListEventSource> getRegistry() {
        return registry;
    }

    public static class Identifiers {
        public static final String REMOVE_AD = "removead";
    }

    /**
     * Uses the three-argument constructor, so this type carries the removeAdProcessor key rather
     * than none.
     */
    public static final EventType<VerizonMediaAdListEvent> REMOVE_AD = registry
            .register(new VerizonMediaAdListEventTypeImpl<>(
                    Identifiers.REMOVE_AD,
                    VerizonMediaAdListEventImpl.FACTORY, "verizonMediaAndroidClient.removeAdProcessor"));

}
