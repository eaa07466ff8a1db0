/*
 * Keeps one StartupTracker per activity class, built on demand by TrackerFactory, and opens a
 * lifecycle span for it when none is active. All trackers share one activity-name reference,
 * tracer and timer. Each opened span and its scope go into the tracker's StringPipe for
 * StartupTracker.endSpans to close. The map is a plain HashMap with no locking.
 */
package app.startup;

import android.app.Activity;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.lifecycle.ActivityTracker;
import app.state.StringPipe;
import app.state.TracerProvider;
import java.util.function.Function;
import timing.StartupTimer;
import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.Tracer;

public final class StartupTrackerRegistry {
  public final HashMap<String, StartupTracker> trackers;
  public final Function<Activity, StartupTracker> factory;

  public StartupTrackerRegistry(
      Tracer tracer,
      ActivityTracker spanFactory,
      StartupTimer timer,
      TracerProvider.Default tracerProvider) {
    AtomicReference<String> activityNameRef = new AtomicReference<>();
    Function<Activity, StartupTracker> factory =
        new TrackerFactory(
                tracerProvider, activityNameRef, tracer, timer, spanFactory);

    this.trackers = new HashMap<>();
    this.factory = factory;
  }

  public StartupTracker onRestarted(Activity activity) {
    // Computed before getOrCreateTracker, so it counts only trackers that already existed.
    // Example: with two trackers present, the span is "Restarted" regardless of name.
    boolean hasRestarted = trackers.size() > 1;
    StartupTracker tracker = getOrCreateTracker(activity);
    StringPipe activeSpan = tracker.activeSpan;
    // A span is opened only when the pipe holds none, so a repeated call keeps the existing span.
    if (activeSpan.listener == null && activeSpan.listener == null) {
      Span span;
      if (hasRestarted) {
        span = tracker.startChildSpan(null, "Restarted");
      } else {
        String activityName = tracker.activityName.get();
        // Matching the shared name gives an "AppStart" span typed "hot"; otherwise the span is
        // "Restarted".
        span = tracker.screenName.equals(activityName)
            ? tracker.startAppStartSpan("hot")
            : tracker.startChildSpan(null, "Restarted");
      }

      activeSpan.listener = span;
      // makeCurrent's scope is kept so endSpans can close it before ending the span.
      activeSpan.callback = span.makeCurrent();
    }
    return tracker;
  }

  public StartupTracker onCreated(Activity activity) {
    StartupTracker tracker = getOrCreateTracker(activity);
    StringPipe activeSpan = tracker.activeSpan;
    if (activeSpan.listener == null) {
      Span span;
      // With no shared name yet, the span becomes a child of the timer's span. If that is null,
      // startChildSpan uses the current context instead.
      if (tracker.activityName.get() == null) {
        Span cold = tracker.startupTimer.span;
        span = tracker.startChildSpan(cold, "Created");
      } else {
        // Same choice as in onRestarted, with the start type "warm" and the fallback name
        // "Created".
        span = tracker.screenName.equals(tracker.activityName.get())
            ? tracker.startAppStartSpan("warm")
            : tracker.startChildSpan(null, "Created");
      }
      activeSpan.listener = span;
      activeSpan.callback = span.makeCurrent();
    }
    return tracker;
  }

  public StartupTracker startSpan(Activity activity, String name) {
    StartupTracker tracker = getOrCreateTracker(activity);
    StringPipe activeSpan = tracker.activeSpan;
    if (activeSpan.listener == null && activeSpan.listener == null) {
      Span span = tracker.startChildSpan(null, name);
      activeSpan.listener = span;
      activeSpan.callback = span.makeCurrent();
    }

    return tracker;
  }

  public StartupTracker recordEvent(Activity activity, String event) {
    StartupTracker tracker = getOrCreateTracker(activity);
    tracker.addEvent(event);
    return tracker;
  }

  public StartupTracker getOrCreateTracker(Activity activity) {
    // Keyed by fully qualified class name, so two instances of one activity class share a tracker
    // and its active span.
    StartupTracker tracker = trackers.get(activity.getClass().getName());
    if (tracker == null) {
      tracker = factory.apply(activity);
      trackers.put(activity.getClass().getName(), tracker);
    }

    return tracker;
  }
}
