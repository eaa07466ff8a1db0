/*
 * Span processor that tags each span with a screen name when it starts, read from an
 * ActivityTracker's paused and resumed activity references. End handling is skipped, and shutdown
 * succeeds at once.
 */
package app.diagnostics;

import app.lifecycle.ActivityTracker;
import telemetry.AttributeKeys;
import io.opentelemetry.context.Context;
import io.opentelemetry.sdk.common.CompletableResultCode;
import io.opentelemetry.sdk.trace.ReadableSpan;
import io.opentelemetry.sdk.trace.ReadWriteSpan;
import io.opentelemetry.sdk.trace.SpanProcessor;

public final class SessionIdProvider implements SpanProcessor {
    public final ActivityTracker activityTracker;

    public SessionIdProvider(ActivityTracker tracker) {
        activityTracker = tracker;
    }

    @Override
    public final boolean isEndRequired() {
        // Returning false lets the SDK skip onEnd, which has nothing to do here.
        return false;
    }

    @Override
    public final boolean isStartRequired() {
        return true;
    }

    @Override
    public final void onEnd(ReadableSpan emitter) {
    }

    @Override
    public final void onStart(Context tag, ReadWriteSpan emitter) {
        // The paused activity wins over the resumed one. For example, with paused null and resumed
        // "MainActivity", the span gets "MainActivity". With both null it gets "unknown", so the
        // attribute is never set to null.
        String screen = activityTracker.pausedActivity.get();
        if (screen == null) {
            screen = activityTracker.resumedActivity.get();
            if (screen == null) {
                screen = "unknown";
            }
        }
        emitter.setAttribute(AttributeKeys.screenName, screen);
    }

    @Override
    public final void close() {
        SpanProcessor.super.close();
    }

    @Override
    public final CompletableResultCode shutdown() {
        return CompletableResultCode.ofSuccess();
    }
}
