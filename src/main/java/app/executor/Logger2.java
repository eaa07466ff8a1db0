package app.executor;

/**
 * The executors' shared helper, AppExecutors.sharedHelper. Nothing calls any part of it yet, so it
 * holds no members.
 */
public final class Logger2 {
}
