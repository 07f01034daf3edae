package com.valsafen.android.api.source.ssai;

/**
 * Server-side ad insertion settings of a TypedSource; the subclass names the ad server.
 */
public abstract class SsaiDescription {
}
