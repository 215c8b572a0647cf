/*
 * Adds and removes a listener on the library's EventManager singleton through one static Companion
 * object.
 */
package com.video.lizhi.utils;

import com.aldano.library.core.event.EventListener;
import com.aldano.library.core.event.EventManager;

/**
 * Puts a screen's listener on the app's event bus for every event (startEvent) and takes it off
 * again (delect). Called the way a Kotlin object is: EvtRunManager.Companion.startEvent(listener).
 */
public class EvtRunManager {

    /**
     * The only Companion; its private constructor prevents others.
     */
    public static final Companion Companion = new Companion();

    private EvtRunManager() {
    }

    public static final class Companion {

        private Companion() {
        }

        public void startEvent(EventListener listener) {
            EventManager.getInstance().register(listener);
        }

        /**
         * The same listener object given to startEvent must be passed here for it to be removed.
         */
        public void delect(EventListener listener) {
            EventManager.getInstance().unregister(listener);
        }
    }
}
