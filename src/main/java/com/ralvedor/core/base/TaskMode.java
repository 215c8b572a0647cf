/*
 * The single queuing mode a task reports through getTaskMode.
 */
package com.ralvedor.core.base;

/**
 * How a task joins the pool: addnew always queues it as a new task.
 */
public enum TaskMode {
    addnew
}
