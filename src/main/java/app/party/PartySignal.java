/*
 * A final class with no members, only the default constructor.
 */
package app.party;

public final class PartySignal {
}
