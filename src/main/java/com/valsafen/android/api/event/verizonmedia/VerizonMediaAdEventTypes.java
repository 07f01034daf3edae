/*
 * Holds one shared registry of per-ad events and registers six types in it when the class
 * initializes: begin, end, first quartile, midpoint, third quartile and complete. Each type pairs
 * its identifier with the single VerizonMediaAdEventImpl factory and carries no exception
 * processor key. The public constants are the values register returns.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAdEventImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdEventSource;

/**
 * serves as the registry for the Verizon Media ad event types
 */
public class VerizonMediaAdEventTypes {
    /**
     * Declared before the constants, since their initializers read it and a later declaration
     * would be an illegal forward reference.
     */
    private static final EventTypeRegistry<VerizonMediaAdEvent, VerizonMediaAdEventSource> registry = new EventTypeRegistry<>();

    public static EventTypeRegistry<VerizonMediaAdEvent, VerizonMediaAdEventSource> getRegistry() {
        return registry;
    }

    public static class Identifiers {
        /**
         * These identifiers are listed in a different order from the registrations below, and only
         * the registrations run any code.
         */
        public static final String AD_BEGIN = "adbegin";
        public static final String AD_COMPLETE = "adcomplete";
        public static final String AD_END = "adend";
        public static final String AD_FIRST_QUARTILE = "adfirstquartile";
        public static final String AD_MIDPOINT = "admidpoint";
        public static final String AD_THIRD_QUARTILE = "adthirdquartile";
    }


    /**
     * The first access to this class, for example a getRegistry call, registers all six types
     * before it returns.
     */
    public static final EventType<VerizonMediaAdEvent> AD_BEGIN = registry
            .register(new VerizonMediaAdEventTypeImpl<>(
                    Identifiers.AD_BEGIN,
                    VerizonMediaAdEventImpl.FACTORY));

    public static final EventType<VerizonMediaAdEvent> AD_END = registry
            .register(new VerizonMediaAdEventTypeImpl<>(
                    Identifiers.AD_END,
                    VerizonMediaAdEventImpl.FACTORY));

    public static final EventType<VerizonMediaAdEvent> AD_FIRST_QUARTILE = registry
            .register(new VerizonMediaAdEventTypeImpl<>(
                    Identifiers.AD_FIRST_QUARTILE,
                    VerizonMediaAdEventImpl.FACTORY));

    public static final EventType<VerizonMediaAdEvent> AD_MIDPOINT = registry
            .register(new VerizonMediaAdEventTypeImpl<>(
                    Identifiers.AD_MIDPOINT,
                    VerizonMediaAdEventImpl.FACTORY));

    public static final EventType<VerizonMediaAdEvent> AD_THIRD_QUARTILE = registry
            .register(new VerizonMediaAdEventTypeImpl<>(
                    Identifiers.AD_THIRD_QUARTILE,
                    VerizonMediaAdEventImpl.FACTORY));

    public static final EventType<VerizonMediaAdEvent> AD_COMPLETE = registry
            .register(new VerizonMediaAdEventTypeImpl<>(
                    Identifiers.AD_COMPLETE,
                    VerizonMediaAdEventImpl.FACTORY));
}
