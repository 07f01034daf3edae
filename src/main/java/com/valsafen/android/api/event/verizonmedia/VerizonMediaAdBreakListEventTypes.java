/*
 * Holds one shared registry for ad break list events and registers two types in it during static
 * initialization: add and remove. Both use the VerizonMediaAdBreakListEventImpl factory and the
 * same exception processor key.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAdBreakListEventImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakListEventSource;

/**
 * serves as the registry for the Verizon Media ad break list event types
 */
public class VerizonMediaAdBreakListEventTypes {
    /**
     * Declared before the constants so that their initializers can read it.
     */
    private static final EventTypeRegistry<VerizonMediaAdBreakListEvent, VerizonMediaAdBreakListEventSource> registry = new EventTypeRegistry<>();

    public static EventTypeRegistry<VerizonMediaAdBreakListEvent, VerizonMediaAdBreakListEventSource> getRegistry() {
        return registry;
    }

    public static class Identifiers {
        public static final String ADD_ADBREAK = "addadbreak";
        public static final String REMOVE_ADBREAK = "removeadbreak";
    }

    /**
     * Registration runs when the class is first used, so getRegistry never hands out the registry
     * before both types are in it.
     */
    public static final EventType<VerizonMediaAdBreakListEvent> ADD_ADBREAK = registry
            .register(new VerizonMediaAdBreakListEventTypeImpl<>(
                    Identifiers.ADD_ADBREAK,
                    VerizonMediaAdBreakListEventImpl.FACTORY, "verizonMediaAndroidClient.emptyProcessor"));

    public static final EventType<VerizonMediaAdBreakListEvent> REMOVE_ADBREAK = registry
            .register(new VerizonMediaAdBreakListEventTypeImpl<>(
                    Identifiers.REMOVE_ADBREAK,
                    VerizonMediaAdBreakListEventImpl.FACTORY, "verizonMediaAndroidClient.emptyProcessor"));

}
