// Stand-in for the Yospace SDK (not served): only the members the player library calls; no Yospace service is reached.
package com.yospace.util.event;

/** Receives events. */
public interface EventListener<T> {
    void handle(Event<T> event);
}
