/*
 * Runs one task per execute call. createTask builds it, the runner registers itself as the
 * listener, and the task goes to the pool, or to a fresh thread when no pool is set.
 */
package com.ralvedor.core.base;

/**
 * Creates a task, runs it on a pool and receives its outcome through onResponse or onError.
 *
 * @param <P> the parameters the task is built from
 * @param <R> the result type the task delivers
 */
public abstract class TaskRunner<P, R> implements AbstractTask.Listener {

    private ThreadPool pool;

    public void setPool(ThreadPool pool) {
        this.pool = pool;
    }

    protected abstract AbstractTask createTask();

    /**
     * Builds the task and queues it. Without a pool the task runs on a new thread.
     */
    public void execute() {
        AbstractTask task = createTask();
        // A null task is reported as error -1 right away on the caller's thread, because nothing
        // will run.
        if (task == null) {
            onError(-1, "no task");
            return;
        }
        // The listener must be set before the task is handed off, or its outcome could arrive with
        // nobody to receive it.
        task.setListener(this);
        if (pool != null) {
            pool.submit(task);
        } else {
            new Thread(task, task.getName()).start();
        }
    }
}
