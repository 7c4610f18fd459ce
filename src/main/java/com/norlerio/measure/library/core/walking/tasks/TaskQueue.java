package com.norlerio.measure.library.core.walking.tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the tasks handed to it one after another, on its own thread. */
public final class TaskQueue
{
    /**
     * One thread keeps tasks in the order they were added; a task that throws doesn't stop later
     * ones.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void add(Runnable task) {
        executor.execute(task);
    }
}
