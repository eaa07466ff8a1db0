/*
 * Declares no fields or methods; only the default constructor exists.
 */
package app.party;

public final class PartyBeacon {
}
