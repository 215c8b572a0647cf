/*
 * Has no state of its own: the private constructor blocks instances and getInstance returns
 * EventManager's single instance.
 */
package com.aldano.library.event.message;

import com.aldano.library.core.event.EventManager;

/**
 * The name the ad reports post their events under: the same bus as {@link EventManager}, so the
 * screens' listeners receive them.
 */
public final class MessageCenter {

    private MessageCenter() {
    }

    public static EventManager getInstance() {
        return EventManager.getInstance();
    }
}
