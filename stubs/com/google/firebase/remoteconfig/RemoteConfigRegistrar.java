// Stand-in for Firebase Remote Config (firebase-config, served by no registry): no remote config.
package com.google.firebase.remoteconfig;

/** Registers remote config with Firebase's components; without the service there is no instance to give. */
public class RemoteConfigRegistrar {
    /** Builds the remote config component from a component container: none here. */
    public static Object a(Object container) {
        return null;
    }
}
