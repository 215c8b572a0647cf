package com.aldano.library.callback;

/**
 * A callback that reads the reply as a JSON array, through onArrayResponse or onJsonArrayResponse
 * (both are called with the same array).
 */
public abstract class JsonArrayCallback extends RoomListCallback {
}
