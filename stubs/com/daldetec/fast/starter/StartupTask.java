// Stand-in for the startup-task base of com.daldetec.fast (a private library no registry serves).
package com.daldetec.fast.starter;

import android.os.Process;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * One named start-up task. It runs after the tasks it depends on: await() blocks until each of them
 * has counted down once.
 */
public abstract class StartupTask {
    private final String taskName;
    private final List<String> dependsTaskList = new ArrayList<>();
    private CountDownLatch latch = new CountDownLatch(0);

    public StartupTask(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskName() {
        return taskName;
    }

    public abstract void execute();

    public boolean isRunOnMainThread() {
        return false;
    }

    /** Whether the start waits for this (background) task to finish. */
    public boolean needWait() {
        return false;
    }

    public int priority() {
        return Process.THREAD_PRIORITY_BACKGROUND;
    }

    /** Makes this task run after the named one. */
    public void afterTask(String name) {
        if (!dependsTaskList.contains(name)) dependsTaskList.add(name);
        latch = new CountDownLatch(dependsTaskList.size());
    }

    public List<String> getDependsTaskList() {
        return dependsTaskList;
    }

    /** Added to a start: it waits for as many count-downs as it has dependencies. */
    public void onAdd() {
        latch = new CountDownLatch(dependsTaskList.size());
    }

    /** One task it depends on has finished. */
    public void countdown() {
        latch.countDown();
    }

    public void await() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void onStart() {
    }

    public void onFinish() {
    }
}
