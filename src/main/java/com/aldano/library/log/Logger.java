/*
 * Every call ends in one android.util.Log call: debug, log, print and printArgs forward to d, and
 * error(Object) forwards to e. A change to d, e or the fixed tag therefore changes all of them.
 */
package com.aldano.library.log;

import android.util.Log;

/**
 * The app's log: static calls under a default tag or a given one, written through android.util.Log
 * (d, debug, log, print and printArgs at debug level, info at info level, e and error at error
 * level). trace() logs the caller's stack.
 */
public class Logger {

    /**
     * The tag of every call that takes none, trace() included.
     */
    private static final String TAG = "Logger";

    protected Logger() {
    }

    public static void d(Object msg) {
        // String.valueOf turns a null message into the text "null", so Log never gets a null
        // message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(Object msg) {
        d(msg);
    }

    public static void debug(String tag, Object msg) {
        d(tag, msg);
    }

    public static void log(Object msg) {
        d(msg);
    }

    public static void log(String tag, Object msg) {
        d(tag, msg);
    }

    public static void print(Object msg) {
        d(msg);
    }

    public static void print(String tag, Object msg) {
        d(tag, msg);
    }

    public static void printArgs(String tag, Object msg) {
        d(tag, msg);
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(Object msg) {
        e(msg);
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Logs the stack of the code that calls it. */
    public static void trace() {
        // A new Throwable captures the stack at this point, and Log.d prints it after the message.
        // The frames just below trace are its caller's.
        Log.d(TAG, "trace", new Throwable());
    }
}
