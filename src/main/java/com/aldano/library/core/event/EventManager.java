/*
 * Listeners live in copy-on-write lists, one per event id plus one for all events, so registering
 * or unregistering during a delivery leaves the running loop untouched. Every send becomes a
 * Message on a main-looper Handler, optionally delayed. deliver runs there and calls the id
 * listeners before the all-event ones.
 */
package com.aldano.library.core.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus. An event is an id (what) with two int arguments and an object. Sending from
 * any thread posts it to the main thread, where it goes to the listeners registered for its id and
 * to the listeners registered for every event, as they are registered at delivery time: a listener
 * unregistered before then does not get it. The send names (sendEvent, notifyEvent, sendMessage,
 * dispatchEvent, post) are the same call.
 */
public class EventManager {

    private static final EventManager INSTANCE = new EventManager();

    /**
     * Map from event id to its listeners. A list is created on first registration and stays,
     * possibly empty, after its last listener leaves.
     */
    private final Map<Integer, CopyOnWriteArrayList<EventListener>> listeners = new ConcurrentHashMap<>();
    private final CopyOnWriteArrayList<EventListener> allEventListeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            deliver(msg.what, msg.arg1, msg.arg2, msg.obj);
        }
    };

    public static EventManager getInstance() {
        return INSTANCE;
    }

    /** Registers the listener for events with this id. */
    public void register(int what, EventListener listener) {
        // computeIfAbsent creates the list at most once per id, and addIfAbsent makes a second
        // registration of the same listener for that id a no-op.
        listeners.computeIfAbsent(what, key -> new CopyOnWriteArrayList<>()).addIfAbsent(listener);
    }

    public void unregister(int what, EventListener listener) {
        List<EventListener> list = listeners.get(what);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Registers the listener for every event. */
    public void register(EventListener listener) {
        // A listener registered here and also for an id gets that id's events twice, once from
        // each list.
        allEventListeners.addIfAbsent(listener);
    }

    /** Removes the listener from every event it was registered for. */
    public void unregister(EventListener listener) {
        allEventListeners.remove(listener);
        // Every id list is scanned, since a listener's ids are not recorded.
        for (List<EventListener> list : listeners.values()) {
            list.remove(listener);
        }
    }

    public void sendEvent(int what, int arg1, int arg2, Object obj) {
        sendEventDelayed(what, arg1, arg2, obj, 0);
    }

    public void sendEventDelayed(int what, int arg1, int arg2, Object obj, long delayMillis) {
        // The Message carries what, arg1, arg2 and obj. Even with a delay of 0 it is queued behind
        // earlier messages, so a send from the main thread is delivered later, never inline.
        handler.sendMessageDelayed(handler.obtainMessage(what, arg1, arg2, obj), delayMillis);
    }

    public void notifyEvent(int what, int arg1, int arg2, Object obj) {
        sendEvent(what, arg1, arg2, obj);
    }

    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        sendEvent(what, arg1, arg2, obj);
    }

    public void dispatchEvent(int what, int arg1, int arg2, Object obj) {
        sendEvent(what, arg1, arg2, obj);
    }

    public void post(int what, int arg1, int arg2, Object obj) {
        sendEvent(what, arg1, arg2, obj);
    }

    private void deliver(int what, int arg1, int arg2, Object obj) {
        // Per-id listeners run first, then the all-event ones, each list in registration order.
        List<EventListener> list = listeners.get(what);
        if (list != null) {
            for (EventListener listener : list) {
                listener.handleMessage(what, arg1, arg2, obj);
            }
        }
        for (EventListener listener : allEventListeners) {
            listener.handleMessage(what, arg1, arg2, obj);
        }
    }
}
