package app.session2;

/**
 * The session settings handed to AppInfoInitializer. Nothing reads any part of them yet, so the
 * type holds no members.
 */
public final class SessionConfigProvider {
}
