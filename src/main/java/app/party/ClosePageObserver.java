package app.party;

/**
 * EventBus event posted by {@link PartyChatManager#releaseSession} once a party session is
 * released, so that open party pages can close.
 */
public final class ClosePageObserver {
}
