// Stand-in for Firebase Performance Monitoring (firebase-perf, served by no registry): records nothing and sends nothing.
package com.google.firebase.perf.config;

/** The perf SDK's view of remote config; no remote config is fetched, so it only notes the result. */
public class RemoteConfigManager {
    private boolean fetched;

    public boolean isFetched() {
        return fetched;
    }

    /** Runs when a remote config fetch ends with its result. */
    public static void b(RemoteConfigManager manager, Boolean result) {
        if (manager != null) {
            manager.fetched = Boolean.TRUE.equals(result);
        }
    }
}
