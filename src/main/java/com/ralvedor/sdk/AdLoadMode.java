/*
 * Defines three int constants, NONE 0, SINGLE 1 and MULTI 2, that name ad load modes.
 */
package com.ralvedor.sdk;

public class AdLoadMode {
    public static final int NONE = 0;
    public static final int SINGLE = 1;
    public static final int MULTI = 2;
}
