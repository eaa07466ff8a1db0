package app.diagnostics;

import app.lifecycle.ActivityTracker;
import telemetry.AttributeKeys;
import context.CallTag;
import results.OperationResult;
import tracing.FinishedSpan;
import tracing.MutableSpan;
import tracing.SpanHook;

public final class SessionIdProvider implements SpanHook {
    public final ActivityTracker activityTracker;

    public SessionIdProvider(ActivityTracker tracker) {
        activityTracker = tracker;
    }

    @Override
    public final boolean handlesEnd() {
        // Only span start is handled, which is why onEnd is empty.
        return false;
    }

    @Override
    public final boolean handlesStart() {
        return true;
    }

    @Override
    public final void onEnd(FinishedSpan emitter) {
    }

    @Override
    public final void onStart(CallTag tag, MutableSpan emitter) {
        // Tries the paused activity first, then the resumed one, then "unknown", so the screen
        // attribute is always set.
        String screen = activityTracker.pausedActivity.get();
        if (screen == null) {
            screen = activityTracker.resumedActivity.get();
            if (screen == null) {
                screen = "unknown";
            }
        }
        emitter.putAttribute(AttributeKeys.screenName, screen);
    }

    @Override
    public final void close() {
        androidx.appcompat.app.e_2.a(this);
    }

    @Override
    public final OperationResult shutdown() {
        return OperationResult.SUCCESS;
    }
}
