/*
 * Holds one shared registry of response and error events and registers four types in it when the
 * class initializes: ping response, preplay response, ping error and asset info response. Unlike
 * the ad registries, each type here has its own event interface and its own factory, so every
 * public constant is typed to that specific event. None of them carries an exception processor
 * key.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAssetInfoResponseEventImpl;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaPingErrorEventImpl;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaPingResponseEventImpl;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaPreplayResponseEventImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaEventSource;

/**
 * serves as the registry for the Verizon Media event types
 */
public class VerizonMediaEventTypes {
    /**
     * Declared ahead of the constants because their initializers call register on it.
     */
    private static final EventTypeRegistry<VerizonMediaEvent, VerizonMediaEventSource> registry = new EventTypeRegistry<>();

    public static EventTypeRegistry<VerizonMediaEvent, VerizonMediaEventSource> getRegistry() {
        return registry;
    }

    public static class Identifiers {
        public static final String PINGRESPONSE = "pingresponse";
        public static final String PINGERROR = "pingerror";
        public static final String ASSETINFORESPONSE = "assetinforesponse";
        public static final String PREPLAYRESPONSE = "preplayresponse";
    }

    /**
     * E is inferred from the factory passed and the constant's declared type. For example, this
     * constant is typed to VerizonMediaPingResponseEvent because it is built from
     * VerizonMediaPingResponseEventImpl.FACTORY.
     */
    public static final EventType<VerizonMediaPingResponseEvent> PINGRESPONSE = registry
            .register(new VerizonMediaEventTypeImpl<>(
                    Identifiers.PINGRESPONSE,
                    VerizonMediaPingResponseEventImpl.FACTORY));

    public static final EventType<VerizonMediaPreplayResponseEvent> PREPLAYRESPONSE = registry
            .register(new VerizonMediaEventTypeImpl<>(
                    Identifiers.PREPLAYRESPONSE,
                    VerizonMediaPreplayResponseEventImpl.FACTORY));

    public static final EventType<VerizonMediaPingErrorEvent> PINGERROR = registry
            .register(new VerizonMediaEventTypeImpl<>(
                    Identifiers.PINGERROR,
                    VerizonMediaPingErrorEventImpl.FACTORY));

    public static final EventType<VerizonMediaAssetInfoResponseEvent> ASSETINFORESPONSE = registry
            .register(new VerizonMediaEventTypeImpl<>(
                    Identifiers.ASSETINFORESPONSE,
                    VerizonMediaAssetInfoResponseEventImpl.FACTORY));

}
