/*
 * An empty final class with no state and no behavior.
 */
package app.party;

public final class PartyNudge {
}
