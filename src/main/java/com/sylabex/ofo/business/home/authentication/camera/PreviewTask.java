/*
 * Timer task that posts a PreviewLayoutRunnable to the main looper when it fires, so the layout's
 * views are changed only on the UI thread.
 */
package com.sylabex.ofo.business.home.authentication.camera;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

public final class PreviewTask extends TimerTask {
    public final CircleCameraLayout layout;

    public PreviewTask(CircleCameraLayout circleCameraLayout) {
        this.layout = circleCameraLayout;
    }

    @Override
    public final void run() {
        new Handler(Looper.getMainLooper()).post(new PreviewLayoutRunnable(this));
    }
}
