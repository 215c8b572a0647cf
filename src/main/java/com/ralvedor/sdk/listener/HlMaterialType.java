/*
 * The order must not change, because callers use the ordinals: UNKNOWN 0, SINGLE_IMG 1, GROUP_IMG
 * 2, VIDEO 3.
 */
package com.ralvedor.sdk.listener;

/**
 * Material type of a native ad; its ordinal is what NativeAd.getMaterialType returns, 0 meaning
 * unknown.
 */
public enum HlMaterialType {
    UNKNOWN,
    SINGLE_IMG,
    GROUP_IMG,
    VIDEO
}
