/*
 * Base of the pool's tasks. A runner sets the listener, then the task's run reports the outcome
 * through it, and getTaskMode and getName describe the task to its runner.
 */
package com.ralvedor.core.base;

/**
 * A unit of work run on a {@link ThreadPool}. run() does the work and hands the outcome to the
 * listener set by the runner.
 */
public abstract class AbstractTask implements Runnable {

    /**
     * Receives the outcome of a task: a status code and a result, or an error code and message.
     */
    public interface Listener {
        void onResponse(int code, Object result);

        void onError(int code, String message);
    }

    /**
     * Null until setListener is called, so subclasses must check it before calling, as HttpTask
     * does.
     */
    protected Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public abstract TaskMode getTaskMode();

    public abstract String getName();
}
