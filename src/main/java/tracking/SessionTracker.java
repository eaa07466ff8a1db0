package tracking;

/**
 * The telemetry session tracker that AppInfoInitializer keeps. Nothing calls any part of it yet, so
 * it holds no members.
 */
public final class SessionTracker {
}
