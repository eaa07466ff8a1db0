/*
 * Installs frame-rate monitoring on Android N or newer. It builds a FrameMetricsRum from the fps
 * key, passed through the installation context's b field, and from the configured sampling
 * interval. It registers that object for activity lifecycle callbacks on the context's a field,
 * then schedules a repeating task on its executor at its poll interval.
 */
package rum;

import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import app.dispatch3.DispatchRunnable;

import java.time.Duration;

import java.util.concurrent.TimeUnit;

import app.install.c_2;

public final class FrameRateMonitor implements sj.a_2 {
    public Duration samplingInterval;
    @Override
    public final void a(@NonNull c_2 installationContext) {
        if (Build.VERSION.SDK_INT < 24) {
            Log.w("OpenTelemetryRum", "Slow/frozen rendering detection is not supported on platforms older than Android N (SDK version 24).");
            return;
        }
        FrameMetricsRum frameMetricsRum = new FrameMetricsRum(installationContext.b.d("android.apm.performance.fps"), samplingInterval);
        installationContext.a.registerActivityLifecycleCallbacks(frameMetricsRum);
        DispatchRunnable scheduledTask = new DispatchRunnable(frameMetricsRum, 17);
        Duration duration = frameMetricsRum.pollInterval;
        // The first run waits one full poll interval. With a fixed delay, each later run starts
        // that long after the previous one finishes.
        frameMetricsRum.executor.scheduleWithFixedDelay(scheduledTask, duration.toMillis(), duration.toMillis(), TimeUnit.MILLISECONDS);
    }
}
