package com.aldano.library.callback;

/**
 * The callback of the live-room lists, whose data is a JSON array; the array callbacks descend from
 * it.
 */
public abstract class RoomListCallback extends ObjectCallback {
}
