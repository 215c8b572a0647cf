/*
 * One method receives every event, so a listener registered for several ids tells them apart by
 * what.
 */
package com.aldano.library.core.event;

/**
 * Receives the events of {@link EventManager}, on the main thread: the event id and its two int
 * arguments and object.
 */
public interface EventListener {

    void handleMessage(int what, int arg1, int arg2, Object obj);
}
