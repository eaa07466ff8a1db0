/*
 * A mutable holder for a long timestamp and int flags, both starting at zero.
 */
package app.push;

public final class TimestampHolder {
    public long timestamp;
    public int flags;
}
