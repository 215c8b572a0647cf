/*
 * Chooses between a GET and a POST whose body the task writes.
 */
package com.ralvedor.core.base;

/**
 * HTTP method of a task.
 */
public enum HttpMethod {
    Get,
    Post
}
