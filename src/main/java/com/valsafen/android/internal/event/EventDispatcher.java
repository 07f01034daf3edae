/*
 * Keeps a two-level table of processors and listeners, keyed first by source and then by event
 * type name; the add and remove methods fill it and dispatch reads it. Every dispatch is posted to
 * the main looper, so calls on script threads never touch the table directly, and the add and
 * remove methods must run on the main thread too. Sources that share a jsRef each get their own
 * event, built by the entry's factory.
 */
package com.valsafen.android.internal.event;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.util.json.reader.EventContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the events the script side fires to the processors and listeners added for them. The
 * script side calls dispatchEvent through the JavaScript interface registered under
 * JS_INTERFACE_NAME; the event is then built, on the main thread, by the factory of the type
 * added for its name on the source whose getJsRef() named it. Processors run before listeners,
 * so the mirrored state is up to date when the listeners run. Events nobody added a processor
 * or listener for are dropped.
 */
public class EventDispatcher {
    /**
     * The name the dispatcher is registered under in the script context.
     */
    public static final String JS_INTERFACE_NAME = "valsafenEventDispatcher";

    /**
     * Bound to the main looper, so every posted dispatch runs on the main thread in the order the
     * script side made the calls.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Per source, the entry for each event type name. Touched on the main thread only.
     */
    private final Map<EventSource<?>, Map<String, Entry<?>>> entries = new LinkedHashMap<>();

    /**
     * The same listener added twice runs twice per event; one removal takes out one copy.
     */
    public <T> void addEventListener(EventSource<?> source, EventType<T> type, EventListener<? super T> listener) {
        entry(source, type).listeners.add(listener);
    }

    /**
     * Goes through entry(), so removing from a source or name never added first creates an empty
     * entry for it; dispatch then finds no handlers and builds nothing.
     */
    public <T> void removeEventListener(EventSource<?> source, EventType<T> type, EventListener<? super T> listener) {
        entry(source, type).listeners.remove(listener);
    }

    public <T> void addEventProcessor(EventSource<?> source, EventType<T> type, EventProcessor<T> processor) {
        entry(source, type).processors.add(processor);
    }

    public <T> void removeEventProcessor(EventSource<?> source, EventType<T> type, EventProcessor<T> processor) {
        entry(source, type).processors.remove(processor);
    }

    /**
     * Called by the script side, on any thread.
     *
     * @param jsRef     the script expression of the object the event was fired on
     * @param eventJson the event as a JSON object; its "type" member is the event type name
     */
    @JavascriptInterface
    public void dispatchEvent(final String jsRef, final String eventJson) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(jsRef, new EventContext(eventJson));
            }
        });
    }

    private void dispatch(String jsRef, EventContext context) {
        String name = context.getString("type");
        // Copied, so a listener may add or remove entries while the event is handed out.
        for (Map.Entry<EventSource<?>, Map<String, Entry<?>>> sourceEntries : new ArrayList<>(entries.entrySet())) {
            // Matched with equals on the getJsRef() string, so every source with that expression
            // gets the event, in the order the sources were first added.
            if (!sourceEntries.getKey().getJsRef().equals(jsRef)) {
                continue;
            }
            Entry<?> entry = sourceEntries.getValue().get(name);
            if (entry != null) {
                entry.dispatch(sourceEntries.getKey(), context);
            }
        }
    }

    /**
     * Types must be created as EventTypeImpl, whose factory builds the events.
     */
    @SuppressWarnings("unchecked")
    private <T> Entry<T> entry(EventSource<?> source, EventType<T> type) {
        Map<String, Entry<?>> sourceEntries = entries.get(source);
        if (sourceEntries == null) {
            sourceEntries = new HashMap<>();
            entries.put(source, sourceEntries);
        }
        // Entries are found by name only, so two type objects with the same name share one entry,
        // and the entry keeps the first type's factory.
        Entry<T> entry = (Entry<T>) sourceEntries.get(type.getName());
        if (entry == null) {
            // The cast throws ClassCastException here if the type is not an EventTypeImpl.
            entry = new Entry<>((EventTypeImpl<T, Object>) type);
            sourceEntries.put(type.getName(), entry);
        }
        return entry;
    }

    private static class Entry<T> {
        private final EventTypeImpl<T, Object> type;
        // Copy-on-write, so a handler may remove itself while the event is handed out.
        private final List<EventProcessor<T>> processors = new CopyOnWriteArrayList<>();
        private final List<EventListener<? super T>> listeners = new CopyOnWriteArrayList<>();

        Entry(EventTypeImpl<T, Object> type) {
            this.type = type;
        }

        void dispatch(Object target, EventContext context) {
            // With no handlers no event object is built, so the factory never runs for names
            // nobody watches.
            if (processors.isEmpty() && listeners.isEmpty()) {
                return;
            }
            // One event object is built per source and shared by all of that source's processors
            // and listeners.
            T event = type.getFactory().createEvent(target, context);
            for (EventProcessor<T> processor : processors) {
                processor.handle(event, context);
            }
            for (EventListener<? super T> listener : listeners) {
                listener.handleEvent(event);
            }
        }
    }
}
