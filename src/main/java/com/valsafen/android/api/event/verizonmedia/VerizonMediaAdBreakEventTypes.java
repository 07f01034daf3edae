/*
 * Holds one shared registry of ad break event types and fills it with four types: begin, end, skip
 * and update. Each public constant is the value register returns for a new type built from an
 * identifier string and the shared VerizonMediaAdBreakEventImpl factory, with no exception
 * processor key. All four registrations run during static initialization of this class.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAdBreakEventImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakEventSource;

/**
 * serves as the registry for the Verizon Media ad break event types
 */
public class VerizonMediaAdBreakEventTypes {
    /**
     * Must stay above the constants below. Their initializers read registry, and Java rejects that
     * read as an illegal forward reference if the declaration comes later.
     */
    private static final EventTypeRegistry<VerizonMediaAdBreakEvent, VerizonMediaAdBreakEventSource> registry = new EventTypeRegistry<>();

    public static EventTypeRegistry<VerizonMediaAdBreakEvent, VerizonMediaAdBreakEventSource> getRegistry() {
        return registry;
    }

    public static class Identifiers {
        /**
         * These raw identifier strings are reused by the registered types below.
         */
        public static final String ADBREAK_BEGIN = "adbreakbegin";
        public static final String ADBREAK_END = "adbreakend";
        public static final String ADBREAK_SKIP = "adbreakskip";
        public static final String UPDATE_ADBREAK = "updateadbreak";
    }


    /**
     * Any first use of this class, such as a getRegistry call, runs all four registrations before
     * returning.
     */
    public static final EventType<VerizonMediaAdBreakEvent> ADBREAK_BEGIN = registry
            .register(new VerizonMediaAdBreakEventTypeImpl<>(
                    Identifiers.ADBREAK_BEGIN,
                    VerizonMediaAdBreakEventImpl.FACTORY));

    public static final EventType<VerizonMediaAdBreakEvent> ADBREAK_END = registry
            .register(new VerizonMediaAdBreakEventTypeImpl<>(
                    Identifiers.ADBREAK_END,
                    VerizonMediaAdBreakEventImpl.FACTORY));

    public static final EventType<VerizonMediaAdBreakEvent> ADBREAK_SKIP = registry
            .register(new VerizonMediaAdBreakEventTypeImpl<>(
                    Identifiers.ADBREAK_SKIP,
                    VerizonMediaAdBreakEventImpl.FACTORY));

    public static final EventType<VerizonMediaAdBreakEvent> UPDATE_ADBREAK = registry
            .register(new VerizonMediaAdBreakEventTypeImpl<>(
                    Identifiers.UPDATE_ADBREAK,
                    VerizonMediaAdBreakEventImpl.FACTORY));

}
