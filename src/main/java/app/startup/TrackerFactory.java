/*
 * Builds a StartupTracker for an activity. The tracker shares the factory's name reference, tracer
 * and timer, and gets its own StringPipe over an ActivityStateSource. apply fills a Builder, then
 * rejects it if the tracer, timer or pipe is still the Builder's default instance.
 */
package app.startup;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicReference;

import app.lifecycle.ActivityTracker;
import app.route2.RouteName;
import app.state.StringPipe;
import app.state.TracerProvider;
import java.util.function.Function;
import timing.StartupTimer;
import io.opentelemetry.api.trace.Tracer;
import ui.view.ActivityStateSource;

public final class TrackerFactory implements Function<Activity, StartupTracker> {
  private final AtomicReference<String> activityNameRef;
  private final Tracer tracer;
  private final StartupTimer timer;
  private final ActivityTracker spanFactory;
  private final TracerProvider tracerProvider;

  public TrackerFactory(
      TracerProvider tracerProvider,
      AtomicReference<String> activityNameRef,
      Tracer tracer,
      StartupTimer timer,
      ActivityTracker spanFactory) {
    this.tracerProvider = tracerProvider;
    this.activityNameRef = activityNameRef;
    this.tracer = tracer;
    this.timer = timer;
    this.spanFactory = spanFactory;
  }

  @Override
  public StartupTracker apply(Activity activity) {
    StartupTracker.Builder builder = new StartupTracker.Builder(activity);
    // The screen name comes from the RouteName annotation, else the class's simple name.
    Class<?> activityClass = activity.getClass();
    RouteName annotation = activityClass.getAnnotation(RouteName.class);
    // Example: an activity annotated @RouteName("home") gets "home"; an unannotated MainActivity
    // gets "MainActivity".
    builder.screenName = annotation == null ? activityClass.getSimpleName() : annotation.value();
    builder.activityNameRef = activityNameRef;
    builder.tracer = tracer;
    builder.startupTimer = timer;
    // Each tracker gets its own pipe, so spans of different activities never overwrite each other.
    builder.activeSpan = new StringPipe(new ActivityStateSource(spanFactory));
    if (builder.activeSpan == StartupTracker.Builder.defaultSpan) {
      throw new IllegalStateException("activeSpan must be configured.");
    }
    // Comparison is by identity: only the shared default NoopTracer fails, not another NoopTracer
    // instance.
    if (builder.tracer == StartupTracker.Builder.defaultTracer) {
      throw new IllegalStateException("tracer must be configured.");
    }
    // Fails only if the registry was handed the Builder's own default timer instance.
    if (builder.startupTimer == StartupTracker.Builder.defaultTimer) {
      throw new IllegalStateException("appStartupTimer must be configured.");
    }

    return new StartupTracker(builder);
  }
}
