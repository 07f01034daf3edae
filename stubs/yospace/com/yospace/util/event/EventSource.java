// Stand-in for the Yospace SDK (not served): only the members the player library calls; no Yospace service is reached.
package com.yospace.util.event;

/** Something that events can be listened to on. */
public interface EventSource<T> {
    void addListener(EventListener<T> listener);

    void removeListener(EventListener<T> listener);
}
