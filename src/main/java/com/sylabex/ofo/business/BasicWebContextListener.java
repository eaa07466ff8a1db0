/*
 * A context-available listener tied to one Hilt_BasicWebActivity; each time a context becomes
 * available, it calls that activity's inject method.
 */
package com.sylabex.ofo.business;

import android.content.Context;

public final class BasicWebContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_BasicWebActivity activity;

    public BasicWebContextListener(Hilt_BasicWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.inject();
    }
}
