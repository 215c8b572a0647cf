/*
 * Tests the EventManager singleton on Robolectric's main looper. Events queue there and run only
 * when the looper idles. They reach only listeners registered for that id or for all ids, and they
 * stop after unregistering. Each test unregisters what it registered, since the singleton outlives
 * the test.
 */
package com.aldano.library.core.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventManagerTest {

    @Test
    public void deliversToListenersOfTheEventOnlyAndNotAfterUnregistering() {
        List<String> got = new ArrayList<>();
        EventListener listener = (what, arg1, arg2, obj) -> got.add(what + "," + arg1 + "," + arg2 + "," + obj);
        EventListener other = (what, arg1, arg2, obj) -> got.add("other " + what);
        EventManager bus = EventManager.getInstance();
        bus.register(2369, listener);
        bus.register(4097, other);

        bus.sendEvent(2369, 1, 7, "x");
        // sendEvent only queues; the listener runs once the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the 2369 listener ran, receiving the event's id, both args and the object.
        assertEquals(List.of("2369,1,7,x"), got);

        bus.notifyEvent(2369, 0, 0, null);
        bus.unregister(2369, listener);
        shadowOf(Looper.getMainLooper()).idle();
        bus.sendMessage(2369, 0, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Still 1: neither the notifyEvent sent just before unregistering nor the sendMessage
        // after it reached the listener.
        assertEquals(1, got.size());
        bus.unregister(4097, other);
    }

    @Test
    public void listenerForEveryEventGetsEventsFromAnyThreadOnTheMainThread() throws Exception {
        List<Thread> threads = new ArrayList<>();
        EventListener listener = (what, arg1, arg2, obj) -> threads.add(Thread.currentThread());
        // register without an id subscribes the listener to every event.
        EventManager.getInstance().register(listener);
        Thread sender = new Thread(() -> EventManager.getInstance().dispatchEvent(6233, 5, 0, null));
        sender.start();
        // join ensures the event was sent before the looper idles.
        sender.join();
        shadowOf(Looper.getMainLooper()).idle();
        EventManager.getInstance().unregister(listener);
        assertEquals(1, threads.size());
        // The event sent from the background thread was delivered on the main looper's thread.
        assertTrue(threads.get(0) == Looper.getMainLooper().getThread());
    }
}
