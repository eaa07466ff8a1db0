package app.time;

/**
 * The clock a TokenExpiryChecker is built with. The checker reads the system time itself, so no
 * member of the clock is called yet.
 */
public final class Clock {
}
