/*
 * Declares nothing beyond the implicit default constructor.
 */
package app.party;

public final class PartyNotice {
}
