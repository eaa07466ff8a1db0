package timing;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.sdk.common.Clock;

/**
 * The app-start timing shared by the startup trackers: the overall app-start span while it runs,
 * whether ending it is to be skipped, and the clock its end time is read from.
 */
public final class StartupTimer {

    public final Clock clock = Clock.getDefault();
    public Span span;
    public boolean skipEnd;
}
