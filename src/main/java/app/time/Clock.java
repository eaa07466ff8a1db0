package app.time;

/**
 * The clock a TokenExpiryChecker is built with. The checker reads the system time itself, so no
 * member of the clock is called yet.
 */
public final class Clock {
    /** The clock sessions are built with when none is given. */
    public static final Clock DEFAULT = new Clock();
}
