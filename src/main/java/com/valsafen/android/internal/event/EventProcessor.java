/*
 * The dispatcher calls handle on each processor before any listener, passing the built event and
 * its raw data.
 */
package com.valsafen.android.internal.event;

import com.valsafen.android.internal.util.json.reader.EventContext;

/**
 * Library-side handler of an event, run before the event listeners, with the data the script side
 * sent along.
 */
public interface EventProcessor<T> {
    void handle(T event, EventContext context);
}
