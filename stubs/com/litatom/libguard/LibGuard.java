// Stand-in for LibGuard (com.litatom.libguard, a private SDK no registry serves): its native guard is absent.
package com.litatom.libguard;

import android.content.Context;

/**
 * Guards the tokens the server hands out. Without its native part a token is passed on as it was
 * given; nothing is decoded here.
 */
public class LibGuard {
    private static final LibGuard instance = new LibGuard();

    public static LibGuard getInstance() {
        return instance;
    }

    /** getInstance() under the name some callers use. */
    public static LibGuard b() {
        return instance;
    }

    public void initLib(Context context) {
    }

    /** The token to use for a guarded token: the same token. */
    public String a(String token) {
        return token;
    }
}
