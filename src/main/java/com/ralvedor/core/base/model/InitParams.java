package com.ralvedor.core.base.model;

/**
 * Parameter type of the SDK's init request; the request reads its values from the SDK state.
 */
public class InitParams {
}
