package com.ralvedor.core.base.http;

import com.ralvedor.core.base.TaskRunner;
import com.ralvedor.core.base.model.InitParams;

/**
 * Runner of an HTTP request whose reply is the response text.
 */
public abstract class RequestHandler extends TaskRunner<InitParams, String> {
}
