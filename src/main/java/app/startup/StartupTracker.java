/*
 * Creates and ends OpenTelemetry spans for one activity's startup. startChildSpan tags every span
 * with the activity's simple name and the screen name. startAppStartSpan builds on it and adds a
 * start type. The registry stores a started span and its scope in the StringPipe. endSpans later
 * ends the shared timer's span, closes that scope and ends that span.
 */
package app.startup;

import android.app.Activity;

import androidx.annotation.Nullable;
import io.opentelemetry.context.Context;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.provider2.GlobalStateProvider;
import app.state.StringPipe;
import telemetry.AttributeKeys;
import timing.StartupTimer;
import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.SpanBuilder;
import io.opentelemetry.api.trace.Tracer;
import io.opentelemetry.api.common.AttributeKey;
import io.opentelemetry.api.common.AttributeType;

public final class StartupTracker {
  // Key under which every span records the activity's simple name.
  public static final AttributeKey ACTIVITY_NAME_KEY = AttributeKey.stringKey("activityName");

  public final AtomicReference<String> activityName;
  public final Tracer tracer;
  public final String screenName;
  public final String traceName;
  public final StartupTimer startupTimer;
  public final StringPipe activeSpan;

  public StartupTracker(Builder builder) {
    this.activityName = builder.activityNameRef;
    this.tracer = builder.tracer;
    // screenName holds the activity class's simple name, while traceName holds the builder's
    // screen name (route name or simple name).
    this.screenName = builder.activity.getClass().getSimpleName();
    this.traceName = builder.screenName;
    this.startupTimer = builder.startupTimer;
    this.activeSpan = builder.activeSpan;
  }

  public void addEvent(String eventName) {
    activeSpan.notifyListener(eventName);
  }

  /**
   * Starts an "AppStart" span via {@link #startChildSpan(Span, String)} and tags it with the start type.
   *
   * @param startType the kind of start, such as warm or hot.
   */
  public Span startAppStartSpan(String startType) {
    Span span = startChildSpan(null, "AppStart");
    // Example: startAppStartSpan("hot") yields a span named "AppStart" carrying the start type
    // "hot".
    span.setAttribute(AttributeKeys.startType, startType);
    return span;
  }

  public Span startChildSpan(@Nullable Span parent, String name) {
    SpanBuilder builder = tracer.spanBuilder(name).setAttribute(ACTIVITY_NAME_KEY, screenName);
    if (parent != null) {
      // Storing the parent in the root context makes exactly that span the parent. Without a
      // parent, the builder falls back to the current context.
      builder.setParent(parent.storeInContext(Context.root()));
    }
    Span span = builder.startSpan();
    span.setAttribute(AttributeKeys.screenName, traceName);
    return span;
  }

  /** Ends all active spans. */
  public void endSpans() {
    try {
      StartupTimer timer = this.startupTimer;
      Span appStartSpan = timer.span;
      // skipEnd lets the timer leave its span open. Otherwise the span ends at the timer clock's
      // reading, in nanoseconds.
      if (appStartSpan != null && !timer.skipEnd) {
        appStartSpan.end(timer.clock.now(), TimeUnit.NANOSECONDS);
      }
      // Cleared even when the end was skipped, so a later call never ends it.
      timer.span = null;
      StringPipe pipe = activeSpan;
      AutoCloseable scope = pipe.callback;
      // The scope is closed before its span ends, which restores the previous current context.
      // Both fields are nulled so that a repeated call does nothing.
      if (scope != null) {
        scope.close();
        pipe.callback = null;
      }
      Span span = pipe.listener;
      if (span != null) {
        span.end();
        pipe.listener = null;
      }
    } catch (Throwable thrown) {
      // Any Throwable, including a checked exception from AutoCloseable.close, is rethrown as is
      // rather than wrapped.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so no cast check happens and the original throwable propagates.
    throw (T) thrown;
  }

  public static final class Builder {

    /**
     * These defaults are shared sentinel instances; TrackerFactory rejects a builder that still
     * holds one, comparing by identity.
     */
    public static final StringPipe defaultSpan =
        new StringPipe(new GlobalStateProvider());
    public static final NoopTracer defaultTracer = new NoopTracer();
    public static final StartupTimer defaultTimer = new StartupTimer();

    public final Activity activity;
    public String screenName = "unknown_screen";
    public AtomicReference<String> activityNameRef = new AtomicReference<>();
    public Tracer tracer = defaultTracer;
    public StartupTimer startupTimer = defaultTimer;
    public StringPipe activeSpan = defaultSpan;

    public Builder(Activity activity) {
      this.activity = activity;
    }
  }
}
