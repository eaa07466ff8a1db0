package app.state;

/**
 * Names the screen that a startup tracker reports; StartupTrackerRegistry hands the default one to
 * its TrackerFactory, which reads the name from the activity itself, so no member is called yet.
 */
public interface TracerProvider {

    /** The default naming: the activity's RouteName annotation, else its simple class name. */
    final class Default implements TracerProvider {
    }
}
