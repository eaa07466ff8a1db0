// Stand-in for HMS Push (com.huawei.hms, served by no registry): there is no HMS Core on this device.
package com.huawei.hmf.tasks;

/** An HMS call's outcome; the stand-in's calls are complete when they return. */
public class Task<T> {
    public interface OnCompleteListener<T> {
        void onComplete(Task<T> task);
    }

    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    /** addOnCompleteListener under the name the callers use: the listener is told at once. */
    public Task<T> a(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
